package com.ixdeno.bitstore.utils;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.ixdeno.bitstore.game.utils.event.Event;

public abstract class GameEntity {

	// data member that sprite uses
	public Rectangle m_destPos;
	public Rectangle m_srcPos;
	
	// abstract methods that must be implemented
	public abstract void update(double delta);
	
	public abstract void render(SpriteBatch spriteBatch);
	
    /**
     * Called for every dispatched event; each entity must ignore events it does not care about.
     */
    public abstract void handleEvent(Event evt);
    
    /**
     * Coordinates are screen coordinates.
     */
    public abstract boolean isEntityTouched(int x, int y);
	
}
