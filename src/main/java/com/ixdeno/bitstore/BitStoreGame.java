/*
 * Runs the libGDX game loop. create() builds a camera fixed at 1024 by 600, the sprite batch and a
 * state machine that starts in the splash state. Each render() clears the screen, calls update()
 * and has the current state draw inside one batch pass. update() advances the camera, the state
 * machine and the event dispatcher, then turns a new touch into a TouchEvent for both. dispose()
 * frees the batch and resets the shared singletons.
 */
package com.ixdeno.bitstore;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Camera;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector3;
import com.ixdeno.bitstore.entities.CustomerManager;
import com.ixdeno.bitstore.entities.ShopUIBlocksManager;
import com.ixdeno.bitstore.events.game.TouchEvent;
import com.ixdeno.bitstore.game.utils.fsm.GameStateMachine;
import com.ixdeno.bitstore.items.BitStoreItemManager;
import com.ixdeno.bitstore.states.game.GDGSplashState;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.ScreenSizeManager;

public class BitStoreGame implements ApplicationListener {
	public static OrthographicCamera camera;
	
	private SpriteBatch batch;
	private GameStateMachine<BitStoreGame> m_myFSM; 
	
	@Override
	public void create() {
		
		float w = Gdx.graphics.getWidth();
		float h = Gdx.graphics.getHeight();

		camera = new OrthographicCamera();
		// The camera always spans 1024 by 600 world units, whatever the window size; the real size
		// goes only to ScreenSizeManager, here and in resize().
		camera.setToOrtho(false, 1024, 600);

		ScreenSizeManager.getInstance().setPreferredScreenSize(1024, 600);
		ScreenSizeManager.getInstance().setScreenSize((int)w, (int)h);

		batch = new SpriteBatch();
		m_myFSM = new GameStateMachine<BitStoreGame> (this);
		
		m_myFSM.changeState(new GDGSplashState());
	}
	
	public GameStateMachine<BitStoreGame> getFSM(){
		return m_myFSM;
	}
	
	public Camera getCamera(){
		return camera;
	}

	@Override
	public void dispose() {
		batch.dispose();
		BitStoreContentLoader.getInstance().dispose();
		BitStoreItemManager.getInstance().dispose();
		GDXGameEventDispatcher.getInstance().dispose();
		ShopUIBlocksManager.getInstance().dispose();
		CustomerManager.getInstance().dispose();
	}

	@Override
	public void render() {
		Gdx.gl.glClearColor(0, 0, 0, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		
		update();
		
		// The batch uses the camera matrices that update() has just refreshed, so drawing uses
		// this frame's view.
		batch.setProjectionMatrix(camera.combined);
		
		batch.begin();
		
		m_myFSM.onDraw(batch);
		
		batch.end();
	}

	@Override
	public void resize(int width, int height) {
		ScreenSizeManager.getInstance().setScreenSize(width, height);
	}

	@Override
	public void pause() {
	}

	@Override
	public void resume() {

	}
	
	public void update(){
		
		camera.update();
		
		m_myFSM.onUpdate();
		
		GDXGameEventDispatcher.getInstance().update();
		
		if (Gdx.input.justTouched()) {
			
			// Screen input has y pointing down, and unproject maps it into the y-up 1024 by 600
			// world, so a tap at the top of any window gives a world y near 600. TouchEvent gets
			// both the raw screen and the truncated world coordinates.
			Vector3 temp = new Vector3(Gdx.input.getX(), Gdx.input.getY(), 0);
			camera.unproject(temp);
			TouchEvent touch = new TouchEvent (Gdx.input.getX(), Gdx.input.getY(), (int)temp.x, (int)temp.y);
			
			// The same touch reaches the dispatcher's listeners first and then the current game
			// state.
			GDXGameEventDispatcher.getInstance().dispatchEvent(touch);
			m_myFSM.handleEvent(touch);
		}
	}
}
