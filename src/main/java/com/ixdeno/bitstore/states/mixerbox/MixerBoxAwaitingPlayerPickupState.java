/*
 * Holds a mixer chest that has a finished item until the player walks onto it and collects it.
 * Each frame onUpdate tests whether the chest sprite's bounds overlap the player's bounds. On
 * overlap, and only if the player's inventory has room, it sends an add-to-player event carrying
 * the mixer's item, then an empty-mixer event, and returns the chest to MixerBoxIdleState. A touch
 * anywhere off the chest cancels back to MixerBoxPickupIdleState.
 */
package com.ixdeno.bitstore.states.mixerbox;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.MixerChest;
import com.ixdeno.bitstore.events.game.AddItemToPlayerInventoryEvent;
import com.ixdeno.bitstore.events.game.EmptyMixerInventoryEvent;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.states.game.MainGameState;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.PositionUtils;

public class MixerBoxAwaitingPlayerPickupState extends GameState<MixerChest> {

	@Override
	public void onEnter(MixerChest owner) {
		
	}

	@Override
	public void onUpdate(MixerChest owner) {
		if(PositionUtils.getInstance().doRectanglesIntersect(owner.m_chestSprite.getGDXBounds(), MainGameState.getInstance().m_plyPlayer.getBounds())) {
			// With a full inventory nothing happens and the state stays, so the overlap test runs
			// again on the next frame until room frees up.
			if(MainGameState.getInstance().m_invPlayerInv.isInventoryFull() == false) {
				// getItem is read when this event is built, which is before the empty-mixer event
				// below is sent.
				GDXGameEventDispatcher.getInstance().dispatchEvent(new AddItemToPlayerInventoryEvent(MainGameState.getInstance().getMixerInventory().getItem()));
				GDXGameEventDispatcher.getInstance().dispatchEvent(new EmptyMixerInventoryEvent());
				owner.getFSM().changeState(new MixerBoxIdleState());
			}
		}
		
	}

	@Override
	public void onDraw(MixerChest owner, SpriteBatch canvas) {
		
	}

	@Override
	public void onExit(MixerChest owner) {
		
	}

	@Override
	public void handleEvent(MixerChest owner, Event event) {
		
		if(event instanceof TouchEvent) {
			TouchEvent touch = (TouchEvent)event;
			// Cancelling goes to the pickup idle state, not the plain idle state, because the
			// mixer still holds the finished item.
			if(owner.isEntityTouched(touch.m_TouchX, touch.m_TouchY) == false) {
				owner.getFSM().changeState(new MixerBoxPickupIdleState());
			}
		}
	}

}
