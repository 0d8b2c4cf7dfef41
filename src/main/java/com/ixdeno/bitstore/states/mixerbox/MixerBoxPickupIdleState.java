/*
 * Resting state of a mixer chest whose mixer holds a finished item. The chest enters it after a
 * successful mix or a cancelled pickup, and it waits for a touch on the chest.
 */
package com.ixdeno.bitstore.states.mixerbox;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.MixerChest;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;

public class MixerBoxPickupIdleState extends GameState<MixerChest> {

	@Override
	public void onEnter(MixerChest owner) {
	}

	@Override
	public void onUpdate(MixerChest owner) {
		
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
			// A hit moves on to await the player's pickup. A miss is ignored, so the item stays in
			// the mixer.
			if(owner.isEntityTouched(touch.m_TouchX, touch.m_TouchY) == true) {
				owner.getFSM().changeState(new MixerBoxAwaitingPlayerPickupState());
			}
		}
	}

}
