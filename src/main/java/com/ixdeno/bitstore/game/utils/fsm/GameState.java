package com.ixdeno.bitstore.game.utils.fsm;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.game.utils.event.Event;

/**
 * T is the owner type, so one state class can serve only owners of that type.
 */
public abstract class GameState<T> {
    /**
     * Base state of a finite state machine. Each method receives the owner,
     * the object whose state this is; handleEvent also receives the event
     * the state machine has to handle.
    */

    public abstract void onEnter(T owner);
    /**
     * Called on each update while this state is current.
     */
    public abstract void onUpdate(T owner);
    public abstract void onExit(T owner);
    public abstract void onDraw(T owner, SpriteBatch spriteBatch);
    public abstract void handleEvent(T owner, Event msg);
}
