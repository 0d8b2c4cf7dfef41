/*
 * Standing state of the player. It does no per-frame work and ignores events, and on each entry it
 * sets the player's last-position vector to zero.
 */
package com.ixdeno.bitstore.states.player;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.Player;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;

public class IdleState extends GameState<Player> {

	@Override
	public void onUpdate(Player owner) {
	}

	@Override
	public void onDraw(Player owner, SpriteBatch canvas) {
		
	}

	@Override
	public void onEnter(Player owner) {
		// Both components are cleared on every entry, so no value from before the player stopped
		// carries into the idle state.
		owner.m_v2LastPosition.x = 0f;
		owner.m_v2LastPosition.y = 0f;
		
	}

	@Override
	public void onExit(Player owner) {
	}

	@Override
	public void handleEvent(Player owner, Event event) {
	
	}

}
