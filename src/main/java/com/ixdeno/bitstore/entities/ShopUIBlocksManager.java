/*
 * A lazily created singleton that owns the row of five shop slots and forwards update, render,
 * touch tests and events to them. It fills slots with items 0 to 4, but only the first starts
 * active. Unlock events swap an item into a given slot and activate it, or register a new item
 * with BitStoreItemManager. Every event then reaches every slot. dispose drops the shared
 * instance, so the next getInstance builds a fresh row.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.events.game.ShopUIUnlockItem;
import com.ixdeno.bitstore.events.game.UnlockAvailableItemEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.BitStoreItemManager;
import com.ixdeno.bitstore.utils.GameEntity;

import java.util.ArrayList;

public class ShopUIBlocksManager extends GameEntity {
    
    private static ShopUIBlocksManager m_Instance = null;
     
    private static int m_xPos = 181;
    private static int m_yPos = 518;
    private static final int SEPARATION = 62;
    private static int  m_nMaxBlocks = 5;
    
    private ArrayList<ShopUIBlock> m_uiBlocks;
    
    private ShopUIBlocksManager()
    {
        createUIBlock();
    }
    
    public static ShopUIBlocksManager getInstance()
    {
        if(m_Instance == null)
        {
            // The first call builds the blocks, so BitStoreItemManager and the content loader must
            // already be able to supply items 0 to 4 and the sprite sheet.
            m_Instance = new ShopUIBlocksManager();
        }
        return m_Instance;
    }
    
    private void createUIBlock()
    {
        m_uiBlocks = new ArrayList<ShopUIBlock>();
              
        ShopUIBlock tempBlock;
        
        for(int i = 0; i < m_nMaxBlocks; i++)
        {
            // Each block is built at the base position with item id i, then moved.
            tempBlock = new ShopUIBlock(m_xPos,m_yPos,i,false);
            // Block i starts at x 181 + (blockWidth + 62) * i.
            tempBlock.setPosition((int)(m_xPos + ((tempBlock.m_spBlockSprite.getGDXBounds().width + SEPARATION)*i)),m_yPos);
            m_uiBlocks.add(tempBlock);
        }
                
        // Only the first slot starts active; the others stay blank until an unlock event activates
        // them.
        m_uiBlocks.get(0).m_bIsBlockActive = true;
        
    }
    
    @Override
    public void update(double dt) {
        for(int i = 0; i < m_uiBlocks.size(); i++)
        {
            m_uiBlocks.get(i).update(dt);            
        }        
    }

    @Override
    public void render(SpriteBatch spriteBatch) {
        for(int i = 0; i < m_uiBlocks.size(); i++)
        {
            m_uiBlocks.get(i).render(spriteBatch);
        }
    }

    @Override
    public boolean isEntityTouched(int x, int y) {
        
        for(int i = 0; i < m_uiBlocks.size(); i++)
        {
            // True as soon as any block contains the point.
            if(m_uiBlocks.get(i).isEntityTouched(x, y))
            {
                return true;
            }
        }
        
        return false;
    }

    @Override
    public void handleEvent(Event event) {        
        if(event instanceof ShopUIUnlockItem)
        {
            ShopUIUnlockItem shopUnlock = (ShopUIUnlockItem)event;
            
            // m_shopIndex must be a valid slot index, 0 to 4.
            m_uiBlocks.get(shopUnlock.m_shopIndex).setGameItem(shopUnlock.m_shopItem);
            m_uiBlocks.get(shopUnlock.m_shopIndex).m_bIsBlockActive = true;
        }
        else if (event instanceof UnlockAvailableItemEvent)
        {
            UnlockAvailableItemEvent unlockEvent = (UnlockAvailableItemEvent)event;
            // Only registers the item with the item manager; no slot changes here.
            BitStoreItemManager.getInstance().addItem(unlockEvent.m_shopItem);
        }
        
        // After the type-specific handling, every event is also passed to each block's state
        // machine.
        for(int i = 0; i < m_uiBlocks.size(); i++)
        {
            m_uiBlocks.get(i).handleEvent(event);
        }        
        
    }
    
    public void dispose()
    {
        // Only the static reference is cleared; the next getInstance call creates a new manager
        // and new blocks.
        m_Instance = null;
    }
    
}
