/*
 * Event carrying a touch position as two coordinate pairs, the raw pair and an unprojected pair,
 * both supplied by the caller.
 */
package com.ixdeno.bitstore.events.game;

import com.ixdeno.bitstore.game.utils.event.Event;

public class TouchEvent extends Event{

    public int m_TouchX;
    public int m_TouchY;


    /**
     * Second pair kept apart from the raw touch, so handlers can choose which pair to use.
     */
    public int m_unprojectedX;
    public int m_unprojectedY;

    public TouchEvent(int x, int y, int unprojectedX, int unprojectedY){
        this.m_TouchX = x;
        this.m_TouchY = y;

        this.m_unprojectedX = unprojectedX;
        this.m_unprojectedY = unprojectedY;
    }

}
