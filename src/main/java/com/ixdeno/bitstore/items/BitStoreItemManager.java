package com.ixdeno.bitstore.items;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.MathUtils;
import com.ixdeno.bitstore.BitStoreContentLoader;

import java.util.HashMap;

/**Notes: Make sure the serialised int of each item id corresponds to the id its assigned
 */
public class BitStoreItemManager {
    /**Enum representing all the items in the app*/
    public enum ITEM_IDS{
        /**
         * Item ids are the ordinals of these constants, so reordering or inserting a constant
         * changes every stored id.
         */
        HEALTH,
        MANA,
        SWORD,
        SHIELD,
        BOOK,
        SWORD_HEALTH,
        SWORD_MANA,
        SHIELD_HEALTH,
        SHIELD_MANA,
        BOOK_HEALTH,
        BOOK_MANA
    }

    /**
     * Both bounds are 0 and are not used by the methods below.
     */
    public static final int MAX_ITEM_ID = 0;
    public static final int MIN_ITEM_ID = 0;

    /**Singleton instance of this object */
    private static BitStoreItemManager m_Instance = null;
    /**Pool of game items*/
    private HashMap<Integer, GameItem> m_itemPool = null;

    /**
     * Private so that instances only come from getInstance.
     */
    private BitStoreItemManager(){
        this.loadItems();
    }

    /**
     * Only HEALTH is put in the pool here; the other item getters build new items on each call and
     * do not add them.
     */
    private void loadItems(){
        this.m_itemPool = new HashMap<Integer, GameItem>();
        // The content loader must be ready before the first getInstance call, or this read fails.
        Texture tempTex = BitStoreContentLoader.getInstance().m_tGameSpriteSheet;

        // The four coordinates are passed to Rectangle as x, y, width and height, so 608 and 903
        // end up as the size, not as a corner.
        GameItem tempItem = new GameItem(tempTex,562, 851, 608, 903, ITEM_IDS.HEALTH.ordinal(), 10);

        this.m_itemPool.put(ITEM_IDS.HEALTH.ordinal(), tempItem);
    }

    /**
     * Returns a random item id
     * @return outItemId: ID of an item
     * */
    public int getRandomItemId(){
        // MathUtils.random with int bounds includes both ends, so the range is 0 to size minus 1;
        // an empty pool gives 0 to -1.
        int randomRequestID = MathUtils.random(0, this.m_itemPool.keySet().size()-1);
        //Uses the generated ID to grab a valid random ID

        return (int)this.m_itemPool.keySet().toArray()[randomRequestID];
    }

    /**
     * Never returns an unknown id's item; it falls back to id 0, which is HEALTH while that stays
     * in the pool.
     */
    public GameItem getItemById(int id){
        int outItemId = id;

        // Unknown ids fall back to item 0
        if(! this.m_itemPool.containsKey(outItemId)){
            outItemId = 0;
        }

        // Returns null if id 0 is also missing from the pool.
        return this.m_itemPool.get(outItemId);
    }

    /**Attempts to add a new item to the pool*/
    public void addItem(GameItem item){
        // An existing item with the same id is replaced.
        this.m_itemPool.put(item.m_nItemID, item);
    }

    /**
     * Returns the instance of the ItemManager
     * @return returnInstance: instance of the itemManager expected to be used
     */
    public static BitStoreItemManager getInstance(){
        // Lazy creation with no locking, so the first call should come from one thread.
        if(m_Instance == null){
            m_Instance = new BitStoreItemManager();
        }

        return m_Instance;
    }


    /**Clears resources being used*/
    public void dispose(){
        // After dispose the next getInstance builds a new manager and reloads the pool.
        m_Instance = null;
        this.m_itemPool = null;
    }

    /**
     *      Gets a specific type of item
     *      <p>
     *      Artist: Use the following methods to construct the items knowing their coordinates on the sprite sheet
     *      eg. If the items were already on the spritesheet you could use this as a template to break the sprite sheet
     *      into the individual items.
     */

    public GameItem getManaPotion(){
        // Each call builds a new GameItem, so two calls never return the same object.
        int itemId = ITEM_IDS.MANA.ordinal();
        int itemCost = 15;
        return new GameItem(BitStoreContentLoader.getInstance().m_tGameSpriteSheet ,609, 851, 655, 903, itemId, itemCost);
    }

