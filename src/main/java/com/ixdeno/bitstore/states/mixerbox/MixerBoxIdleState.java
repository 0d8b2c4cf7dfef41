/*
 * Resting state of a mixer chest. It does no work per frame or on draw, and only a touch on the
 * chest moves it on to start the deposit flow.
 */
package com.ixdeno.bitstore.states.mixerbox;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.MixerChest;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;

public class MixerBoxIdleState extends GameState<MixerChest> {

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
			// Touches that miss the chest are ignored. A hit switches to the state where the
			// player brings items over.
			if(owner.isEntityTouched(touch.m_TouchX, touch.m_TouchY) == true) {
				owner.getFSM().changeState(new MixerBoxAwaitingPlayerState());
			}
		}
	}

}
