/*
 * Final state of the game timer. On entry it sends a TimeRanOutEvent to the main game's state
 * machine, which ActiveGameState.handleEvent acts on. Its update, draw, exit and event hooks are
 * empty, so the clock no longer counts down.
 */
package com.ixdeno.bitstore.states.gametimer;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.GameTimer;
import com.ixdeno.bitstore.events.game.TimeRanOutEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.states.game.MainGameState;

public class ClockTimeOutState extends GameState<GameTimer>{

	@Override
	public void onEnter(GameTimer owner) 
	{
		MainGameState.getInstance().getFSM().handleEvent(new TimeRanOutEvent());		
	}
	
	@Override
	public void onUpdate(GameTimer owner) 
	{}

	@Override
	public void onDraw(GameTimer owner, SpriteBatch canvas) 
	{}

	@Override
	public void onExit(GameTimer owner) 
	{}

	@Override
	public void handleEvent(GameTimer owner, Event event) 
	{}	
}
