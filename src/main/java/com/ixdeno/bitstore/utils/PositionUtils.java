package com.ixdeno.bitstore.utils;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;

/* 
 * POSITIONUTILS CLASS
 *  
 *   - contains methods used for position in screen methods
 *   - public methods
 *   	- isPointinRect
 *   	- distanceBetweenPoints
 *   	- centerTextInRect
 *   	- doRectanglesIntersect2
 *   	- doRectanglesIntersect
 */
public class PositionUtils {

	private static PositionUtils m_Instance = null;
	
	/* singleton related */
	public static PositionUtils getInstance() {
		if (m_Instance == null) {
			m_Instance = new PositionUtils();
		}
		return m_Instance;
	}
	
	private PositionUtils() {
		
	}
	
	/* methods */
	
	// Checks whether a given point (x,y) is within the given Rect.
	public boolean isPointinRect(int x, int y, Rectangle rect) {  
		
		int xHigh, yHigh, xLow, yLow;
		// Rectangle edges are scaled to screen coordinates first, so x and y must be raw screen
		// coordinates; edges are inclusive.
		xHigh = ScreenSizeManager.getInstance().getCorrectedX((int)(rect.x + rect.width));
		yHigh = ScreenSizeManager.getInstance().getCorrectedY((int)(rect.y + rect.height));
		xLow = ScreenSizeManager.getInstance().getCorrectedX((int)rect.x);
		yLow = ScreenSizeManager.getInstance().getCorrectedY((int)rect.y);
		if (x >= xLow && x <= xHigh && y >= yLow && y <= yHigh) {
			return true;
		} 
		else {
			return false;
		}
   }

	// Finds the distance between two points.
	public double distanceBetweenPoints(double x1, double y1, double x2, double y2) { 
		// Plain Euclidean distance, e.g. (0,0) to (3,4) gives 5.
		double distance = Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
		return distance;
	}

	// Takes in a string that is shown on the screen,
	// returns the position that centers it in the container based on its text bounds.
	public Vector2 centerTextInRect(BitmapFont font, String text, Rectangle container) { 
		GlyphLayout textBounds = new GlyphLayout(font, text); 
		float newX = (container.width - (textBounds.width)) / 2 + container.x;
		// Adds text height because the font draws from its top line, so y is the top of centered
		// text.
		float newY = ((container.height - (textBounds.height)) / 2)  + (textBounds.height) + container.y;
		return new Vector2(newX, newY);
	}
	
	// Check whether two rectangles intersect
	public boolean doRectanglesIntersect2(Rectangle rect1, Rectangle rect2) {
		
		// Edges that only touch count as intersecting, since comparisons are strict.
		if(rect1.x > rect2.x + rect2.width) { return false; }
		if(rect2.x > rect1.x + rect1.width) { return false; }
		if(rect1.y > rect2.y + rect2.height) { return false; }
		if(rect2.y > rect1.y + rect1.height) { return false; }
		
		return true;
	}
	
	// Check whether two rectangles intersect
	public boolean doRectanglesIntersect(Rectangle rect1, Rectangle rect2) {
		// Same test as doRectanglesIntersect2 in one condition; touching edges count as
		// intersecting.
		if (rect1.x > rect2.x + rect2.width || rect2.x > rect1.x + rect1.width ||
			rect1.y > rect2.y + rect2.height || rect2.y > rect1.y + rect1.height) {
			return false;
		}
		return true;
	}
	
}
