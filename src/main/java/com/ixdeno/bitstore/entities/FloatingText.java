/*
 * Shows a string that rises from a start point for about a second and then hides. startText must
 * be called to arm it; before that, update sees both times at zero and keeps it hidden. Each
 * update moves it up once per delay, and render draws it with the shared price font only while it
 * is shown.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.TimeUtils;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.utils.GameEntity;

public class FloatingText extends GameEntity{
	public Vector2 m_v2StartPos;
	public Vector2 m_v2CurrPosition;
	
	private double m_NextUpdate;
	private double m_FinalTime;
	
	private int m_nDelay = 100;
	private int m_nTotalTime = 1000;
	private int m_nSpeed = 10;
	
	private boolean m_bShow = false;
	
	private String m_sText;
	
	public FloatingText(int x, int y, String text) {
		m_v2StartPos = new Vector2(x, y);
		m_v2CurrPosition = new Vector2(x, y);
		
		m_sText = text;
	}
	
	public void setText(String text) {
		m_sText = text;
	}

	@Override
	public void update(double time) {
		// The end test compares the next scheduled step with the end time, not the clock, so with
		// a 100 ms delay and 1000 ms total there are about nine 10-unit steps, roughly 90 units of
		// rise.
		if(m_NextUpdate >= m_FinalTime){
			m_bShow = false;
		}else if(m_NextUpdate <= TimeUtils.millis()){
			m_NextUpdate = TimeUtils.millis() + m_nDelay;
			m_v2CurrPosition.y = m_v2CurrPosition.y + m_nSpeed;
		}
	}
	
	public void startText(){
		m_v2CurrPosition.x = m_v2StartPos.x;
		m_v2CurrPosition.y = m_v2StartPos.y;
		m_bShow = true;
		m_FinalTime = m_nTotalTime + TimeUtils.millis();
		m_NextUpdate = TimeUtils.millis() + m_nDelay;
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		if(m_bShow){
			BitStoreContentLoader.getInstance().m_fPriceFont.draw(spriteBatch, m_sText, m_v2CurrPosition.x, m_v2CurrPosition.y);
		}		
	}

	@Override
	public boolean isEntityTouched(int x, int y) { return false; }

	@Override
	public void handleEvent(Event event) { }
}
