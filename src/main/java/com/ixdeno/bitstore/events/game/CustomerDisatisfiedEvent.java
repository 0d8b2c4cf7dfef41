/*
 * Event pairing a customer with a requested item. It has the same fields as
 * CustomerSatisfiedEvent, so handlers tell the two outcomes apart only by event type.
 */
package com.ixdeno.bitstore.events.game;

import com.ixdeno.bitstore.entities.Customer;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.GameItem;

public class CustomerDisatisfiedEvent extends Event {

    public Customer m_satisfierCustomer;
    public GameItem m_itemRequest;

    public CustomerDisatisfiedEvent(Customer cust, GameItem item){
        this.m_satisfierCustomer = cust;
        this.m_itemRequest = item;
    }

}
