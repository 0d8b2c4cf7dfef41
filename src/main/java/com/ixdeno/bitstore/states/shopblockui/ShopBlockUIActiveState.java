/*
 * Waiting state of a shop block. It does nothing per frame or on draw. When the block is flagged
 * active and a touch lands on it, it switches to the dispatch state, where the player must walk
 * over to receive the block's item.
 */
package com.ixdeno.bitstore.states.shopblockui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.ShopUIBlock;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;

public class ShopBlockUIActiveState extends GameState<ShopUIBlock> {

	@Override
	public void onEnter(ShopUIBlock owner) {
	
	}

	@Override
	public void onUpdate(ShopUIBlock owner) {	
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
			// Inactive blocks ignore every touch, so no purchase can start from them.
			if(owner.m_bIsBlockActive == true) {
				TouchEvent touch = (TouchEvent)event;
				if(owner.isEntityTouched(touch.m_TouchX, touch.m_TouchY)) {
					owner.getFSM().changeState(new ShopBlockUIDispatchState());
				}
			}
		}
	}

}
