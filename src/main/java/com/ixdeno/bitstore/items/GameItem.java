package com.ixdeno.bitstore.items;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Rectangle;

/**
 *      Game item drawn from a region of a texture, with an id and a cost.
 */
public class GameItem {

    /**Field used to represent the unique ID of the item*/
    public int m_nItemID;

    /**Source coordinates of where to grab the item in the texture*/
    public Rectangle m_srcCoordinates;

    /**Texture containing the item*/
    public Texture m_texItemTexture;

    /**Cost of item used to satisfy*/
    public int m_nItemCost;

    /**
     * The last four ints go straight into Rectangle as x, y, width and height, despite the
     * corner-style parameter names.
     */
    public GameItem(Texture texture, int srcTopX,
                    int srcTopY, int srcBottomX, int srcBottomY, int id, int cost){
        this.m_srcCoordinates = new Rectangle(srcTopX, srcTopY, srcBottomX, srcBottomY);
        this.m_nItemCost = cost;
        this.m_nItemID = id;
        this.m_texItemTexture = texture;

    }

}
