package com.ixdeno.bitstore.states.customer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.Customer;
import com.ixdeno.bitstore.events.game.CustomerSatisfiedEvent;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.states.game.MainGameState;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.PositionUtils;

/**
 * Class state for the Customer that will be waiting for the player
 * with the correct item in hand
 * 
 */
public class CustomerWaitingForItem extends GameState<Customer>
{
	@Override
	public void onEnter(Customer _entity)
	{
	
	}

	/**
	 * The null check must come before the m_nItemID read, and && stops there when the hand is
	 * empty. Nothing here leaves this state, so the event is sent on every update while the
	 * condition holds.
	 */
	@Override
	public void onUpdate(Customer _entity) 
	{
		//Check if player intersects with Customer & player holds the requested item
		if(PositionUtils.getInstance().doRectanglesIntersect(_entity.m_spCustomer.getGDXBounds(), MainGameState.getInstance().m_plyPlayer.getBounds())
								&& MainGameState.getInstance().m_invPlayerInv.getItem() != null
								&& _entity.m_crdRequestDisp.getItem().m_nItemID == MainGameState.getInstance().m_invPlayerInv.getItem().m_nItemID)
		{
			//dispatch event saying customer sat
			GDXGameEventDispatcher.getInstance().dispatchEvent(new CustomerSatisfiedEvent(_entity, _entity.getItem()));
		
			System.out.println("Customer Sat");
		}
	}

	@Override
	public void onDraw(Customer _entity, SpriteBatch _canvas)
	{
		
	}

	@Override
	public void onExit(Customer _entity)
	{
		
	}

	/**
	 * Any touch off the customer drops back to WaitingToRequest. The request display keeps the
	 * visibility it already had.
	 */
	@Override
	public void handleEvent(Customer _entity, Event _event)
	{
		if (_event instanceof TouchEvent) 
		{
            TouchEvent touch = (TouchEvent) _event;
            if (!_entity.isEntityTouched(touch.m_TouchX, touch.m_TouchY)) 
            {
            	//Go back to WaitingToRequest State
            	_entity.getFSM().changeState(new CustomerWaitingToRequestState());   
            }
		}
	}

}
