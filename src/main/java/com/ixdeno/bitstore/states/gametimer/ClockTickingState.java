package com.ixdeno.bitstore.states.gametimer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.ixdeno.bitstore.entities.GameTimer;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;

/**
 * This is the game's default timer state. it just wait until the remaining seconds
 * had elapsed and proceed immediately to the ClockTimeOutState.
 */
public class ClockTickingState extends GameState<GameTimer>
{
	@Override
	public void onEnter(GameTimer owner) 
	{
		// The countdown restarts from the full limit every time this state is entered, so
		// re-entering it resets the clock.
		owner.setCurrentTime(owner.m_nMaxTimeSeconds);
	}

	@Override
	public void onUpdate(GameTimer owner) 
	{
		if(owner.m_dNextUpdate <= TimeUtils.millis())
		{
			// Decrement happens before the check, so the value 0 is shown for one full second
			// before timing out.
			owner.m_currentTime--;
			if(owner.m_currentTime < 0)
			{
				owner.m_currentTime = 0;
				
				/// change to time out state
				owner.getFSM().changeState(new ClockTimeOutState());	
			}
			owner.prepareTimeDisplay();
			// Next tick is scheduled from now, not from the previous deadline, so late frames push
			// later ticks back.
			owner.m_dNextUpdate =  TimeUtils.millis() + GameTimer.TIMER_DELAY;
		}		
	}

	@Override
	public void onDraw(GameTimer owner, SpriteBatch canvas) 
	{
	}

	@Override
	public void onExit(GameTimer owner) 
	{
		
	}

	@Override
	public void handleEvent(GameTimer owner, Event event) 
	{
		
		
	}	
}
