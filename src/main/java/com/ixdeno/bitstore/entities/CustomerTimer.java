/*
 * Counts down a customer's patience as a row of heart sprites drawn over a background sprite. The
 * constructor lays out the hearts and starts the clock at once. Each update past the deadline
 * drops the rightmost heart and sets a new deadline, render draws whatever hearts remain, and
 * isTimeUp reports when none are left.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;

import java.util.ArrayList;

public class CustomerTimer extends GameEntity {
	public GDXSprite m_spTimerBG;
	public ArrayList<GDXSprite> m_spHearts;
	
	/**
	 * Milliseconds between heart losses; with MAX_HEARTS at 5 and a 2000 ms delay the last heart
	 * goes roughly 10 seconds after construction, or later if frames arrive slowly.
	 */
	private int m_nTimerDelay;
	private double m_dTimerNextTick;
	
	private static final int SEPARATION = 1;
	private static final int MAX_HEARTS = 5;
	
	public CustomerTimer(int x, int y, int delayInMilli) {
		m_spTimerBG = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 693, 909, 781, 940);
		m_spTimerBG.setPosition(x, y);
		
		createHearts(x + 4, y + 7);
		
		m_nTimerDelay = delayInMilli;
		m_dTimerNextTick = TimeUtils.millis() + m_nTimerDelay;
	}
	
	public void createHearts(int x, int y) {
		m_spHearts = new ArrayList<GDXSprite>();
		for(int i = 0; i < MAX_HEARTS; i++) {
			GDXSprite tempSprite = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 761, 947, 775, 963);
			
			// Heart i sits at x + i * (heart width + SEPARATION), which leaves a one-pixel gap
			// between neighbouring hearts.
			tempSprite.setPosition((int)(i * (SEPARATION + tempSprite.getBounds().width)) + x, y);
			
			m_spHearts.add(tempSprite);
		}
	}
	
	public boolean isTimeUp() {
		return (m_spHearts.size() == 0) ? true: false;
	}

	@Override
	public void update(double time) {
		// Once every heart is gone, ticking stops, so remove is never called on an empty list.
		if(m_spHearts.size() == 0) return;
		
		if(m_dTimerNextTick < TimeUtils.millis()) {
			m_spHearts.remove(m_spHearts.size() - 1);
			// The next deadline counts from the frame that fired, not from the old deadline, so a
			// slow frame pushes every later loss back.
			m_dTimerNextTick = TimeUtils.millis() + m_nTimerDelay;
		}
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		m_spTimerBG.render(spriteBatch);
		
		for(int i = 0; i < m_spHearts.size(); i++) {
			m_spHearts.get(i).render(spriteBatch);
		}
	}

	@Override
	public boolean isEntityTouched(int x, int y) {
		return false;
	}

	@Override
	public void handleEvent(Event event) {
		
	}
}
