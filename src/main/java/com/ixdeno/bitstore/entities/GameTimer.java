/*
 * Shows a game clock as minutes and seconds centred over a background sprite, with its ticking
 * behaviour handed to a state machine that starts in ClockTickingState. Update, draw and events
 * are all forwarded to that machine. setCurrentTime stores a new second count and rebuilds the
 * string that render prints.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameStateMachine;
import com.ixdeno.bitstore.states.gametimer.ClockTickingState;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;
import com.ixdeno.bitstore.utils.PositionUtils;

public class GameTimer extends GameEntity {
	public static final int TIMER_DELAY = 1000;
	
	public GDXSprite m_spTimeBG;
	
	public int m_currentTime;
	/**
	 * Built in the field initializer so it already exists when the constructor switches it into
	 * its first state.
	 */
	private GameStateMachine<GameTimer> m_myFSM = new GameStateMachine<GameTimer>(this);
	public int m_nMinutes, m_nSeconds;
	public int m_nMaxTimeSeconds;
	public double m_dNextUpdate;
	
	public String m_sTimeDisplay; 
	
	public GameTimer(int maxTime, int x, int y) {
		m_myFSM.changeState(new ClockTickingState());
		
		m_nMaxTimeSeconds = maxTime;
		
		setCurrentTime(m_nMaxTimeSeconds);
		
		m_spTimeBG = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 793, 905, 916, 947);
		m_spTimeBG.setPosition(x, y);

		
		// The text position is computed once, from the initial string; later strings of a
		// different width are drawn from this same point.
		Vector2 textPos = PositionUtils.getInstance().centerTextInRect(BitStoreContentLoader.getInstance().m_fGameFont, m_sTimeDisplay, m_spTimeBG.getGDXBounds());
		// Only x and y are used when drawing the text; the size is left at zero.
		m_destPos = new Rectangle(textPos.x, textPos.y, 0.0f, 0.0f);
	}
	
    public void setCurrentTime(int timeInSeconds) {
        m_currentTime = timeInSeconds;
        prepareTimeDisplay();
    }
    
    public GameStateMachine<GameTimer> getFSM() {
        return m_myFSM;
    }
	
	public void prepareTimeDisplay() {
		// For example 125 seconds gives 2 minutes and 5 seconds, shown as 2:05; seconds below 10
		// get a leading zero.
		m_nMinutes = m_currentTime / 60;
		m_nSeconds = m_currentTime % 60;
		
		m_sTimeDisplay = m_nMinutes + "";
		m_sTimeDisplay += ":";
		
		if(m_nSeconds < 10)
			m_sTimeDisplay += "0";
		
		m_sTimeDisplay += m_nSeconds + "";
	}

	@Override
	public void update(double time) {
		m_myFSM.onUpdate();
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		m_spTimeBG.render(spriteBatch);
		BitStoreContentLoader.getInstance().m_fGameFont.draw(spriteBatch, m_sTimeDisplay, m_destPos.x, m_destPos.y);
		
		m_myFSM.onDraw(spriteBatch);
	}

	@Override
	public boolean isEntityTouched(int x, int y) {
		return false;
	}

	@Override
	public void handleEvent(Event event) {
		m_myFSM.handleEvent(event);
	}
}
