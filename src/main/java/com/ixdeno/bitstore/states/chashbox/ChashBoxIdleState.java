package com.ixdeno.bitstore.states.chashbox;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.CashierChest;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;

/**
 * Class State for the Chash Box that wait until it is touched
 * Action:
 * 		-transition to awaiting player state
 *
 */
public class ChashBoxIdleState extends GameState<CashierChest>
{

	@Override
	public void onEnter(CashierChest _entity)
	{

	}

	@Override
	public void onUpdate(CashierChest _entity)
	{
		
	}

	@Override
	public void onDraw(CashierChest _entity, SpriteBatch _canvas)
	{
		
	}

	@Override
	public void onExit(CashierChest _entity)
	{
		
	}

	/**
	 * Only a touch that lands on the chest itself moves it to the awaiting state. A fresh state
	 * object is made on each transition.
	 */
	@Override
	public void handleEvent(CashierChest _entity, Event _event)
	{
		if (_event instanceof TouchEvent) {
            TouchEvent touch = (TouchEvent) _event;
            if (_entity.isEntityTouched(touch.m_TouchX, touch.m_TouchY)) {
            	//we got tapped, change to Awaiting Player state
                _entity.getFSM().changeState(new ChashBoxAwaitingPlayerState());   
            }
		}
	}

}
