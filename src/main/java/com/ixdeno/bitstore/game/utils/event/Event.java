package com.ixdeno.bitstore.game.utils.event;

/**
 * Base of all messages; subclasses add only the fields their handlers need.
 */
public abstract class Event {

    /**Time to dispatch the message.Can be used by state machine dispatcher*/
    public double m_dDispatchTime;

    /**
     * Events are the messages that get handled by the finite state machine. Feel
     * free to add more fields to them as long as they constitute the properties that your
     * handle method might need in order to readjust internal state variables of the state machines.
     * You can use any events simply by extending this class and overriding the handle event method
     * for the respective finite state machine.
     * */
}
