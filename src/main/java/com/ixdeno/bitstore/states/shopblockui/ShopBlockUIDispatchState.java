/*
 * Waits for the player to reach a shop block that has been touched. Each frame it prints a message
 * and tests the player's bounds against the block's bounds. On overlap it sends an add-to-player
 * event with the block's item and returns to the active state. A touch off the block cancels back
 * to the active state without giving the item.
 */
package com.ixdeno.bitstore.states.shopblockui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.ShopUIBlock;
import com.ixdeno.bitstore.events.game.AddItemToPlayerInventoryEvent;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.states.game.MainGameState;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.PositionUtils;

public class ShopBlockUIDispatchState extends GameState<ShopUIBlock> {

	@Override
	public void onEnter(ShopUIBlock owner) {
		
	}

	@Override
	public void onUpdate(ShopUIBlock owner) {
		System.out.println("WIATING");
		// The add event is sent whenever the bounds overlap. This state does not itself check
		// whether the player's inventory has room.
		if(PositionUtils.getInstance().doRectanglesIntersect(MainGameState.getInstance().m_plyPlayer.getBounds(), owner.getBounds())) {
			GDXGameEventDispatcher.getInstance().dispatchEvent(new AddItemToPlayerInventoryEvent(owner.m_giItem));
			// Switching back at once stops another add event from going out on the next frame
			// while the player still overlaps. A new touch is needed to buy again.
			owner.getFSM().changeState(new ShopBlockUIActiveState());
		}
	}

	@Override
	public void onDraw(ShopUIBlock owner, SpriteBatch canvas) {
		
	}

	@Override
	public void onExit(ShopUIBlock owner) {
		
	}

	@Override
	public void handleEvent(ShopUIBlock owner, Event event) {
		if(event instanceof TouchEvent) {
			TouchEvent touch = (TouchEvent)event;
			// A touch on the block itself keeps the wait going. Only a touch elsewhere cancels it.
			if(owner.isEntityTouched(touch.m_TouchX, touch.m_TouchY) == false) {
				System.out.println(owner + ": Lost Touched");
				owner.getFSM().changeState(new ShopBlockUIActiveState());
			}
		}
	}

}
