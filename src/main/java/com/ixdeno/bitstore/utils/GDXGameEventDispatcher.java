package com.ixdeno.bitstore.utils;

import com.badlogic.gdx.utils.TimeUtils;
import com.ixdeno.bitstore.game.utils.event.Event;

import java.util.ArrayList;

/*
 * EVENTS LIBRARY/CLASS 
 *  - registers gameEntities as observers
 *  - handle dispatching events
 *  - has list for delayed events: so events can be added to be dispatched later
 */

// Singleton
public class GDXGameEventDispatcher {
	
	/* data members */
	
	// registerd observers
	private ArrayList<GameEntity> m_observerEntities;
	
	// save event delayed dispatching
	private ArrayList<Event> m_delayedEvents;
	
	// singleton related
	private static GDXGameEventDispatcher m_Instance = null;
	
	/* singleton related */
	private GDXGameEventDispatcher() {
		m_observerEntities = new ArrayList<GameEntity>();
		m_delayedEvents = new ArrayList<Event>();
	}
	
	public static GDXGameEventDispatcher getInstance() {
		if (m_Instance == null) {
			m_Instance = new GDXGameEventDispatcher();
		}
		return m_Instance;
	}
	
	/* methods */
	
	// add as observer
	public void registerObserver(GameEntity observer) {
		// Registering the same entity twice is ignored, so it never gets an event twice.
		if (!m_observerEntities.contains(observer)) {
			m_observerEntities.add(observer);
		}
	}
	
	// remove as observer
	public void unregisterObserver(GameEntity observer) {
		if (m_observerEntities.contains(observer)) {
			m_observerEntities.remove(observer);
		}
	}
	
	// set the dispatch time of the event and add it to the que
	public void dispatchDelayedEvent(Event event, double delay) {
		// The delay is in milliseconds, added to TimeUtils.millis(), so 500 means dispatch on the
		// first update() at least half a second from now.
		double nextDispatchTime = TimeUtils.millis() + delay;
		event.m_dDispatchTime = nextDispatchTime;
		m_delayedEvents.add(event);
	}
	
	// send event to all observers
	public void dispatchEvent(Event event) {
		// Observers are called in registration order; each one gets every event.
		for (int i = 0; i < m_observerEntities.size(); i++) {
			m_observerEntities.get(i).handleEvent(event);
		}
	}
	
	// go through event que and dispatch
	public void update() {
		for (int i = 0; i < m_delayedEvents.size(); i++) {
			Event tempEvent = m_delayedEvents.get(i);
			
			if (tempEvent.m_dDispatchTime <= TimeUtils.millis()) {
				dispatchEvent(tempEvent);
				// Stepping i back after removal keeps the next event, which shifted into slot i,
				// from being skipped.
				m_delayedEvents.remove(i);
				i--;
			}
		}
	}
	
	// dispose of objects
	public void dispose() {
		// After dispose the lists are null, so this instance must not be used again; the next
		// getInstance() builds a fresh one.
		m_delayedEvents = null;
		m_observerEntities = null;
		m_Instance = null;
	}
	
}
