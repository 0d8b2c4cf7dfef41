/*
 * Event carrying a cash amount, stored as given with no range check.
 */
package com.ixdeno.bitstore.events.game;

import com.ixdeno.bitstore.game.utils.event.Event;

public class AddCashToPlayer extends Event {

    public int m_nCash;

    public AddCashToPlayer(int cash){
        this.m_nCash = cash;
    }

}
