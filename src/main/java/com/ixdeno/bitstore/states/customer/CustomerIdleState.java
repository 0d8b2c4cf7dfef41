package com.ixdeno.bitstore.states.customer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.Customer;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;

/**
 * Class State that will manage the customer when they are in idle state. This
 * will wait for the state to be touched and will change to
 * CustomerWaitingToRequest
 * 
 */
public class CustomerIdleState extends GameState<Customer>
{

	@Override
	public void onEnter(Customer _entity) 
	{
		
	}

	@Override
	public void onUpdate(Customer _entity)
	{
		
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
	 * Only a touch on this customer starts the request flow. Touches elsewhere leave it idle.
	 */
	@Override
	public void handleEvent(Customer _entity, Event _event)
	{
		if (_event instanceof TouchEvent) 
		{
            TouchEvent touch = (TouchEvent) _event;
            if (_entity.isEntityTouched(touch.m_TouchX, touch.m_TouchY)) 
            {
                _entity.getFSM().changeState(new CustomerWaitingToRequestState());   
            }
		}
	}

}
