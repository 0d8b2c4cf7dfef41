package com.ixdeno.bitstore.game.utils.memento;

/**
 * Empty marker base; each subclass decides which fields it holds.
 */
public class Memento {

    /**
     * Base class for all Mementos.
     * Mementos can be implemented for any object you want to save/load
     * the state of whenever applicable. This object should hold all the fields from the original
     * object required to restore the object to its previous state.
     */

}
