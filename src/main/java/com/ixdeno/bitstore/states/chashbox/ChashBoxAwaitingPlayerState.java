package com.ixdeno.bitstore.states.chashbox;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.CashierChest;
import com.ixdeno.bitstore.events.game.AddCashToPlayer;
import com.ixdeno.bitstore.events.game.EmptyPlayerInventoryEvent;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.items.MoneyItem;
import com.ixdeno.bitstore.states.game.MainGameState;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.PositionUtils;

/**
 * Class State for the Chash Box that will be waiting until the player
 * comes up with a money item
 *
 */
public class ChashBoxAwaitingPlayerState extends GameState<CashierChest>
{

	/**
	 * Nothing is set up on entry. All work is done in onUpdate while the player is in contact with
	 * the chest.
	 */
	@Override
	public void onEnter(CashierChest _entity) {
		
	}

	/**
	 * This runs every frame. It pays out only while the player's sprite overlaps the chest and the
	 * held item is a MoneyItem. A null item fails the instanceof test.
	 */
	@Override
	public void onUpdate(CashierChest _entity)
	{
		//Check if player intersects with cashier box & player has an item that is of type money
		if(PositionUtils.getInstance().doRectanglesIntersect(_entity.m_chestSprite.getGDXBounds(), MainGameState.getInstance().m_plyPlayer.getBounds())
				&& (MainGameState.getInstance().m_invPlayerInv.getItem() instanceof MoneyItem))
		{
			//Add to cash register
			GDXGameEventDispatcher.getInstance().dispatchEvent(new AddCashToPlayer(MainGameState.getInstance().m_invPlayerInv.getItem().m_nItemCost));
			// This is dispatched after AddCashToPlayer, which has already read the item's cost.
			// Once the inventory is empty, the MoneyItem check fails on later frames.
			GDXGameEventDispatcher.getInstance().dispatchEvent(new EmptyPlayerInventoryEvent());
		}
		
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
	 * A touch outside the chest sends it back to idle. A touch on the chest keeps it waiting.
	 */
	@Override
	public void handleEvent(CashierChest _entity, Event _event)
	{
		// we want to return to idle when touched elsewhere.
		if (_event instanceof TouchEvent) {
            TouchEvent touch = (TouchEvent) _event;
            if (!_entity.isEntityTouched(touch.m_TouchX, touch.m_TouchY)) {
            	//Go back to idle State
            	_entity.getFSM().changeState(new ChashBoxIdleState());   
            }
		}
		
	}

}
