/*
 * A trash-can sprite that, when touched, dispatches the event object given to its constructor
 * through GDXGameEventDispatcher. The sprite is drawn at the given position. Its touch rectangle
 * is kept in the coordinates that ScreenSizeManager corrects to, so touches are tested against
 * where the can appears on screen.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;
import com.ixdeno.bitstore.utils.ScreenSizeManager;

public class TrashCan extends GameEntity {
    
    private GDXSprite m_spTrashImage;
    private Rectangle m_recTouchArea;
    
    /**
     * The same instance is dispatched on every touch.
     */
    private Event m_evEventToDispatch;
    
    public TrashCan(int x, int y, Event eventDispatched)
    {
        m_evEventToDispatch = eventDispatched;
        m_spTrashImage = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet,872,834,925,900);
        setPosition(x, y);
    }
    
    public void setPosition(int x, int y)
    {
        m_spTrashImage.setPosition(x, y);
        
        // The origin of the touch rectangle is the corrected position of the sprite's corner.
        m_recTouchArea = new Rectangle(ScreenSizeManager.getInstance().getCorrectedX(x),ScreenSizeManager.getInstance().getCorrectedY(y),0,0);
        
        // Touch area is expressed in corrected screen coordinates
        float width = ScreenSizeManager.getInstance().getCorrectedX((int)(x + m_spTrashImage.getGDXBounds().width)) - m_recTouchArea.x;
        float height = ScreenSizeManager.getInstance().getCorrectedY((int)(y + m_spTrashImage.getGDXBounds().height)) - m_recTouchArea.y;
        
        m_recTouchArea.width = width;
        m_recTouchArea.height = height;       
    }
    
    @Override
    public void update(double dt) {
        
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        m_spTrashImage.render(spriteBatch);
    }

    @Override
    public boolean isEntityTouched(int x, int y) {
        return m_recTouchArea.contains(x, y);
    }

    @Override
    public void handleEvent(Event event) {
        if(event instanceof TouchEvent)
        {
            TouchEvent touch = (TouchEvent)event;
            
            // Uses the raw touch coordinates, not the unprojected ones, to match the corrected
            // touch rectangle.
            if(isEntityTouched(touch.m_TouchX,touch.m_TouchY))
            {
                // Dispatch the configured event
                GDXGameEventDispatcher.getInstance().dispatchEvent(m_evEventToDispatch);
            }            
        }
    }
    
    

}
