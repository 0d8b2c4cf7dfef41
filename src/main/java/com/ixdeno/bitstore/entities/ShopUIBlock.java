/*
 * One shop slot: a background block sprite with an item icon and a "$cost" price label drawn
 * inside it. The item comes from BitStoreItemManager by id and can be swapped later with
 * setGameItem. setPosition lays out the block, the touch rectangle, the icon and the price. The
 * icon and price are drawn only while m_bIsBlockActive is true. Per-frame behaviour and events go
 * to the block's own state machine, which starts in ShopBlockUIActiveState.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameStateMachine;
import com.ixdeno.bitstore.items.BitStoreItemManager;
import com.ixdeno.bitstore.items.GameItem;
import com.ixdeno.bitstore.states.shopblockui.ShopBlockUIActiveState;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;
import com.ixdeno.bitstore.utils.PositionUtils;

public class ShopUIBlock extends GameEntity {
    
    private Rectangle m_srcItem;
    /**
     * Touch rectangle matching the block sprite; it is rebuilt on every setPosition.
     */
    private Rectangle m_recTouchArea;
    
    private Vector2 m_v2PriceLocation;
    
    private String m_sPriceText;
    
    public GameItem m_giItem;
    public boolean m_bIsBlockActive;
    
    public GDXSprite m_spBlockSprite;
    private GDXSprite m_spItemSprite;
    
    private GameStateMachine<ShopUIBlock> m_myFSM;
      
    public int m_nItemId;
    
    public ShopUIBlock(int x, int y, int itemID, boolean isActive)
    {
        this.m_giItem = BitStoreItemManager.getInstance().getItemById(itemID);
        // The price string is built from the item's cost, for example a cost of 25 gives "$25".
        m_sPriceText = "$" + m_giItem.m_nItemCost;
        
        this.m_spBlockSprite = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet,794,948,871,1018);
        
        
        this.m_spItemSprite = new GDXSprite(m_giItem.m_texItemTexture,(int)m_giItem.m_srcCoordinates.x, (int)m_giItem.m_srcCoordinates.y,
                                            (int)m_giItem.m_srcCoordinates.width, (int)m_giItem.m_srcCoordinates.height);
        
        // Must come after the item sprite and price text are set, because setPosition positions
        // and measures both.
        setPosition(x, y);              
        
        // Decides whether the icon and price are drawn.
        this.m_bIsBlockActive = isActive;
        
        // Initialize the State Machine
        this.m_myFSM = new GameStateMachine<ShopUIBlock>(this);
        this.m_myFSM.changeState(new ShopBlockUIActiveState());
    }
    
    public Rectangle getBounds()
    {
        return this.m_spBlockSprite.getGDXBounds();
    }
    
    public GameStateMachine<ShopUIBlock> getFSM()
    {
        return m_myFSM;
    }
    
    public void setGameItem(GameItem item)
    {
        // Replaces the item shown in this block; the sprite and price text are rebuilt from it.
        m_giItem = item;
        
        m_spItemSprite = new GDXSprite(item.m_texItemTexture,(int)item.m_srcCoordinates.x,
                                        (int)item.m_srcCoordinates.y,
                                        (int)item.m_srcCoordinates.width,
                                        (int)item.m_srcCoordinates.height);
                
        m_sPriceText = "$" + item.m_nItemCost;
        
        // Re-runs the layout at the block's current position so the new icon and the new price
        // width are placed correctly.
        setPosition((int)m_spBlockSprite.getBounds().x, (int)m_spBlockSprite.getBounds().y);
    }
    
    public void setPosition(int x, int y)
    {        
        this.m_spBlockSprite.setPosition(x, y);
        
        m_recTouchArea = new Rectangle(x,y,0,0);
        m_recTouchArea.width = m_spBlockSprite.getBounds().width;
        m_recTouchArea.height = m_spBlockSprite.getBounds().height;
        
        // The icon sits 15 pixels right of and 10 pixels above the block's origin.
        m_spItemSprite.setPosition(x + 15, y + 10);
        
        // The price is first centred in the block's bounds, and then only its x is kept.
        m_v2PriceLocation = PositionUtils.getInstance().centerTextInRect(BitStoreContentLoader.getInstance().m_fPriceFont, m_sPriceText, m_spBlockSprite.getGDXBounds());
        // The y is moved to the icon's y plus the text height, so the label sits relative to the
        // icon rather than the block's centre.
        m_v2PriceLocation.y = m_spItemSprite.getGDXBounds().y + 
                              new GlyphLayout(BitStoreContentLoader.getInstance().m_fPriceFont, m_sPriceText).height;
    }
    
    
    
    @Override
    public void update(double dt) {
        this.m_myFSM.onUpdate();
    }

    @Override
    public void render(SpriteBatch spriteBatch) {                
        m_spBlockSprite.render(spriteBatch);
        
        // Inactive blocks show only the background sprite.
        if(this.m_bIsBlockActive)
        {
            m_spItemSprite.render(spriteBatch);
            BitStoreContentLoader.getInstance().m_fPriceFont.draw(spriteBatch, m_sPriceText, m_v2PriceLocation.x, m_v2PriceLocation.y);
        }
        
        m_myFSM.onDraw(spriteBatch);
    }

    @Override
    public boolean isEntityTouched(int x, int y) {        
        // Tested against m_recTouchArea in the coordinates passed in.
        return PositionUtils.getInstance().isPointinRect(x, y, this.m_recTouchArea);
    }

    @Override
    public void handleEvent(Event event) {
        // Pass event down to FSM
        m_myFSM.handleEvent(event);
        
    }
}
