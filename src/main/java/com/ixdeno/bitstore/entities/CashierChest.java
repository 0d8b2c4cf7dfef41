/*
 * Draws the cashier chest sprite at a fixed position and passes updates, drawing and events to a
 * state machine that starts in the idle state; getFSM() lets its states switch it.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameStateMachine;
import com.ixdeno.bitstore.states.chashbox.ChashBoxIdleState;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;
import com.ixdeno.bitstore.utils.PositionUtils;

public class CashierChest extends GameEntity {
	
	public GDXSprite m_chestSprite;
	
	private GameStateMachine<CashierChest> m_myFSM;
	
	public CashierChest(float destX, float destY) {
		//Setup game sprite
		m_chestSprite = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 504, 721, 679, 844);
		// The float coordinates are truncated to int, so 100.9 places the sprite at 100.
		m_chestSprite.setPosition((int)destX, (int)destY);
		
		m_myFSM = new GameStateMachine<CashierChest>(this);
		m_myFSM.changeState(new ChashBoxIdleState());
	}

	@Override
	public void update(double time) {
		m_myFSM.onUpdate();
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		m_chestSprite.render(spriteBatch);
		m_myFSM.onDraw(spriteBatch);
	}

	@Override
	public boolean isEntityTouched(int x, int y) {
		// A touch counts only when the point falls inside the chest sprite's bounds.
		return PositionUtils.getInstance().isPointinRect(x, y, m_chestSprite.getBounds());
	}

	@Override
	public void handleEvent(Event event) {
		m_myFSM.handleEvent(event);
	}
	
	public GameStateMachine<CashierChest> getFSM(){
		return m_myFSM;
	}
}
