/*
 * Victory dialog, entered after ActiveGameState has already incremented the level. onEnter lays
 * out the box, the message anchors and the touch rectangles. onDraw shows the congratulation text
 * with a Continue label. A touch inside the start rectangle returns to ObjectiveState, which then
 * shows the next level's goal. The layout is rebuilt on each entry.
 */
package com.ixdeno.bitstore.states.maingamestate;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.states.game.MainGameState;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.PositionUtils;

public class WonObjectiveState  extends GameState<MainGameState>	
{
	/// position overrides
	public Vector2 		m_mess1Pos, m_mess2Pos, m_mess3Pos, m_mess4Pos;
	private Vector2 	m_startTextPos, m_textStartPos,  m_dialogBoxPos;
	private Vector2		m_quitTextPos, m_textQuitPos;
	
	/// confirm box touch areas
	private Rectangle 	m_startTouchArea;
	private Rectangle 	m_quitTouchArea;	
	private GDXSprite 	m_spBoxSprite;
	GDXSprite m_touchAreaSprite;
	
	@Override
	public void onEnter(MainGameState owner)
	{
		m_spBoxSprite   = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameExtraSpriteSheet, 14,609, 502, 960);
		m_dialogBoxPos  = new Vector2(268, 124);
		m_startTextPos  = new Vector2(450, 180);
		m_startTouchArea= new Rectangle(420, 400, 120, 50);
		m_quitTextPos  	= new Vector2(320, 180);
		m_quitTouchArea = new Rectangle(290, 400, 120, 50);
		
		/// overrides position
		m_spBoxSprite.setPosition((int)m_dialogBoxPos.x, (int)m_dialogBoxPos.y);
		// The anchors here start 100 in x and 300 in y from the box bounds. The lines step −30,
		// −80 and −80 in y, and the fourth shifts back 15 in x, ending at an x offset of 85 and
		// 190 below the first line in y.
		m_mess1Pos = new Vector2(m_spBoxSprite.getBounds().x+100, m_spBoxSprite.getBounds().y+300);
		m_mess2Pos = new Vector2(m_mess1Pos.x, m_mess1Pos.y  - 30);
		m_mess3Pos = new Vector2(m_mess2Pos.x, m_mess2Pos.y  - 80);
		m_mess4Pos = new Vector2(m_mess3Pos.x -15, m_mess3Pos.y  - 80);
		
		/// set size of touch area sprite
		m_touchAreaSprite = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 0, 0, 1,1);	
		m_touchAreaSprite.setSize((int)m_startTouchArea.width, (int)m_startTouchArea.height);
		m_touchAreaSprite.setPosition((int)m_startTouchArea.x, (int)m_startTouchArea.y);
	}

	@Override
	public void onUpdate(MainGameState owner) 
	{}

	@Override
	public void onDraw(MainGameState owner, SpriteBatch canvas)
	{
		m_spBoxSprite.render(canvas);
		BitStoreContentLoader.getInstance().m_fGameFont.draw(canvas, "Continue", m_startTextPos.x, m_startTextPos.y);
		BitStoreContentLoader.getInstance().m_fGameFont.draw(canvas, "CONGRATULATIONS!", m_mess1Pos.x,  m_mess1Pos.y);
		BitStoreContentLoader.getInstance().m_fGameFont.draw(canvas, "You Reached Your Goal.", m_mess4Pos.x,  m_mess4Pos.y);
	}

	@Override
	public void onExit(MainGameState owner) 
	{
	}

	@Override
	public void handleEvent(MainGameState owner, Event event) 
	{
		if(event instanceof TouchEvent)
		{			
			TouchEvent touch =  (TouchEvent) event;				
			// Only touches inside the start rectangle act. No memento is restored here, so the
			// advanced level carries into the next briefing.
			if(PositionUtils.getInstance().isPointinRect(touch.m_TouchX, touch.m_TouchY, m_startTouchArea))
			{
				owner.getFSM().changeState(new ObjectiveState());		
			}
		}
	}
}
