/*
 * Loads every texture, sound, music track and font the game uses and keeps them in public fields
 * on one lazily created instance, which entities read through getInstance(). The constructor calls
 * LoadContent(), so the first getInstance() call does all the file loading and must come after
 * libGDX has started and a GL context exists. dispose() frees each asset and clears the instance,
 * so a later getInstance() loads everything again.
 */
package com.ixdeno.bitstore;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class BitStoreContentLoader{
	
	private static BitStoreContentLoader m_Instance = null;
	
	public Texture m_spGDGLogo = null;
	public Texture m_spTitleScreen = null;
	public Texture m_tGameSpriteSheet;
	public Texture m_tGameExtraSpriteSheet;
	
	public BitmapFont m_fGameFont;
	public BitmapFont m_fPriceFont;
	
	public Sound m_sfxDing;
	
	public Music m_mscStoreMusic;
	
	private BitStoreContentLoader() {
		LoadContent();
	}
	
	public static BitStoreContentLoader getInstance() {
		if (m_Instance == null) {
			m_Instance = new BitStoreContentLoader();
		}
		return m_Instance;
	}
	
	public void LoadContent () {
		
		m_spGDGLogo = new Texture(Gdx.files.internal("data/GDGLogo.png"));
		// Linear filtering for both shrinking and enlarging smooths the image when it is drawn at
		// a scale other than 1:1.
		m_spGDGLogo.setFilter(TextureFilter.Linear, TextureFilter.Linear);
	
		m_spTitleScreen = new Texture(Gdx.files.internal("data/StartButton.png"));
		m_spTitleScreen.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		//Load Sprite Sheets!
		m_tGameSpriteSheet = new Texture(Gdx.files.internal("data/GameSpriteSheet.png"));
		m_tGameSpriteSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		m_tGameExtraSpriteSheet = new Texture(Gdx.files.internal("data/GameExtraSprites.png"));
		m_tGameExtraSpriteSheet.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		
		//Load Sounds
		m_sfxDing = Gdx.audio.newSound(Gdx.files.internal("data/Ding1.wav"));
		
		//Load Music
		m_mscStoreMusic = Gdx.audio.newMusic(Gdx.files.internal("data/StoreLoop.wav"));
		
		//Load Font
		m_fGameFont = new BitmapFont();
		
		m_fPriceFont = new BitmapFont();
		// The price font is the default font drawn at 1.5 times its size in white; m_fGameFont
		// keeps the default scale and color.
		m_fPriceFont.getData().setScale(1.5f);
		m_fPriceFont.setColor(Color.WHITE);
	}
	
	/**
	 * Builds a sprite one unit wide whose height keeps the region's aspect ratio, centered on the
	 * origin: a 200 by 100 region gives a size of 1 by 0.5, an origin of (0.5, 0.25) and a
	 * position of (-0.5, -0.25).
	 */
	private Sprite loadSprite(String filePath, int width, int height) {
		Texture bit = new Texture(Gdx.files.internal(filePath));
		bit.setFilter(TextureFilter.Linear, TextureFilter.Linear);
		TextureRegion texReg = new TextureRegion(bit, 0, 0, width, height);
		Sprite result = new Sprite(texReg);
		result.setSize(1, (1.0f * result.getHeight()) / result.getWidth());
		result.setOrigin(result.getWidth() / 2f, result.getHeight() / 2f);
		result.setPosition(-result.getWidth() / 2f, -result.getHeight() / 2f);
		return result;
	}
	
	public void dispose() {
		m_fGameFont.dispose();
		m_fPriceFont.dispose();
		m_mscStoreMusic.dispose();
		m_sfxDing.dispose();
		m_spGDGLogo.dispose();
		m_spTitleScreen.dispose();
		m_tGameSpriteSheet.dispose();
		m_tGameExtraSpriteSheet.dispose();
		// Clearing the instance makes the next getInstance() reload the assets instead of
		// returning the disposed ones.
		m_Instance = null;
	}
}
