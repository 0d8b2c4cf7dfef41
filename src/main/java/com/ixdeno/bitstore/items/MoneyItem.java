package com.ixdeno.bitstore.items;

import com.ixdeno.bitstore.BitStoreContentLoader;

/**Money item class representing a game item*/
public class MoneyItem extends GameItem {

    /*
       Artist:If you want to change the sprite coordinates , this is the place to look
     */
    public MoneyItem(int amount){
       // Id -1 keeps money outside the ordinal range used by item ids.
       super(BitStoreContentLoader.getInstance().m_tGameSpriteSheet,
               663, 850, 708, 903, -1, amount);

    }

}
