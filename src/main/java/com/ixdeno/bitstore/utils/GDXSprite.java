/*
 * Draws one region of a texture at a position given with a top-left origin. The constructor fixes
 * the source region and sets both destination rectangles to it; setPosition and setSize update
 * them together, and render draws the region into the libGDX rectangle.
 */
package com.ixdeno.bitstore.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.ixdeno.bitstore.BitStoreGame;

/* 
 * GDXSPRITE CLASS 
 *  - draws a partition of a texture
 *  - has texture, source rectangle and two destination rectangle versions
 *  	- one for game
 *  	- other to translate coordinates from upper-left to lower-left(libgdx)
 */
public class GDXSprite {

	private Texture m_spriteTexture;
	
	private Rectangle m_srcRect;
	private Rectangle m_destRect;
	
	private Rectangle m_destGDX;
	
	public GDXSprite(Texture sprite, int srcTopX, int srcTopY, int srcBottomX, int srcBottomY) {
		m_spriteTexture = sprite;
		
		// calculate partition
		int width = srcBottomX - srcTopX; width += 1;
		int height = srcBottomY - srcTopY; height += 1;
		
		m_srcRect = new Rectangle(srcTopX, srcTopY, width, height);
		m_destRect = new Rectangle(srcTopX, srcTopY, width, height);
		
		m_destGDX = new Rectangle(srcTopX, srcTopY, width, height);
	}

	public void setPosition(int x, int y) {
		m_destGDX.x = x;
		// Flips to libGDX's bottom-left origin using the current height: viewport 480, y 100,
		// height 16 gives 364. A later setSize does not redo this flip.
		m_destGDX.y = (BitStoreGame.camera.viewportHeight - y) - (m_destRect.height); 
		
		m_destRect.x = x;
		m_destRect.y = y;
	}
	
	public void setSize(int width, int height) {
		m_destGDX.width = width;
		m_destGDX.height = height;
		
		m_destRect.width = width;
		m_destRect.height = height;
	}
	
	public Rectangle getGDXBounds() {
		return m_destGDX;
	}
	
	public Rectangle getBounds() {
		return m_destRect;
	}
	
	public void render(SpriteBatch spriteBatch) {
		spriteBatch.draw(m_spriteTexture, m_destGDX.x, m_destGDX.y, m_destGDX.width, m_destGDX.height, 
						(int)m_srcRect.x, (int)m_srcRect.y, (int)m_srcRect.width, (int)m_srcRect.height, false, false);
	}
	
}
