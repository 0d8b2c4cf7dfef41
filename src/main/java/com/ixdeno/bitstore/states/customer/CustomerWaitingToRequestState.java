package com.ixdeno.bitstore.states.customer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.Customer;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.states.game.MainGameState;
import com.ixdeno.bitstore.utils.PositionUtils;

/**
 * Class state for the Customer manages it when it first appears. This will
 * wait until the Customer request display item is touched before changing
 * to a new state
 * 
 */
public class CustomerWaitingToRequestState extends GameState<Customer>
{

	@Override
	public void onEnter(Customer _entity)
	{
		
	}

	@Override
	public void onUpdate(Customer _entity)
	{
		// Touching the customer reveals the request display. This state never hides it again.
		if(PositionUtils.getInstance().doRectanglesIntersect(_entity.m_spCustomer.getGDXBounds(), MainGameState.getInstance().m_plyPlayer.getBounds()))
		{
			// The handleEvent check depends on this flag being set before a tap can advance the
			// state.
			_entity.m_crdRequestDisp.m_bIsVisible = true;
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

	@Override
	public void handleEvent(Customer _entity, Event _event)
	{
		if (_event instanceof TouchEvent) {
            TouchEvent touch = (TouchEvent) _event;
            //Only change if the display is visible, so that the player doesn't
            //accidentally tap it
            if (_entity.m_crdRequestDisp.m_bIsVisible && _entity.isEntityTouched(touch.m_TouchX, touch.m_TouchY)) 
            {
                _entity.getFSM().changeState(new CustomerWaitingForItem());
            }
		}
	}

}
