/*
 * Holds per-level rules: the goal value for a level and the item unlocks that a level triggers. It
 * is a lazily created singleton whose GameEntity methods do nothing. Its only outward effect is
 * dispatching ShopUIUnlockItem and UnlockAvailableItemEvent through the shared event dispatcher.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.events.game.ShopUIUnlockItem;
import com.ixdeno.bitstore.events.game.UnlockAvailableItemEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.BitStoreItemManager;
import com.ixdeno.bitstore.items.GameItem;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.GameEntity;

public class LevelManager extends GameEntity {
	private static LevelManager m_Instance = null;
	
	private LevelManager() { };
	
	/**
	 * Created on the first call; with the constructor private, this is the only way to get an
	 * instance.
	 */
	public static LevelManager getInstance() {
		if (m_Instance == null) {
			m_Instance = new LevelManager();
		}
		return m_Instance;
	}

	@Override
	public void update(double time) { }

	@Override
	public void render(SpriteBatch spriteBatch) { }

	@Override
	public boolean isEntityTouched(int x, int y) {
		return false;
	}

	@Override
	public void handleEvent(Event event) {
	}
	
	public int getLevelGoal(int level){
		// Grows quadratically: level 1 gives 50 + 50 + 125 = 225, level 2 gives 200 + 100 + 125 =
		// 425, and level 3 gives 450 + 150 + 125 = 725.
		return (level*level*50) + (level*50) +125;
	}

	/**
	 * Levels 2 to 5 each unlock one item in the shop UI and then make that item and related ones
	 * available; any other level dispatches nothing. The number passed to ShopUIUnlockItem is 2, 3
	 * and 4 for levels 2 to 4, and 1 for level 5. Within each level, the ShopUIUnlockItem event
	 * goes out before the availability events. Level 5 adds three mana items, and levels 2 to 4
	 * each add one health item.
	 */
	public void signalUnlockShopUI(int level) {
		if(level == 5) {
			GameItem tempItem = BitStoreItemManager.getInstance().getManaPotion();
			GDXGameEventDispatcher.getInstance().dispatchEvent(new ShopUIUnlockItem(1, tempItem));
			
			GDXGameEventDispatcher.getInstance().dispatchEvent(new UnlockAvailableItemEvent(tempItem));
			
			/* Unlock all mana items */
			GDXGameEventDispatcher.getInstance().dispatchEvent(new UnlockAvailableItemEvent(BitStoreItemManager.getInstance().getManaSword()));
			GDXGameEventDispatcher.getInstance().dispatchEvent(new UnlockAvailableItemEvent(BitStoreItemManager.getInstance().getManaShield()));
			GDXGameEventDispatcher.getInstance().dispatchEvent(new UnlockAvailableItemEvent(BitStoreItemManager.getInstance().getManaBook()));
		} else if(level == 2) {
			GameItem tempItem = BitStoreItemManager.getInstance().getBasicSword();
			GDXGameEventDispatcher.getInstance().dispatchEvent(new ShopUIUnlockItem(2, tempItem));
			GDXGameEventDispatcher.getInstance().dispatchEvent(new UnlockAvailableItemEvent(tempItem));
			
			GDXGameEventDispatcher.getInstance().dispatchEvent(new UnlockAvailableItemEvent(BitStoreItemManager.getInstance().getHealthSword()));
		} else if(level == 3) {
			GameItem tempItem = BitStoreItemManager.getInstance().getBasicShield();
			GDXGameEventDispatcher.getInstance().dispatchEvent(new ShopUIUnlockItem(3, tempItem));
			GDXGameEventDispatcher.getInstance().dispatchEvent(new UnlockAvailableItemEvent(tempItem));
			
			GDXGameEventDispatcher.getInstance().dispatchEvent(new UnlockAvailableItemEvent(BitStoreItemManager.getInstance().getHealthShield()));
		} else if(level == 4) {
			GameItem tempItem = BitStoreItemManager.getInstance().getBasicBook();
			GDXGameEventDispatcher.getInstance().dispatchEvent(new ShopUIUnlockItem(4, tempItem));
			GDXGameEventDispatcher.getInstance().dispatchEvent(new UnlockAvailableItemEvent(tempItem));
			
			GDXGameEventDispatcher.getInstance().dispatchEvent(new UnlockAvailableItemEvent(BitStoreItemManager.getInstance().getHealthBook()));
		}
	}
}
