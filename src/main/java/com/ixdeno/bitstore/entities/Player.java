/*
 * Represents the player character, which walks toward touched points and is drawn from one
 * sprite-sheet frame that depends on the direction it faces. A touch stores a destination, and the
 * entity's state machine switches to WalkingState unless that point already lies inside the
 * player's rectangle. Move steps the rectangle toward the destination and falls back to IdleState
 * once a call leaves the position unchanged. FaceDirection picks the animation row from the angle
 * to the destination. Neither Move nor FaceDirection is called within this class.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameStateMachine;
import com.ixdeno.bitstore.states.player.IdleState;
import com.ixdeno.bitstore.states.player.WalkingState;
import com.ixdeno.bitstore.utils.GameEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class Player extends GameEntity {
	// ==============================================================//
	// START MEMBER VARIABLES //
	// ==============================================================//

	private boolean flipX;
	/**
	 * Movement speed in pixels per second; Move scales it by the frame delta.
	 */
	private int m_nSpeed;
	/**
	 * Per-call step in pixels, for example 300 * 0.016s = 4.8; it is also the dead zone within
	 * which an axis stops moving.
	 */
	private double m_nNewSpeed;
	public enum ANIMATION_DIR {
		DOWN, UP, LEFT, RIGHT
	};

	public double m_dNextFrame;

	public boolean m_bIsPlaying = false;
	public int m_nCurrentFrame = 0;
	public double m_dAnimationDelay = 500;

	/**
	 * Set to true whenever FaceDirection changes the facing direction; nothing in this class
	 * clears it.
	 */
	public boolean resetAnim;
	public int moveThreshold = 6;

	/**
	 * Frames for each direction, as source rectangles on the shared sprite sheet; loadAnimations
	 * fills DOWN, UP and LEFT.
	 */
	public HashMap<ANIMATION_DIR, ArrayList<Rectangle>> m_animationMap = new HashMap<ANIMATION_DIR, ArrayList<Rectangle>>();
	public Vector2 m_v2Destination = new Vector2();
	public Vector2 m_v2LastPosition;

	// Finite State Machine for Player Entity
	private GameStateMachine<Player> m_myFSM;

	/**
	 * Facing direction; FaceDirection compares it before and after to decide whether to set
	 * resetAnim.
	 */
	public ANIMATION_DIR m_currDir;

	// ==============================================================//
	// END MEMBER VARIABLES //
	// ==============================================================//

	// ==============================================================//
	// START MEMBER FUNCTIONS //
	// ==============================================================//

	public Player(int x, int y) {
		this.flipX = false;
		this.resetAnim = false;
		// Screen rectangle at 89x136; render stretches the source frame to this size.
		m_destPos = new Rectangle(x, y, 89, 136);
		// Must run before the next line, which reads the first DOWN frame from the map.
		loadAnimations();
		// Source region on the sprite sheet that render draws from.
		m_srcPos = this.m_animationMap.get(ANIMATION_DIR.DOWN).get(0);
		m_v2Destination = new Vector2();
		m_currDir = ANIMATION_DIR.DOWN;
		this.m_nSpeed = 300;
		m_v2LastPosition = new Vector2();
		m_myFSM = new GameStateMachine<Player>(this);
		// The state machine starts idle.
		m_myFSM.changeState(new IdleState());

	}

	public Rectangle getBounds() {
		return m_destPos;
	}

	@Override
	public void update(double dt) {
		// Per-frame behaviour lives entirely in the current FSM state; the dt argument is not used
		// here.
		this.m_myFSM.onUpdate();
	}

	public void loadAnimations() {
		ArrayList<Rectangle> frameList = new ArrayList<Rectangle>();

		int width = 89;
		int height = 149;

		frameList.add(new Rectangle(1, 712, width, height));
		frameList.add(new Rectangle(91, 712, width, height));
		frameList.add(new Rectangle(181, 712, width, height));
		this.m_animationMap.put(ANIMATION_DIR.DOWN, frameList);
		
		ArrayList<Rectangle> frameListUp = new ArrayList<Rectangle>();
		// UP frames share DOWN's x offsets and sit one row lower on the sheet.
		frameListUp.add(new Rectangle(1, 861, width, height));
		frameListUp.add(new Rectangle(91, 861, width, height));
		frameListUp.add(new Rectangle(181, 861, width, height));
		this.m_animationMap.put(ANIMATION_DIR.UP, frameListUp);
		
		ArrayList<Rectangle> frameListLeft = new ArrayList<Rectangle>();
		// The side animation has only two frames and is 146 tall; a right-facing look reuses it
		// with flipX.
		frameListLeft.add(new Rectangle(271, 712, width, 146));
		frameListLeft.add(new Rectangle(370, 712, width, 146));
		this.m_animationMap.put(ANIMATION_DIR.LEFT, frameListLeft);
	}

	@Override
	public void render(SpriteBatch spriteBatch) {

		// Draws the current source frame into m_destPos; flipX mirrors it horizontally.
		spriteBatch.draw(BitStoreContentLoader.getInstance().m_tGameSpriteSheet,
				(int) m_destPos.x, (int) m_destPos.y, (int) m_destPos.width,
				(int) m_destPos.height, (int) m_srcPos.x, (int) m_srcPos.y,
				(int) m_srcPos.width, (int) m_srcPos.height, this.flipX, false);

		// State-specific drawing happens after the sprite, so it appears on top.
		this.m_myFSM.onDraw(spriteBatch);

	}

	@Override
	public boolean isEntityTouched(int x, int y) {
		return false;
	}

	@Override
	public void handleEvent(Event event) {
		if (event instanceof TouchEvent){
			TouchEvent touch = (TouchEvent)event;
			// Uses the unprojected coordinates, so the destination is in the same world space as
			// m_destPos.
			goToDestination(touch.m_unprojectedX, touch.m_unprojectedY);
		}
		// Every event, including the touch just handled, is also passed to the current state.
		m_myFSM.handleEvent(event);
	}

	// Set the player's destination; returns true if already there
	public boolean goToDestination(int worldCoorX, int worldCoorY) {
		// Negative y is clamped to 0.
		if (worldCoorY <= 0){
			worldCoorY = 0;
		}
		this.m_v2Destination.set(worldCoorX, worldCoorY);

		if (isAtDestination()) {
			return true;
		} else {
			// Else switch to walking state and move player
			m_myFSM.changeState(new WalkingState());
			return false;
		}
	}
	
	
	public void Move(){
		// Recomputed on every call from the current frame delta, so the step stays proportional to
		// elapsed time.
		this.m_nNewSpeed = (double) (this.m_nSpeed)
				* Gdx.graphics.getDeltaTime();
		// If the previous call produced no movement (both axes in their dead zone or blocked at a
		// limit), the player goes idle.
		if (m_destPos.x == m_v2LastPosition.x && m_destPos.y == m_v2LastPosition.y){
			this.m_myFSM.changeState(new IdleState());
		}
		else{
			// Snapshot before moving so the next call can detect a stall.
			m_v2LastPosition.x = m_destPos.x;
			m_v2LastPosition.y = m_destPos.y;
			// Horizontal movement aims the rectangle's centre (x + 44.5 for width 89) at the
			// destination x.
			if (Math.abs(m_v2Destination.x
					- (m_destPos.x + m_destPos.width / 2)) > m_nNewSpeed) {
				
				if (m_v2Destination.x < m_destPos.x
						+ m_destPos.width / 2) {
					// Moving left is allowed only while x is above 862 - 697 = 165.
					if (m_destPos.x > 862 - 697) {
						this.m_destPos.x -= m_nNewSpeed;
					}
				} else if (m_v2Destination.x > m_destPos.x
						+ m_destPos.width / 2
						&& m_destPos.x + m_destPos.width / 2 < 835) {
					this.m_destPos.x += m_nNewSpeed;

				}
			}

			// moving vertically
			if (Math.abs(m_v2Destination.y
					- (m_destPos.y + m_destPos.height / 2)) > m_nNewSpeed) {
				if (m_v2Destination.y < m_destPos.y
						+ m_destPos.height / 2) {
					if (m_destPos.y > 0) {
						this.m_destPos.y -= m_nNewSpeed;
					}
				} else if (m_v2Destination.y > m_destPos.y
						+ m_destPos.height / 2
						&& m_destPos.y
								+ m_destPos.height / 2 < 380) {
					this.m_destPos.y += m_nNewSpeed;
				}
			}
		}
	}

	public void FaceDirection() {

		// Absolute atan2 gives an angle from 0 to pi between the player's centre and the
		// destination, ignoring whether it is above or below.
		double angle = MathUtils.atan2(m_v2Destination.y - (m_destPos.y + (int)m_destPos.height / 2),
				m_v2Destination.x - ((int)m_destPos.x  + (int)m_destPos.width / 2));
		angle = Math.abs(angle);
		ANIMATION_DIR prevDir = m_currDir;
		// destination has a smaller y than the player's centre
		if ((int)m_v2Destination.y < (int)m_destPos.y + (int)m_destPos.height / 2) {
			this.m_currDir = ANIMATION_DIR.DOWN;
			flipX = false;
		}
		// destination has a greater y than the player's centre
		else if ((int)m_v2Destination.y > (int)m_destPos.y + (int)m_destPos.height / 2) {
			this.m_currDir = ANIMATION_DIR.UP;
			flipX = false;

		}

		// mostly horizontal movement uses the side animation, flipped for the right side
		if (angle <= 3.2f && angle > 2.5f) {
			this.m_currDir = ANIMATION_DIR.LEFT;
			flipX = false;

		} else if (angle >= 0 && angle < 1.f) {

			this.m_currDir = ANIMATION_DIR.LEFT;
			flipX = true;

		}
		
		if (!prevDir.equals(this.m_currDir)){
			this.resetAnim = true;
		}		
	}

	public boolean reachLimitY() {
		// True at or beyond y 0 or 320.
		if (m_destPos.y >= 320 || m_destPos.y <= 0) {
			return true;
		}
		return false;
	}

	public boolean isAtDestination() {
		// True when the destination point lies within the player's rectangle.
		return m_destPos.contains(m_v2Destination.x, m_v2Destination.y);
	}
	// ==============================================================//
	// END MEMBER FUNCTIONS //
	// ==============================================================//
}
