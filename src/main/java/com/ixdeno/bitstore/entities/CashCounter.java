/*
 * Shows the player's cash as a symbol-prefixed amount centered on a background sprite. It handles
 * AddCashToPlayer events by adding the amount, playing a ding and starting a floating "+$" text.
 * setCash() keeps the number, the display string and the draw position in step, while update and
 * render also drive the floating text and the counter's own state machine.
 */
package com.ixdeno.bitstore.entities;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.events.game.AddCashToPlayer;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameStateMachine;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;
import com.ixdeno.bitstore.utils.PositionUtils;

public class CashCounter extends GameEntity {

	public int m_nCashAmount;
	public String m_sCurrencySymbol;
	public String m_sCashDisplayText;
	
	public GDXSprite m_spCashBG;
	
	private GameStateMachine<CashCounter> m_myFSM;
	
	private FloatingText m_ftFloatingText;
	
	/**
	 * setCash needs m_spCashBG and the currency symbol in place, because it builds the text from
	 * the symbol and centers it in the sprite bounds.
	 */
	public CashCounter(int initialAmount, int x, int y) {
		m_nCashAmount = 0;
		m_sCurrencySymbol = null;
		m_sCashDisplayText = null;
		
		m_spCashBG = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 793, 905, 916, 947);
		m_spCashBG.setPosition(x, y);
		m_sCurrencySymbol = "$";
		setCash(initialAmount);
		
		m_myFSM = new GameStateMachine<CashCounter>(this);
		
		m_ftFloatingText = new FloatingText(96, 361, "");
	}
	
	public void setCash(int cash){
		m_nCashAmount = cash;
		m_sCashDisplayText = m_sCurrencySymbol + m_nCashAmount;
		Vector2 textPos = PositionUtils.getInstance().centerTextInRect(BitStoreContentLoader.getInstance().m_fGameFont, m_sCashDisplayText, m_spCashBG.getGDXBounds());
		// Only x and y are used, as the font draw position; a cash of 120 draws "$120" centered in
		// the background bounds.
		m_destPos = new Rectangle(textPos.x, textPos.y, 0, 0);
	}
	
	@Override
	public void update(double time) {
		m_myFSM.onUpdate();
		m_ftFloatingText.update(time);
	}

	@Override
	public void render(SpriteBatch spriteBatch) {
		m_spCashBG.render(spriteBatch);
		BitStoreContentLoader.getInstance().m_fGameFont.draw(spriteBatch, m_sCashDisplayText, m_destPos.x, m_destPos.y);
		m_myFSM.onDraw(spriteBatch);
		
		m_ftFloatingText.render(spriteBatch);
	}

	@Override
	public boolean isEntityTouched(int x, int y) {
		return false;
	}

	@Override
	public void handleEvent(Event event) {
		if (event instanceof AddCashToPlayer) {
			AddCashToPlayer cashEvent = (AddCashToPlayer)event;
			// An event with m_nCash 25 shows "+$25" and raises the amount by 25 before setCash
			// rebuilds the text and its position.
			m_ftFloatingText.setText("+$"+cashEvent.m_nCash);
			m_ftFloatingText.startText();
			BitStoreContentLoader.getInstance().m_sfxDing.play();
			m_nCashAmount += cashEvent.m_nCash;
			setCash(m_nCashAmount);
		}
		// Every event, cash or not, still reaches the state machine.
		m_myFSM.handleEvent(event);
	}
}
