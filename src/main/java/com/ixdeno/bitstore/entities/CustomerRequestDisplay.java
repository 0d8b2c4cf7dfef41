/*
 * Shows a customer's requested item as the item's sprite drawn over a box sprite, both hidden
 * until m_bIsVisible is set. The item comes from BitStoreItemManager by id, and getItem() hands it
 * to the customer and its events.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.BitStoreItemManager;
import com.ixdeno.bitstore.items.GameItem;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;

public class CustomerRequestDisplay extends GameEntity {

	// Config mesurestrs
	public int m_xOffset;
	public int m_yOffset;

	public boolean m_bIsVisible;

	public GDXSprite m_spBoxSprite;

	private GameItem m_giItem;
	private GDXSprite m_spItemSprite;

	public CustomerRequestDisplay(int x, int y, int itemID) {
		m_xOffset = 10;
		// The offsets are set before setPosition runs, since it uses them to place the item inside
		// the box.
		m_yOffset = 1;
		m_bIsVisible = false;

		m_spBoxSprite = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 680, 952, 748, 1016);
		m_giItem = BitStoreItemManager.getInstance().getItemById(itemID);
		m_spItemSprite = new GDXSprite (m_giItem.m_texItemTexture, (int)m_giItem.m_srcCoordinates.x, (int)m_giItem.m_srcCoordinates.y, (int)m_giItem.m_srcCoordinates.width, (int)m_giItem.m_srcCoordinates.height);

		setPosition(x, y);
	}
	
	public GameItem getItem(){
		return m_giItem;
	}
	
	public void setPosition (int x, int y) {
		m_spBoxSprite.setPosition(x, y);
		// With the box at (112, 132), the item sprite lands at (122, 133).
		m_spItemSprite.setPosition(m_xOffset + x, m_yOffset + y);
	}

	@Override
	public void update(double time) {

	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		if (m_bIsVisible) {
			m_spBoxSprite.render(spriteBatch);
			m_spItemSprite.render(spriteBatch);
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
