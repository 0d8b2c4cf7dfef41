/*
 * Moves items from the player into a mixer chest after the chest has been touched from idle. Each
 * frame the player's bounds are tested against the chest sprite's bounds. On overlap, if the
 * player carries an item, it sends an add-to-mixer event with that item and then an empty-player
 * event. Once the mixer inventory reports full, the chest switches to MixingBoxMixingState. A
 * touch off the chest cancels back to MixerBoxIdleState.
 */
package com.ixdeno.bitstore.states.mixerbox;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.entities.MixerChest;
import com.ixdeno.bitstore.events.game.AddItemToMixerInventoryEvent;
import com.ixdeno.bitstore.events.game.EmptyPlayerInventoryEvent;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.items.GameItem;
import com.ixdeno.bitstore.states.game.MainGameState;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.PositionUtils;

public class MixerBoxAwaitingPlayerState extends GameState<MixerChest> {

	@Override
	public void onEnter(MixerChest owner) {
	}

	@Override
	public void onUpdate(MixerChest owner) {
		if(PositionUtils.getInstance().doRectanglesIntersect(owner.m_chestSprite.getGDXBounds(), MainGameState.getInstance().m_plyPlayer.getBounds())) {
			// A null item means the player is empty-handed. In that case nothing is sent and the
			// wait goes on.
			if(MainGameState.getInstance().m_invPlayerInv.getItem() != null) {
				// The item is kept in a local before the player's inventory is emptied, so the add
				// event still carries it.
				GameItem tempItem = MainGameState.getInstance().m_invPlayerInv.getItem();
				
				GDXGameEventDispatcher.getInstance().dispatchEvent(new AddItemToMixerInventoryEvent(tempItem));
				GDXGameEventDispatcher.getInstance().dispatchEvent(new EmptyPlayerInventoryEvent());
		
				// Fullness is checked only after the item has been added. If the mixer is not yet
				// full, for example after the first of the two items the mixing state reads from
				// slots 0 and 1, the chest stays here for the next item.
				if(MainGameState.getInstance().getMixerInventory().isInventoryFull() == true) {
					owner.getFSM().changeState(new MixingBoxMixingState());
				}
			}
		}
	}

	@Override
	public void onDraw(MixerChest owner, SpriteBatch canvas) {
	}

	@Override
	public void onExit(MixerChest owner) {
		
	}

	@Override
	public void handleEvent(MixerChest owner, Event event) {
		
		if(event instanceof TouchEvent) {
			TouchEvent touch = (TouchEvent)event;
			if(owner.isEntityTouched(touch.m_TouchX, touch.m_TouchY) == false) {
				owner.getFSM().changeState(new MixerBoxIdleState());
			}
		}
	}

}
