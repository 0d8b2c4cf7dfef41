/*
 * Represents the mixing chest: a clickable sprite whose behaviour lives in a state machine that
 * starts idle, plus a progress bar placed relative to the chest. Update, events and drawing go
 * through the machine, and drawing happens after the chest sprite. An EmptyMixerInventoryEvent
 * first forces the machine back to a fresh idle state.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.events.game.EmptyMixerInventoryEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameStateMachine;
import com.ixdeno.bitstore.states.mixerbox.MixerBoxIdleState;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;
import com.ixdeno.bitstore.utils.PositionUtils;

public class MixerChest extends GameEntity {
	public GDXSprite m_chestSprite;
	public GameStateMachine<MixerChest> m_myFSM;
	private ProgressBar m_pgProgressBar;
	
	private int m_nProgressStage = 0;
	private int m_nProgressLastStage = 5;
	
	public MixerChest(float destX, float destY) {
		int width = 175;
		int height = 123;
		
		m_srcPos = new Rectangle(680.0f, 721.0f, width, height);
		m_chestSprite = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 680, 721, 855, 844);
		m_chestSprite.setPosition((int) destX, (int) destY);
		
		m_myFSM = new GameStateMachine<MixerChest>(this);
		
		m_myFSM.changeState(new MixerBoxIdleState());
		
		// The bar sits 11 units right of the chest and 11 units beyond its height, measured from
		// the sprite bounds rather than a fixed value.
		m_pgProgressBar = new ProgressBar((int)destX + 11, (int)(m_chestSprite.getBounds().height + destY + 11));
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
	
	public ProgressBar getProgressBar() {
		return m_pgProgressBar;
	}

	@Override
	public boolean isEntityTouched(int x, int y) {
		// Touch testing uses the chest sprite bounds, so only presses on the chest count.
		return PositionUtils.getInstance().isPointinRect(x, y, m_chestSprite.getBounds());
	}

	@Override
	public void handleEvent(Event event) {
		if(event instanceof EmptyMixerInventoryEvent) {
			// The reset happens before forwarding, so the new idle state is the one that receives
			// this same event.
			m_myFSM.changeState(new MixerBoxIdleState());
		}
		
		m_myFSM.handleEvent(event);
	}
	
	public GameStateMachine<MixerChest> getFSM() {
		return m_myFSM;
	}
}
