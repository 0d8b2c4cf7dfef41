/*
 * Keeps a row of MAX_CUSTOMERS slots, each null or holding a Customer. update() advances each
 * customer, then calls enterCustomer(), which adds a customer once the clock passes a randomly
 * scheduled time. Satisfied and dissatisfied events free the customer's slot, and a satisfied one
 * also dispatches a CustomerPaidEvent. dispose() only clears the single instance, so the next
 * getInstance() starts with empty slots and a new schedule.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.TimeUtils;
import com.ixdeno.bitstore.events.game.CustomerDisatisfiedEvent;
import com.ixdeno.bitstore.events.game.CustomerPaidEvent;
import com.ixdeno.bitstore.events.game.CustomerSatisfiedEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.BitStoreItemManager;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;

import java.util.ArrayList;

public class CustomerManager extends GameEntity {

	private static CustomerManager m_Instance = null;
	
	public static final int MAX_CUSTOMERS = 5;
	public static final int MIN_DELAY = 3000; //ms
	public static final int MAX_DELAY = 8000; //ms
	public static final int SEPARATION = 5; //px
	
	/**
	 * Holds exactly MAX_CUSTOMERS entries; slots are set to null rather than removed, so each
	 * index keeps its place in the row.
	 */
	ArrayList <Customer> m_arrActiveCustomers;
	
	public int m_xPos;
	public int m_yPos;
	
	public int m_nCustomerGenerationMinDelay = 1000; //ms
	public int m_nCustomerGenerationMaxDelay = 6000; //ms
	/**
	 * First set from TimeUtils.millis() and then compared with the time passed to update(), so
	 * callers must pass milliseconds on that clock.
	 */
	public double m_nNextCustomerGenerationTime;
	
	private CustomerManager () {
		loadCustomers();
		
		m_nNextCustomerGenerationTime = TimeUtils.millis() + MathUtils.random(m_nCustomerGenerationMinDelay, m_nCustomerGenerationMaxDelay);
	}
	
	public static CustomerManager getInstance() {
		if (m_Instance == null) {
			m_Instance = new CustomerManager();
		}
		return m_Instance;
	}
	
	public void loadCustomers() {
		m_arrActiveCustomers = new ArrayList<Customer>();
		
		for (int i = 0 ; i < MAX_CUSTOMERS; i++) {
			m_arrActiveCustomers.add(null);
		}
	}
	
	public void addCustomer() {
		
		// The integer random is inclusive at both ends, giving a slot from 0 to 4; if that slot is
		// taken, no customer is added and the next try waits for the next scheduled time.
		int randIndex = MathUtils.random(0, MAX_CUSTOMERS - 1);
		
		if (m_arrActiveCustomers.get(randIndex) == null) {
			m_arrActiveCustomers.set(randIndex, createRandomCustomer(randIndex));
		}
	}
	
	public void enterCustomer(double time) {
		if (m_nNextCustomerGenerationTime < time) {
			addCustomer();
			// With time 10000 and a draw of 2500, the next customer comes once time passes 12500.
			m_nNextCustomerGenerationTime = MathUtils.random(m_nCustomerGenerationMinDelay, m_nCustomerGenerationMaxDelay) + time;
		}
	}
	
	public Customer createRandomCustomer(int index) {
		int randomID = MathUtils.random(Customer.MIN_ID, Customer.MAX_ID);
		int randomRequestID = BitStoreItemManager.getInstance().getRandomItemId();
		// The patience delay is drawn from 3 to 8 seconds.
		int randomDelay = MathUtils.random(MIN_DELAY, MAX_DELAY);
		
		GDXSprite tempSprite = Customer.customerSrcBuilder(randomID);
		
		// Slot spacing is the truncated sprite width plus SEPARATION; with a width of w, slot 3
		// sits at m_xPos + 3 * (int)(w + 5).
		return new Customer(m_xPos + (int)(tempSprite.getGDXBounds().width + SEPARATION) * index, m_yPos, randomID, randomRequestID, randomDelay);
	}
	
	public void removeCustomer(Customer cust) {
		int index = m_arrActiveCustomers.indexOf(cust);
		
		// indexOf returns -1 for a customer not in the row, and that case is ignored.
		if (index >= 0) {
			m_arrActiveCustomers.set(index, null);
		}
	}
	
	public void removeAllCustomers(){
		for (int i = 0; i < m_arrActiveCustomers.size(); i++) {
			m_arrActiveCustomers.set(i, null);
		}
	}
	
	@Override
	public void update(double time) {		
		for (int i = 0; i < m_arrActiveCustomers.size(); i++) {
			if (m_arrActiveCustomers.get(i) != null) {
				m_arrActiveCustomers.get(i).update(time);
			}
		}
		enterCustomer(time);
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		for (int i = 0; i < m_arrActiveCustomers.size(); i++) {
			if (m_arrActiveCustomers.get(i) != null) {
				m_arrActiveCustomers.get(i).render(spriteBatch);
			}
		}
	}
	
	public void renderCustomerMeter(SpriteBatch spriteBatch) {
		for (int i = 0; i < m_arrActiveCustomers.size(); i++) {
			if (m_arrActiveCustomers.get(i) != null) {
				m_arrActiveCustomers.get(i).m_ctDepartureTimer.render(spriteBatch);
			}
		}
	}

	@Override
	public boolean isEntityTouched(int x, int y) {
		return false;
	}

	@Override
	public void handleEvent(Event event) {
		
		if (event instanceof CustomerSatisfiedEvent) {
			CustomerSatisfiedEvent temp = (CustomerSatisfiedEvent)(event);
			// The customer leaves its slot before the loop below, so it does not receive the event
			// that removed it.
			removeCustomer(temp.m_satisfierCustomer);
			GDXGameEventDispatcher.getInstance().dispatchEvent(new CustomerPaidEvent(temp.m_satisfierCustomer));
		} else if (event instanceof CustomerDisatisfiedEvent) {
			CustomerDisatisfiedEvent temp = (CustomerDisatisfiedEvent)(event);
			removeCustomer(temp.m_satisfierCustomer);
		}
		
		for (int i = 0; i < m_arrActiveCustomers.size(); i++) {
			if (m_arrActiveCustomers.get(i) != null) {
				m_arrActiveCustomers.get(i).handleEvent(event);
			}
		}
	}
	
	public void dispose() {
		m_Instance = null;
	}
}
