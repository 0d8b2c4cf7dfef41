package com.ixdeno.bitstore.states.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.TimeUtils;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.BitStoreGame;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.utils.ScreenSizeManager;

/**
 * Class state that transitions from the Splash State to the MainGameState and
 * will be the Title screen for the game
 *
 */
public class TitleScreenState extends GameState<BitStoreGame>
{

    private static final int FLASH_DELAY = 750; // ms
    private double m_transitionTime = 0.0;
    private boolean m_bShowStart = true;
    private Rectangle m_rectStartArea = null;
    
    @Override
    public void onUpdate(BitStoreGame _entity)
    {
        // Start Game flips visibility every 750 ms. The next deadline is taken from the current
        // time.
        if (m_transitionTime <= TimeUtils.millis()) 
        {
            // Toggle the value of show start to flash it
            m_transitionTime = TimeUtils.millis() + FLASH_DELAY;
            m_bShowStart = !m_bShowStart;
        }
        
        //handle start click
	    if (Gdx.input.justTouched()) 
		{	
			// A new vector is made on each tap, because unproject overwrites it in place.
			Vector3 mousePos = new Vector3(Gdx.input.getX(),Gdx.input.getY(),0);
			_entity.getCamera().unproject(mousePos);
			
			//If we got tapped inside start area, start the game by changing the state to the MainGameState
	        if (m_rectStartArea.contains(Gdx.input.getX(), Gdx.input.getY()))
	        {
	            _entity.getFSM().changeState(MainGameState.getInstance());
	        }
		}
    }

    @Override
    public void onDraw(BitStoreGame _entity, SpriteBatch _canvas)
    {
        // on 1024x600 draw at 0, 0
        _canvas.draw(BitStoreContentLoader.getInstance().m_spTitleScreen,
                0.0f, 0.0f, 1024.0f, 600.0f, 0, 0, 1024, 600, false, false);
        
        //Draw "Start Game" if show start is true (calculation done on update so that we dont have to
        //track the time in a draw call)
        if(m_bShowStart)
        {
            // This region of the title sheet at 300,500 is copied to 300,100 at the same 400x100
            // size.
            _canvas.draw(BitStoreContentLoader.getInstance().m_spTitleScreen,
                    300.0f, 100.0f, 400.0f, 100.0f, 300, 500, 400, 100, false, false);
        }
    }

    @Override
    public void onEnter(BitStoreGame _entity)
    {
        m_transitionTime = TimeUtils.millis() + FLASH_DELAY;
        // The prompt starts hidden, so it first appears 750 ms after entering.
        m_bShowStart = false;
        
        //create the click area, coordinates based off of image
        m_rectStartArea = new Rectangle(260, 400, 500, 250);
        
        // resize the rect correctly based on screen size
		Vector3 temp = new Vector3(ScreenSizeManager.getInstance().getCorrectedX((int)m_rectStartArea.x), 
								   ScreenSizeManager.getInstance().getCorrectedY((int)m_rectStartArea.y), 0);
		// Both corners are corrected separately, and the size is taken as their difference. For
		// example, if corrections double coordinates, x 260 becomes 520 and width 500 becomes
		// 1000.
		Vector3 temp2 = new Vector3(ScreenSizeManager.getInstance().getCorrectedX((int)(m_rectStartArea.x + m_rectStartArea.width)), 
									ScreenSizeManager.getInstance().getCorrectedY((int)(m_rectStartArea.y + m_rectStartArea.height)), 0);

		m_rectStartArea.x = temp.x;
		m_rectStartArea.y = temp.y;
		m_rectStartArea.width = temp2.x - temp.x;
		m_rectStartArea.height = temp2.y - temp.y;
    }

    @Override
    public void onExit(BitStoreGame _entity)
    {
        // Nothing to do here
    }

    @Override
    public void handleEvent(BitStoreGame _entity, Event _event)
    {
        
    }
}
