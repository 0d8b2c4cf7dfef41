package com.ixdeno.bitstore.events.game;

import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.GameItem;

/**
 * Event carrying the shop item that has become available to unlock.
 */
public class UnlockAvailableItemEvent extends Event{

    public GameItem m_shopItem;

    public UnlockAvailableItemEvent(GameItem item){
        this.m_shopItem = item;

        /*
            The event implementation can be used as is, artist can add fields to notify about any
            additional info. Look in to how events are being utilised in FSM to further change to them
         */
    }

}
