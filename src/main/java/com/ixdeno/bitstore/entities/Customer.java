/*
 * Represents one waiting customer: a sprite chosen by id, a request display for the wanted item
 * and a departure timer, all placed relative to the customer. Each update checks the timer and,
 * once time is up, dispatches a CustomerDisatisfiedEvent carrying this customer and its item. It
 * then advances the timer, the request display and a state machine that starts in the idle state.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.events.game.CustomerDisatisfiedEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameStateMachine;
import com.ixdeno.bitstore.items.GameItem;
import com.ixdeno.bitstore.states.customer.CustomerIdleState;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;
import com.ixdeno.bitstore.utils.PositionUtils;

public class Customer extends GameEntity {
	// Config messure strs
	public static final int MAX_ID = 3;
	/**
	 * Valid ids run from MIN_ID to MAX_ID inclusive, matching the three cases in
	 * customerSrcBuilder.
	 */
	public static final int MIN_ID = 1;

	public GDXSprite m_spCustomer;
	public CustomerRequestDisplay m_crdRequestDisp;
	public CustomerTimer m_ctDepartureTimer;

	public GameStateMachine<Customer> m_myFSM;

	public Customer(int x, int y, int id, int requestId, int delayInMillis) {
		m_spCustomer = customerSrcBuilder(id);
		m_crdRequestDisp = new CustomerRequestDisplay(x + 12, y - 68, requestId);
		// A customer at (100, 200) gets its request display at (112, 132) and its timer at (100,
		// 288).
		m_ctDepartureTimer = new CustomerTimer(x, y + 88, delayInMillis);
		m_spCustomer.setPosition(x, y);

		m_myFSM = new GameStateMachine<Customer>(this);
		m_myFSM.changeState(new CustomerIdleState());
	}

	public GameStateMachine<Customer> getFSM() {
		return m_myFSM;
	}

	public static GDXSprite customerSrcBuilder(int customerID) {
		if (customerID == 1) {
			// This is left
			return new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 271, 861, 360, 1009);
		} else if (customerID == 2) {
			// This is Middle
			return new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 361, 861, 450, 1009);
		} else if (customerID == 3) {
			// This is Right
			return new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 451, 861, 540, 1009);
		} else {
			// Any id outside 1 to 3 gives null, so callers must stay within MIN_ID and MAX_ID.
			return null;
		}
	}
	
	public GameItem getItem(){
		return m_crdRequestDisp.getItem();
	}
	
	@Override
	public void update(double time) {
		
		// The timer is read before this frame's update, and the event is dispatched on every
		// update while isTimeUp() holds.
		if (m_ctDepartureTimer.isTimeUp()) {
			GDXGameEventDispatcher.getInstance().dispatchEvent(new CustomerDisatisfiedEvent(this, m_crdRequestDisp.getItem()));
		}
		
		m_ctDepartureTimer.update(time);
		m_crdRequestDisp.update(time);
		m_myFSM.onUpdate();
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		// The departure timer is not drawn here; CustomerManager.renderCustomerMeter draws it in a
		// separate pass.
		m_spCustomer.render(spriteBatch);
		m_crdRequestDisp.render(spriteBatch);
		m_myFSM.onDraw(spriteBatch);
	}

	@Override
	public boolean isEntityTouched(int x, int y) {
		return PositionUtils.getInstance().isPointinRect(x, y, m_spCustomer.getBounds());
	}

	@Override
	public void handleEvent(Event event) {
		m_myFSM.handleEvent(event);
	}
}
