/*
 * Holds a fixed number of item slots stacked in a column and fills them in order from the first
 * slot. The inventory type decides which events it reacts to: a player inventory takes player add
 * and empty events plus customer payments, and a mixer inventory takes the mixer add and empty
 * events. Adding puts an item in the first empty slot and keeps m_bIsFull in step; emptying clears
 * every slot.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.ixdeno.bitstore.events.game.AddItemToMixerInventoryEvent;
import com.ixdeno.bitstore.events.game.AddItemToPlayerInventoryEvent;
import com.ixdeno.bitstore.events.game.CustomerPaidEvent;
import com.ixdeno.bitstore.events.game.EmptyMixerInventoryEvent;
import com.ixdeno.bitstore.events.game.EmptyPlayerInventoryEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.GameItem;
import com.ixdeno.bitstore.utils.GameEntity;

import java.util.ArrayList;

public class ItemInventory extends GameEntity {
	public enum INVENTORY_TYPE {
		PLAYER,
		MIXER
	}
	private INVENTORY_TYPE m_invType;
	private ArrayList<ItemInventoryBlock> m_iInventory;
	/**
	 * Set when the last slot is filled or when an add finds no empty slot; only
	 * emptyItemToInventory clears it.
	 */
	public boolean m_bIsFull = false;
	private static final int SEPARATION = 9;
	private int m_nMaxBlocks;
	
	public ItemInventory(INVENTORY_TYPE type , int x, int y, int maxSize){
		m_invType = type;
		m_nMaxBlocks = maxSize;
		setPosition(x, y);
	}
	public GameItem getItem(){
		// Reports only the first slot, where the first add lands; null when that slot is empty or
		// there are no slots.
		return m_iInventory.size() == 0 ? null : m_iInventory.get(0).getItem();
	}
	
	public void setPosition(int x, int y){
		// Rebuilds every block, so calling this again drops any items already held.
		m_iInventory = new ArrayList<ItemInventoryBlock>();
		for(int i = 0; i < m_nMaxBlocks; i++){
			ItemInventoryBlock tempBlock = new ItemInventoryBlock(x, y);
			// Block i sits at y minus i * (block height + SEPARATION), so slot 0 is at y and the
			// rest step away from it.
			tempBlock.setPosition(x, (int)(y - (tempBlock.m_spBoxSprite.getGDXBounds().height + SEPARATION)*i));
			m_iInventory.add(tempBlock);
		}
	}
	
	@Override
	public void update(double time) {

	}
	
	public ArrayList<ItemInventoryBlock> getInventory() {
		return this.m_iInventory;
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		for(int i = 0; i < m_iInventory.size(); i++) {
			m_iInventory.get(i).render(spriteBatch);
		}
	}

	@Override
	public boolean isEntityTouched(int x, int y) {
		return false;
	}

	@Override
	public void handleEvent(Event event) {
		if(m_invType.equals(INVENTORY_TYPE.PLAYER)){
			if(event instanceof AddItemToPlayerInventoryEvent){
				AddItemToPlayerInventoryEvent itemAddEvent =  (AddItemToPlayerInventoryEvent) event;
				addItemToInventory(itemAddEvent.m_giItem);
			}
			// This is a separate if, not else-if, from the add check above, so an add event is
			// still tested against the empty and paid cases.
			if(event instanceof EmptyPlayerInventoryEvent){
				System.out.println("Empty INV");
				emptyItemToInventory();
			}else if(event instanceof CustomerPaidEvent){
				CustomerPaidEvent paidEvent = (CustomerPaidEvent) event;
				// A payment clears the slots first, so the money item lands in slot 0.
				emptyItemToInventory();
				addItemToInventory(paidEvent.m_money);
			}
		}else if(m_invType.equals(INVENTORY_TYPE.MIXER)){
			if(event instanceof AddItemToMixerInventoryEvent){
				AddItemToMixerInventoryEvent itemAddEvent =  (AddItemToMixerInventoryEvent) event;
				addItemToInventory(itemAddEvent.m_giItem);
			}
			if(event instanceof EmptyMixerInventoryEvent){
				emptyItemToInventory();
			}
		}		
	}

	public void addItemToInventory(GameItem item){
		// Scans for the first slot with no item: with three slots and items in slots 0 and 1,
		// addIndex stops at 2, the item goes there and the inventory is marked full. If every slot
		// is taken, the item is not stored and only the flag is set.
		int addIndex = 0;
		for(int i = 0; i < m_iInventory.size(); i++){
			if(m_iInventory.get(i).getItem() == null)
				break;
			addIndex++;	
		}
		if(addIndex == m_iInventory.size()){
			m_bIsFull = true;
		}else{
			m_iInventory.get(addIndex).setItem(item);
			if(addIndex == m_iInventory.size() - 1){
				m_bIsFull = true;
			}
		}
	}
	
	public boolean isInventoryFull(){
		return m_bIsFull;
	}
	
	public void emptyItemToInventory(){
		for(int i = 0; i < m_iInventory.size(); i++){
			m_iInventory.get(i).setItem(null);
		}
		m_bIsFull = false;
	}
}
