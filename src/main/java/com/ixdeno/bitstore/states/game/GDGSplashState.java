/*
 * Shows a full-screen logo and hands the game FSM a new TitleScreenState once five seconds have
 * passed since entry, or sooner if the screen is touched. onEnter stamps the deadline that
 * onUpdate checks against the millisecond clock, so the state must be entered before its first
 * update.
 */
package com.ixdeno.bitstore.states.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.BitStoreGame;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;

/**
 * Splash screen state; moves on to the title screen after a delay or a touch.
 */
public class GDGSplashState extends GameState<BitStoreGame> {

    public static final int SPLASH_DELAY = 5000; // ms
    /**
     * Stays 0.0 until onEnter runs, which would make the timeout check in onUpdate true at once.
     */
    private double transitionTime = 0.0;

    @Override
    public void onUpdate(BitStoreGame entity) {
        if (transitionTime <= TimeUtils.millis()) {
            // we're done. Change states.
            entity.getFSM().changeState(new TitleScreenState());
        }
        else if (Gdx.input.isTouched()) {
            entity.getFSM().changeState(new TitleScreenState());
        }
    }

    @Override
    public void onDraw(BitStoreGame entity, SpriteBatch canvas) {
        // on 1024x600 draw at 0, 0
        canvas.draw(BitStoreContentLoader.getInstance().m_spGDGLogo,
                0.0f, 0.0f, 1024.0f, 600.0f, 0, 0, 1024, 600, false, false);
    }

    @Override
    public void onEnter(BitStoreGame entity) {
        // For example, entering at 10000 ms gives a deadline of 15000, so the first update at or
        // after 15000 switches.
        transitionTime = TimeUtils.millis() + SPLASH_DELAY;
    }

    @Override
    public void onExit(BitStoreGame entity) {
    }

    @Override
    public void handleEvent(BitStoreGame entity, Event event) {
    }
}
