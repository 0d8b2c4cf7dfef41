package com.ixdeno.bitstore.game.utils.fsm;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.game.utils.event.Event;

/**
 * Holds the current state of its owner and hands the owner to it on every call; a machine with no
 * state yet does nothing.
 */
public class GameStateMachine<T> {

    private T m_owner;
    private GameState<T> m_currentState = null;

    public GameStateMachine(T owner) {
        m_owner = owner;
    }

    /**
     * The old state's onExit runs before the new state is stored and entered. newState must not be
     * null, because onEnter is called on it.
     */
    public void changeState(GameState<T> newState) {
        if (m_currentState != null) {
            m_currentState.onExit(m_owner);
        }
        m_currentState = newState;
        m_currentState.onEnter(m_owner);
    }

    public void onUpdate() {
        if (m_currentState != null) {
            m_currentState.onUpdate(m_owner);
        }
    }

    public void onDraw(SpriteBatch spriteBatch) {
        if (m_currentState != null) {
            m_currentState.onDraw(m_owner, spriteBatch);
        }
    }

    public void handleEvent(Event event) {
        if (m_currentState != null) {
            m_currentState.handleEvent(m_owner, event);
        }
    }
}
