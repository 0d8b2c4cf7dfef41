/*
 * Draws one of two regions of a texture, picked by a flag, at a position given with a top-left
 * origin. Both destination rectangles start from the first region's bounds; setPosition and
 * setSize update them together, and render chooses the source region on each call.
 */
package com.ixdeno.bitstore.utils;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.ixdeno.bitstore.BitStoreGame;

/* 
 * GDXSPRITESWITCH CLASS 
 *  - draws one of two partitions of a texture, chosen through setActive
 *  - has texture, two source rectangles and two destination rectangle versions
 *  	- one for game
 *  	- other to translate coordinates from upper-left to lower-left(libgdx)
 */
public class GDXSpriteSwitch {

	private Texture m_spriteTexture;
	
	private Rectangle m_srcRect;
	private Rectangle m_destRect;
	
	private Rectangle m_destGDX;
	
	private Rectangle m_srcRect2;
	
	private boolean m_bIsOn;
	
	public GDXSpriteSwitch(Texture sprite, int srcTopX, int srcTopY, int srcBottomX, int srcBottomY,
							int srcTopX2, int srcTopY2, int srcBottomX2, int srcBottomY2) {
		
		m_spriteTexture = sprite;
		
		// calculate first partition
		int width = srcBottomX - srcTopX; width += 1;
		int height = srcBottomY - srcTopY; height += 1;
		
		m_srcRect = new Rectangle(srcTopX, srcTopY, width, height);
		m_destRect = new Rectangle(srcTopX, srcTopY, width, height);
		
		m_destGDX = new Rectangle(srcTopX, srcTopY, width, height);
		
		// calculate second partition
		width = srcBottomX2 - srcTopX2; width += 1; 
		height = srcBottomY2 - srcTopY2; height += 1;
		
		m_srcRect2 = new Rectangle(srcTopX2, srcTopY2, width, height);
		
		// Starts off, so render shows the second region until setActive(true) is called.
		m_bIsOn = false;
	}
	
	public void setActive(boolean active) {
		m_bIsOn = active;
	}
	
	public void setPosition(int x, int y) {
		m_destGDX.x = x;
		// Flips to libGDX's bottom-left origin with the height at this call; a later setSize
		// leaves this y unchanged.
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
		
		// On draws the first region and off draws the second; both stretch to the same destination
		// size.
		if (m_bIsOn) {		
			spriteBatch.draw(m_spriteTexture, m_destGDX.x, m_destGDX.y, m_destGDX.width, m_destGDX.height, 
							(int)m_srcRect.x, (int)m_srcRect.y, (int)m_srcRect.width, (int)m_srcRect.height, false, false);
		}
		
		else {		
			spriteBatch.draw(m_spriteTexture, m_destGDX.x, m_destGDX.y, m_destGDX.width, m_destGDX.height, 
							(int)m_srcRect2.x, (int)m_srcRect2.y, (int)m_srcRect2.width, (int)m_srcRect2.height, false, false);
		}
		
	}
}
