/*
 * One inventory slot: a box sprite with an optional item sprite drawn on top, offset by m_xOffset
 * and m_yOffset from the box corner. The constructor only creates the sprites, and the owner
 * places them with setPosition. setItem swaps in a sprite cut from the item's own texture and
 * source rectangle, and render draws it only while an item is held.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.GameItem;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;

public class ItemInventoryBlock extends GameEntity{
	public GDXSprite m_spBoxSprite;
	private GDXSprite m_spItemSprite;
	private GameItem m_giItem;
	
	public int m_xOffset = 15;
	public int m_yOffset = 10;
	
	public ItemInventoryBlock(int x, int y){
		m_spBoxSprite = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 882, 949, 959, 1020);
		// A zero-size region keeps the field non-null until an item is set.
		m_spItemSprite = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 0, 0, 0, 0);
	}
	public void setPosition(int x, int y ){
		m_spBoxSprite.setPosition(x, y);
		m_spItemSprite.setPosition(m_xOffset + x, m_yOffset + y);
	}
	public Rectangle getBlockBoundary(){
		return m_spBoxSprite.getGDXBounds();
	}
	public GameItem getItem(){
		return m_giItem;
	}
	
	public void setItem(GameItem item){
		m_giItem = item;
		// Clearing with null keeps the previous sprite, but render skips it because it checks the
		// item, not the sprite.
		if(m_giItem!=null){
			m_spItemSprite = new GDXSprite(m_giItem.m_texItemTexture, (int)m_giItem.m_srcCoordinates.x, (int)m_giItem.m_srcCoordinates.y, (int)m_giItem.m_srcCoordinates.width, (int)m_giItem.m_srcCoordinates.height);
			m_spItemSprite.setPosition((int)(m_spBoxSprite.getBounds().x + m_xOffset), (int)(m_spBoxSprite.getBounds().y + m_yOffset));
		}
	}
	
	@Override
	public void update(double time) {

	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		m_spBoxSprite.render(spriteBatch);
		if(m_giItem!=null)
			m_spItemSprite.render(spriteBatch);
	}

	@Override
	public boolean isEntityTouched(int x, int y) {
		return false;
	}

	@Override
	public void handleEvent(Event event) {

	}
}
