/*
 * Runs a mix timer on a mixer chest and turns the result into an item. onEnter resets the chest's
 * progress bar and schedules the first step one delay ahead. onUpdate advances the bar one step
 * each time that deadline passes, and onDraw renders it. On completion it combines the two mixer
 * slots, trying both orders, empties the mixer, and then either puts the result back and waits for
 * pickup or returns to idle.
 */
package com.ixdeno.bitstore.states.mixerbox;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.ixdeno.bitstore.entities.MixerChest;
import com.ixdeno.bitstore.events.game.AddItemToMixerInventoryEvent;
import com.ixdeno.bitstore.events.game.EmptyMixerInventoryEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.items.BitStoreItemManager;
import com.ixdeno.bitstore.items.GameItem;
import com.ixdeno.bitstore.states.game.MainGameState;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;

public class MixingBoxMixingState extends GameState<MixerChest> {

	/**
	 * Absolute time in milliseconds, compared against TimeUtils.millis(), at which the bar takes
	 * its next step.
	 */
	private double m_dNextUpdate;
	/**
	 * Milliseconds between steps, so a full mix takes this times the number of steps the bar
	 * needs.
	 */
	private double m_dDelay = 1000f;
	
	@Override
	public void onEnter(MixerChest owner) {
		m_dNextUpdate = TimeUtils.millis() +m_dDelay;
		owner.getProgressBar().resetProgress();
	}

	@Override
	public void onUpdate(MixerChest owner) {
		// The next deadline is set from the current time, not from the old deadline, so late
		// frames push later steps back. For example, a frame at 1030 with a deadline of 1000 sets
		// the next deadline to 2030.
		if(m_dNextUpdate < TimeUtils.millis()) {
			owner.getProgressBar().stepForward();
			m_dNextUpdate = TimeUtils.millis() +m_dDelay;
		}
		
		if(owner.getProgressBar().isProgressComplete()) {
			GameItem item1 = MainGameState.getInstance().getMixerInventory().getInventory().get(0).getItem();
			GameItem item2 = MainGameState.getInstance().getMixerInventory().getInventory().get(1).getItem();
			
			GameItem itemTry = BitStoreItemManager.getInstance().produceMixedItem(item1, item2);
			
			// A null result means this order has no mix, so the swapped order is tried, and A with
			// B matches either way round.
			if(itemTry == null) {
				itemTry = BitStoreItemManager.getInstance().produceMixedItem(item2, item1);
			}
			// The mixer is emptied in both outcomes, so a failed mix still uses up both inputs.
			GDXGameEventDispatcher.getInstance().dispatchEvent(new EmptyMixerInventoryEvent());
			
			if(itemTry == null) {
				owner.getFSM().changeState(new MixerBoxIdleState());
			}else {
				// The result goes into the just-emptied mixer, where the pickup states later hand
				// it to the player.
				GDXGameEventDispatcher.getInstance().dispatchEvent(new AddItemToMixerInventoryEvent(itemTry));
				owner.getFSM().changeState(new MixerBoxPickupIdleState());
			}
		}
	}

	@Override
	public void onDraw(MixerChest owner, SpriteBatch canvas) {
		owner.getProgressBar().render(canvas);
	}

	@Override
	public void onExit(MixerChest owner) {
		
	}

	@Override
	public void handleEvent(MixerChest owner, Event event) {
		
	}

}
