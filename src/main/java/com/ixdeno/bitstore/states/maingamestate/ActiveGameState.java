/*
 * Running phase of the main game. Each update forwards to the owner's GameUpdate. A
 * TimeRanOutEvent ends the round, leading to WonObjectiveState when the owner reports the level
 * beaten and to LostObjectiveState otherwise.
 */
package com.ixdeno.bitstore.states.maingamestate;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.LevelManager;
import com.ixdeno.bitstore.events.game.TimeRanOutEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.states.game.MainGameState;

/**
 * this state mean that the timer is ticking.
 * Wait for events.
 */
public class ActiveGameState  extends GameState<MainGameState>
{

	@Override
	public void onEnter(MainGameState owner) 
	{
		
	}

	@Override
	public void onUpdate(MainGameState owner) 
	{
		owner.GameUpdate();
	}

	@Override
	public void onDraw(MainGameState owner, SpriteBatch canvas)
	{
	}

	@Override
	public void onExit(MainGameState owner)
	{
		
	}

	@Override
	public void handleEvent(MainGameState owner, Event event) 
	{
		if(event instanceof TimeRanOutEvent)
		{
			if(owner.isLevelBeaten())
			{			
				// The level is incremented before the unlock signal, so the shop is told the new
				// level number. ObjectiveState later reads this same field to pick the goal it
				// shows.
				owner.m_currLevel++;
			
				LevelManager.getInstance().signalUnlockShopUI(owner.m_currLevel);
				
				owner.getFSM().changeState(new WonObjectiveState());
				
			}
			else
			{
				owner.getFSM().changeState(new LostObjectiveState());
			}
		}
		
	}
}
