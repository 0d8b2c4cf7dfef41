/*
 * Moving state of the player. Each frame it turns the player toward its heading, moves it, and
 * then advances the walk animation on a timer. On exit the sprite is set to the first frame of the
 * current direction.
 */
package com.ixdeno.bitstore.states.player;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.ixdeno.bitstore.entities.Player;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;

public class WalkingState extends GameState<Player> {

	@Override
	public void onUpdate(Player owner) {
		owner.FaceDirection();
		owner.Move();
			
		// A frame advances once the timer has passed while the player is still short of its
		// destination. Setting resetAnim forces one step at once, and that flag is cleared below.
		if((owner.m_dNextFrame < TimeUtils.millis() && owner.isAtDestination() == false) || owner.resetAnim == true) {
			int maxFrames = owner.m_animationMap.get(owner.m_currDir).size();
			// The modulo wraps the index. With 4 frames, index 3 goes to 0.
			owner.m_nCurrentFrame = (owner.m_nCurrentFrame+1)%maxFrames;
			owner.m_srcPos = owner.m_animationMap.get(owner.m_currDir).get(owner.m_nCurrentFrame);
			owner.m_dNextFrame = TimeUtils.millis()+owner.m_dAnimationDelay;
			owner.resetAnim = false;
		}
	}

	@Override
	public void onDraw(Player owner, SpriteBatch canvas) {
		
	}

	@Override
	public void onEnter(Player owner) {
	}

	@Override
	public void onExit(Player owner) {
		// Frame 0 of the facing direction serves as the standing pose once walking ends.
		owner.m_srcPos = owner.m_animationMap.get(owner.m_currDir).get(0);
	}

	@Override
	public void handleEvent(Player owner, Event event) {
	}

}