    public GameItem getBasicSword(){
        int itemId = ITEM_IDS.SWORD.ordinal();
        int itemCost = 25;
        return new GameItem(BitStoreContentLoader.getInstance().m_tGameSpriteSheet ,562, 905, 608, 957, itemId, itemCost);
    }

    public GameItem getHealthSword(){
        int itemId = ITEM_IDS.SWORD_HEALTH.ordinal();
        int itemCost = 50;
        return new GameItem(BitStoreContentLoader.getInstance().m_tGameSpriteSheet ,609, 959, 655, 1011, itemId, itemCost);
    }

    public GameItem getManaSword(){
        int itemId = ITEM_IDS.SWORD_MANA.ordinal();
        int itemCost = 60;
        return new GameItem(BitStoreContentLoader.getInstance().m_tGameSpriteSheet ,712, 851, 758, 903, itemId, itemCost);
    }

    public GameItem getBasicShield(){
        int itemId = ITEM_IDS.SHIELD.ordinal();
        int itemCost = 30;
        return new GameItem(BitStoreContentLoader.getInstance().m_tGameSpriteSheet ,609, 905, 655, 957, itemId, itemCost);
    }

    public GameItem getHealthShield(){
        int itemId = ITEM_IDS.SHIELD_HEALTH.ordinal();
        int itemCost = 60;
        return new GameItem(BitStoreContentLoader.getInstance().m_tGameSpriteSheet ,761, 851, 807, 900, itemId, itemCost);
    }

    public GameItem getManaShield(){
        int itemId = ITEM_IDS.SHIELD_MANA.ordinal();
        int itemCost = 70;
        return new GameItem(BitStoreContentLoader.getInstance().m_tGameSpriteSheet ,810, 851, 856, 900, itemId, itemCost);
    }

    public GameItem getBasicBook(){
        int itemId = ITEM_IDS.BOOK.ordinal();
        int itemCost = 50;
        return new GameItem(BitStoreContentLoader.getInstance().m_tGameSpriteSheet ,562, 959, 608, 1011, itemId, itemCost);
    }

    public GameItem getHealthBook(){
        int itemId = ITEM_IDS.BOOK_HEALTH.ordinal();
        int itemCost = 100;
        return new GameItem(BitStoreContentLoader.getInstance().m_tGameSpriteSheet ,872, 715, 918, 767, itemId, itemCost);
    }

    public GameItem getManaBook(){
        int itemId = ITEM_IDS.BOOK_MANA.ordinal();
        int itemCost = 120;
        return new GameItem(BitStoreContentLoader.getInstance().m_tGameSpriteSheet ,872, 769, 918, 821, itemId, itemCost);
    }

    /**
     * <p>
     *      Mixes two items in to a new item.
     *      <p>
     *      Artist: These are the base combinations,
     *      make sure to include the right combinations that make sense
     *      </p>
     *      This method allows you to get the new item without having to worry about
     *      knowing the type of item combinations.
     *      Returns null when the two items don't combine.
     * </p>
     */
    public GameItem produceMixedItem(GameItem item1, GameItem item2){
        // Order matters: item1 must be the potion and item2 the base item; swapping them gives
        // null.
        GameItem outItem = null;

        // Both items must be non-null, since their ids are read directly.
        if(item1.m_nItemID == ITEM_IDS.HEALTH.ordinal()){
            if(item2.m_nItemID == ITEM_IDS.SWORD.ordinal()){
                outItem = this.getHealthSword();
            }else if(item2.m_nItemID == ITEM_IDS.SHIELD.ordinal()){
                outItem = this.getHealthShield();
            }else if(item2.m_nItemID == ITEM_IDS.BOOK.ordinal()){
                outItem = this.getHealthBook();
            }

        }else if(item1.m_nItemID == ITEM_IDS.MANA.ordinal()){
            if(item2.m_nItemID == ITEM_IDS.SWORD.ordinal()){
                outItem = this.getManaSword();
            }else if(item2.m_nItemID == ITEM_IDS.SHIELD.ordinal()){
                outItem = this.getManaShield();
            }else if(item2.m_nItemID == ITEM_IDS.BOOK.ordinal()){
                outItem = this.getManaBook();
            }

        }


        // Returns null for any pair not listed above, including two potions.
        return outItem;
    }

}
