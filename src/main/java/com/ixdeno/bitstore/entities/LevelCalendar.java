/*
 * Draws a calendar-page image from the game sprite sheet with the current day number centred on it
 * in red. setDay stores the day and works out where the number goes, so it has to run before
 * render. The constructor calls it with day 1, which replaces the field's starting value.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.utils.GameEntity;

public class LevelCalendar extends GameEntity{
	private int m_nCurrDay = 100;	
	private Vector2 m_v2NumberPos;
	
	public LevelCalendar(int x, int y){
		m_destPos = new Rectangle(x, y, 92, 89);
		m_srcPos = new Rectangle(927, 856, 92, 89);
		setDay(1);
	}
	
	public int getDay(){
		return m_nCurrDay;
	}
	
	public void setDay(int day){
		m_nCurrDay = day;
		m_v2NumberPos = new Vector2(0.0f, 0.0f);
		// The scale is set before measuring because the layout size depends on it and must match
		// the scale that render draws with.
		BitStoreContentLoader.getInstance().m_fGameFont.getData().setScale(2f);
		int textWidth = (int)(new GlyphLayout(BitStoreContentLoader.getInstance().m_fGameFont, m_nCurrDay+"")).width;
		int textHeight = (int)(new GlyphLayout(BitStoreContentLoader.getInstance().m_fGameFont, m_nCurrDay+"")).height;
		m_v2NumberPos.x = (m_destPos.width - textWidth)/2.00f + m_destPos.x;
		// BitmapFont draws with y at the top of the text, so adding textHeight centres the number
		// vertically in the 89-unit-high box before the extra 5-unit shift.
		m_v2NumberPos.y = (m_destPos.height - textHeight)/2.00f + (m_destPos.y + textHeight) - 5;
	}
	
	@Override
	public void update(double time) {
		
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		spriteBatch.draw(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, m_destPos.x, m_destPos.y, m_destPos.width, m_destPos.height, (int)m_srcPos.x,  (int)m_srcPos.y, (int)m_srcPos.width, (int)m_srcPos.height, false, false);
		// Colour and scale are set on the shared font and not restored, so later draws with
		// m_fGameFont come out red at scale 2 unless they set their own.
		BitStoreContentLoader.getInstance().m_fGameFont.setColor(Color.RED);
		BitStoreContentLoader.getInstance().m_fGameFont.getData().setScale(2);
		BitStoreContentLoader.getInstance().m_fGameFont.draw(spriteBatch, m_nCurrDay +"", m_v2NumberPos.x, m_v2NumberPos.y);
	}

	@Override
	public boolean isEntityTouched(int x, int y) {
		return false;
	}

	@Override
	public void handleEvent(Event event) { 
		
	}
}
