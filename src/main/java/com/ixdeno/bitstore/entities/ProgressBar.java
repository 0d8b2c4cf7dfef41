/*
 * Draws a row of five toggleable sprite blocks, one for each step of progress. A counter holds how
 * many leading blocks are active. stepForward activates the next block, stepBackwards deactivates
 * the last one, and resetProgress clears all of them. The bar is complete when every block is
 * active.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.utils.GDXSpriteSwitch;
import com.ixdeno.bitstore.utils.GameEntity;

import java.util.ArrayList;

public class ProgressBar extends GameEntity {
    
    // Members
    private ArrayList<GDXSpriteSwitch> m_progressBlocks;
    /**
     * Count of active blocks, kept between 0 and the block count; it is also the index of the next
     * block to activate.
     */
    private int m_nCurrProgress = 0;
    private static final int SEPARATION = 8;

    public ProgressBar(int x, int y)
    {
        m_progressBlocks = new ArrayList<GDXSpriteSwitch>();
        
        for(int i = 0; i < 5; i++)
        {
            // Each block switches between two source regions of the sprite sheet through
            // setActive.
            GDXSpriteSwitch temp = new GDXSpriteSwitch(BitStoreContentLoader.getInstance().m_tGameSpriteSheet,
                                                       925,715,949,738,957,715,981,738);
            // Blocks are laid out left to right with an 8-pixel gap, so block i starts at x + i *
            // (width + 8).
            temp.setPosition(x + (i * (int)(temp.getBounds().width + SEPARATION)), y);
            
            m_progressBlocks.add(temp);
        }
    }
    
    public void stepForward()
    {
        // When all blocks are already active, this does nothing.
        if(m_nCurrProgress < m_progressBlocks.size())
        {
            m_progressBlocks.get(m_nCurrProgress).setActive(true);
            
            m_nCurrProgress ++;
        }
    }
    
    public void stepBackwards()
    {
        m_nCurrProgress --;
        
        // The counter is clamped at 0, so from 0 this deactivates block 0 again and stays at 0.
        // From 3, it deactivates block index 2.
        if(m_nCurrProgress <= 0)
            m_nCurrProgress = 0;
        
        m_progressBlocks.get(m_nCurrProgress).setActive(false);
    }
    
    public void resetProgress()
    {
        m_nCurrProgress = 0;
        for(int i = 0; i < m_progressBlocks.size(); i++)
        {
            m_progressBlocks.get(i).setActive(false);
        }
    }
    
    public boolean isProgressComplete()
    {
        if(m_nCurrProgress == m_progressBlocks.size())
            return true;
        
        return false;
    }
    
    
    @Override
    public void update(double dt) {
        
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        
        for(int i = 0; i < m_progressBlocks.size(); i++)
        {
            m_progressBlocks.get(i).render(spriteBatch);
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
