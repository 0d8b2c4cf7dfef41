/*
 * Pre-round briefing dialog. onEnter lays out the box and the touch rectangles, looks up the goal
 * for the owner's current level and calls restartGame. onDraw renders the goal text with a Start
 * label, and a touch inside the start rectangle moves to ActiveGameState. Leaving this state calls
 * the owner's saveState, and LostObjectiveState restores the owner's current memento on retry.
 */
package com.ixdeno.bitstore.states.maingamestate;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.entities.LevelManager;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.states.game.MainGameState;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.PositionUtils;

/**
 * this state show the level objectives
 * After clicking start, change to active game state
 */
public class ObjectiveState  extends GameState<MainGameState>	
{	
	/// position overrides
	public Vector2 		m_mess1Pos, m_mess2Pos, m_mess3Pos, m_mess4Pos;
	private Vector2 	m_startTextPos, m_textStartPos,  m_dialogBoxPos;
	private Vector2		m_quitTextPos, m_textQuitPos;
	
	private String 	    m_sGoalText;
	
	/// confirm box touch areas
	private Rectangle 	m_startTouchArea;
	private Rectangle 	m_quitTouchArea;	
	private GDXSprite 	m_spBoxSprite;
	
	private int 		m_levelGoal;
	GDXSprite 			m_touchAreaSprite;
	
	@Override
	public void onEnter(MainGameState owner) 
	{
		m_spBoxSprite   = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameExtraSpriteSheet, 14,609, 502, 960);
		m_dialogBoxPos  = new Vector2(268, 124);
		m_startTextPos  = new Vector2(650, 180);
		m_startTouchArea= new Rectangle(620, 400, 120, 50);
		m_quitTextPos  	= new Vector2(320, 180);
		m_quitTouchArea = new Rectangle(290, 400, 120, 50);
		
		/// overrides position
		m_spBoxSprite.setPosition((int)m_dialogBoxPos.x, (int)m_dialogBoxPos.y);
		// The layout follows the other result dialogs but with a y offset of 340. The message
		// lines then step −30, −80 and −80 in y at a shared x, so the note sits 190 below the
		// first line.
		m_mess1Pos = new Vector2(m_spBoxSprite.getBounds().x+30, m_spBoxSprite.getBounds().y+340);
		m_mess2Pos = new Vector2(m_mess1Pos.x, m_mess1Pos.y  - 30);
		m_mess3Pos = new Vector2(m_mess2Pos.x, m_mess2Pos.y  - 80);
		m_mess4Pos = new Vector2(m_mess3Pos.x, m_mess3Pos.y  - 80);
		
		
		/// set size of touch area sprite
		m_touchAreaSprite = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 0, 0, 1,1);	
		m_touchAreaSprite.setSize((int)m_startTouchArea.width, (int)m_startTouchArea.height);
		m_touchAreaSprite.setPosition((int)m_startTouchArea.x, (int)m_startTouchArea.y);
		
	
		// ActiveGameState increments m_currLevel on a win, so entering from WonObjectiveState
		// shows the next level's goal. For example, a goal of 500 would read "GOAL: $500".
		m_levelGoal = LevelManager.getInstance().getLevelGoal(owner.m_currLevel);		
		m_sGoalText = "GOAL: $"+m_levelGoal;
		
		// restartGame runs on each entry, which comes after any memento restore done by
		// LostObjectiveState before its switch here.
		owner.restartGame();
	}

	@Override
	public void onUpdate(MainGameState owner) 
	{
		// Do nothing
	}

	@Override
	public void onDraw(MainGameState owner, SpriteBatch canvas) 
	{
		m_spBoxSprite.render(canvas);
		
		BitStoreContentLoader.getInstance().m_fGameFont.draw(canvas, "Start", m_startTextPos.x, m_startTextPos.y);
		BitStoreContentLoader.getInstance().m_fGameFont.draw(canvas, "Sell as much as you can to reach", m_mess1Pos.x,  m_mess1Pos.y);
		BitStoreContentLoader.getInstance().m_fGameFont.draw(canvas, "today's goal.", m_mess2Pos.x,  m_mess2Pos.y);
		BitStoreContentLoader.getInstance().m_fGameFont.draw(canvas, m_sGoalText, m_mess3Pos.x,  m_mess3Pos.y);
		
		BitStoreContentLoader.getInstance().m_fGameFont.draw(canvas, "Note: Don't forget to place the", m_mess4Pos.x, m_mess4Pos.y);
		// The note's second line has no anchor of its own and is drawn 30 below m_mess4Pos in y.
		BitStoreContentLoader.getInstance().m_fGameFont.draw(canvas, "gold on the treasure chest.", m_mess4Pos.x, m_mess4Pos.y - 30);
	}

	@Override
	public void onExit(MainGameState owner) 
	{
		// A snapshot is taken as the round starts, and it is the state LostObjectiveState's retry
		// path rolls back to.
		owner.saveState();		
	}

	@Override
	public void handleEvent(MainGameState owner, Event event) 
	{
		if(event instanceof TouchEvent)
		{			
			TouchEvent touch =  (TouchEvent) event;				
			// Only the start rectangle reacts here, and any other touch is ignored.
			if(PositionUtils.getInstance().isPointinRect(touch.m_TouchX, touch.m_TouchY, m_startTouchArea))
			{
				owner.getFSM().changeState(new ActiveGameState());
			}
		
		}
	}
}
