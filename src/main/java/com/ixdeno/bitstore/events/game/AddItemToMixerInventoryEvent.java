/*
 * Event carrying one game item for the mixer inventory; the reference is stored as passed, without
 * copying.
 */
package com.ixdeno.bitstore.events.game;

import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.GameItem;

public class AddItemToMixerInventoryEvent extends Event {

    public GameItem m_giItem;

    public AddItemToMixerInventoryEvent(GameItem item){
        this.m_giItem = item;
    }

}
