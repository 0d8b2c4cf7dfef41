package com.ixdeno.bitstore.events.game;

import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.GameItem;

/*Notifies shop UI to unlock an item*/
public class ShopUIUnlockItem extends Event {
    /**
     * Item the shop UI should show as unlocked.
     */
    public GameItem m_shopItem;
    /**
     * Shop slot the item goes in; it is not range checked here.
     */
    public int m_shopIndex;
    public ShopUIUnlockItem(int index, GameItem item){
        this.m_shopItem = item;
        this.m_shopIndex = index;
    }

    /*
        The event implementation can be used as is, artist can add fields to notify about any
        additional info. Look in to how events are being utilised in FSM to further change to them
     */

}
