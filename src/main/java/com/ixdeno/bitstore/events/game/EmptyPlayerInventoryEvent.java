package com.ixdeno.bitstore.events.game;

import com.ixdeno.bitstore.game.utils.event.Event;

/**
 * Marker event with no fields; the fact that it was sent is the whole message.
 */
public class EmptyPlayerInventoryEvent extends Event {

    /*
        The event implementation can be used as is, artist can add fields to notify about any
        additional info. Look in to how events are being utilised in FSM to further change to them
     */

}
