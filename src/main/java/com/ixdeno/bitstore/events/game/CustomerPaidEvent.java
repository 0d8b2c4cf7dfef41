/*
 * Event recording a customer's payment, built from the customer alone.
 */
package com.ixdeno.bitstore.events.game;

import com.ixdeno.bitstore.entities.Customer;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.MoneyItem;

public class CustomerPaidEvent extends Event {

    public MoneyItem m_money;
    public Customer m_customer;

    public CustomerPaidEvent(Customer cust){
        // The cost is read once here, so an item costing 25 yields a MoneyItem worth 25.
        this.m_money = new MoneyItem(cust.getItem().m_nItemCost);
        this.m_customer = cust;
    }

}
