/*
 * Base class for the game tests. Each test builds a new BitStoreGame in startGame after pointing
 * the libGDX globals at Mockito mocks, and tears it down in stopGame. Input comes from fields that
 * the mocked Input reads, so tap sets them for exactly one game.update call, and frames advances
 * the game without drawing. render clears the calls recorded on the GL mock and on the two spied
 * fonts, draws one frame, and reads those calls back into a Frame of drawn strings, bound texture
 * handles and index counts. The other helpers reach the game's singletons directly to read the
 * hand, the mixer and the customer queue.
 */
package com.ixdeno.bitstore.entities;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.mockingDetails;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.when;

import java.nio.IntBuffer;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Before;
import org.mockito.invocation.Invocation;
import org.mockito.stubbing.Answer;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.graphics.GL20;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.BitStoreGame;
import com.ixdeno.bitstore.events.game.AddItemToPlayerInventoryEvent;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.items.BitStoreItemManager;
import com.ixdeno.bitstore.items.GameItem;
import com.ixdeno.bitstore.states.game.MainGameState;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;

/**
 * Runs BitStoreGame with no display: one headless application, a mocked GL20, Graphics, Input and
 * Audio, and the real art from src/main/resources. Taps are given in the 1024x600 picture and
 * scaled to the mocked window, as a player's clicks are.
 */
public abstract class GameHarness {

	/**
	 * Static, so only the first test in the JVM builds the HeadlessApplication; every test then
	 * replaces the Gdx globals it uses with its own mocks.
	 */
	private static boolean s_bStarted = false;

	protected GL20 gl;
	protected Music music;
	protected Sound ding;
	protected BitStoreGame game;

	/**
	 * The mocked window size. The graphics answers read these fields on each call, so a test may
	 * change them before game.resize, as the resized-window test does with 800x768.
	 */
	protected int width = 1024, height = 600;
	/**
	 * Read by both justTouched and isTouched, so a tap is seen only during the single update that
	 * tap runs.
	 */
	private boolean touched;
	private int touchX, touchY;
	/**
	 * Next handle the glGenTexture answer returns, starting at 1, so each texture the game makes
	 * gets its own number that Frame.textures and glDeleteTexture checks can compare.
	 */
	private int nextTexture = 1;

	/** What one rendered frame drew. */
	protected static class Frame {
		public Set<String> texts = new HashSet<String>();
		/**
		 * Strings drawn with the price font, kept apart from those of the main font.
		 */
		public Set<String> priceTexts = new HashSet<String>();
		public Set<Integer> textures = new HashSet<Integer>();
		/**
		 * Sum of the count argument of every glDrawElements call in the frame. SpriteBatch uses
		 * six indices per quad, so 6 means one quad and 12 means two.
		 */
		public int vertices;
	}

	@Before
	public void startGame() {
		if (!s_bStarted) {
			HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
			new HeadlessApplication(new ApplicationAdapter() {}, config);
			s_bStarted = true;
		}
		gl = mock(GL20.class);
		// Nonzero shader and program handles let shader creation go ahead against the mock.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		when(gl.glGenTexture()).thenAnswer(i -> nextTexture++);
		// For compile and link status queries this writes 1 at index 0 of the IntBuffer, and 0 for
		// any other query, so every shader counts as compiled and linked.
		Answer<Void> status = i -> {
			int query = i.getArgument(1);
			((IntBuffer) i.getArgument(2)).put(0, query == GL20.GL_COMPILE_STATUS || query == GL20.GL_LINK_STATUS ? 1 : 0);
			return null;
		};
		doAnswer(status).when(gl).glGetShaderiv(anyInt(), anyInt(), any());
		doAnswer(status).when(gl).glGetProgramiv(anyInt(), anyInt(), any());
		// Both GL globals share one mock, and gl30 is null so nothing sees a GL30 context.
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.gl30 = null;

		Graphics graphics = mock(Graphics.class);
		when(graphics.getWidth()).thenAnswer(i -> width);
		when(graphics.getHeight()).thenAnswer(i -> height);
		// A fixed step of 1/60 s makes anything driven by delta time advance the same amount on
		// every update, whatever real time passes.
		when(graphics.getDeltaTime()).thenReturn(1 / 60f);
		Gdx.graphics = graphics;

		Input input = mock(Input.class);
		when(input.justTouched()).thenAnswer(i -> touched);
		when(input.isTouched()).thenAnswer(i -> touched);
		when(input.getX()).thenAnswer(i -> touchX);
		when(input.getY()).thenAnswer(i -> touchY);
		Gdx.input = input;

		music = mock(Music.class);
		ding = mock(Sound.class);
		Audio audio = mock(Audio.class);
		// Every music and sound the game loads is one of these two mocks, so tests can verify
		// play, setLooping and dispose on them.
		when(audio.newMusic(any())).thenReturn(music);
		when(audio.newSound(any())).thenReturn(ding);
		Gdx.audio = audio;

		// create must run after all the mocks are installed, because it loads content through
		// them.
		game = new BitStoreGame();
		game.create();
		BitStoreContentLoader loader = BitStoreContentLoader.getInstance();
		// The spies replace the loader's fields after create, so code that reads these fields
		// afterwards draws through objects whose calls render can inspect.
		loader.m_fGameFont = spy(loader.m_fGameFont);
		loader.m_fPriceFont = spy(loader.m_fPriceFont);
	}

	@After
	public void stopGame() {
		// game is null when a test has already disposed it itself, as the closing test does.
		if (game != null) {
			game.dispose();
		}
		// store() reaches MainGameState through getInstance, so it is disposed here as well as the
		// game.
		MainGameState.getInstance().dispose();
	}

	// Click targets in the 1024x600 picture
	protected static final int[] SLOT0 = { 220, 550 }, CHEST = { 100, 420 }, MIXER = { 920, 420 },
			LEFT_CAN = { 136, 306 }, RIGHT_CAN = { 901, 306 }, START = { 680, 425 };

	/** One frame with a tap at x, y of the 1024x600 picture, y from the top. */
	protected void tap(int x, int y) {
		// Picture to window with integer division. At 800x768, x 220 gives 220*800/1024 = 171 and
		// y 550 gives 550*768/600 = 704.
		touchX = x * width / 1024;
		touchY = y * height / 600;
		touched = true;
		// touched is cleared right after this update, so the next update sees no touch.
		game.update();
		touched = false;
	}

	protected void frames(int count) {
		for (int i = 0; i < count; i++) {
			game.update();
		}
	}

	/** Taps and lets the shopkeeper walk there. */
	protected void walkTo(int[] target) {
		walkTo(target[0], target[1]);
	}

	protected void walkTo(int x, int y) {
		tap(x, y);
		// 200 updates at 1/60 s is about 3.3 s of game time, the margin every walk is given.
		frames(200);
	}

	/**
	 * Real time passes here for the parts the tests time with TimeUtils.millis rather than by
	 * counting updates.
	 */
	protected void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			throw new RuntimeException(e);
		}
	}

	protected Frame render() {
		BitStoreContentLoader loader = BitStoreContentLoader.getInstance();
		// Clearing first leaves only this frame's calls, not those from earlier updates or frames.
		clearInvocations(gl, loader.m_fGameFont, loader.m_fPriceFont);
		game.render();
		Frame frame = new Frame();
		texts(loader.m_fGameFont, frame.texts);
		texts(loader.m_fPriceFont, frame.priceTexts);
		for (Invocation call : mockingDetails(gl).getInvocations()) {
			// The second argument of glBindTexture is the texture handle, and that of
			// glDrawElements is the index count.
			if (call.getMethod().getName().equals("glBindTexture")) {
				frame.textures.add((Integer) call.getArguments()[1]);
			} else if (call.getMethod().getName().equals("glDrawElements")) {
				frame.vertices += (Integer) call.getArguments()[1];
			}
		}
		return frame;
	}

	private void texts(Object font, Set<String> texts) {
		for (Invocation call : mockingDetails(font).getInvocations()) {
			// Only draw calls whose second argument is text are counted; BitmapFont.draw takes the
			// string after the batch.
			if (call.getMethod().getName().equals("draw") && call.getArguments()[1] instanceof CharSequence) {
				texts.add(call.getArguments()[1].toString());
			}
		}
	}

	/** Splash, then the title's start area: the store with the day's objective. */
	protected void enterStore() {
		// The first tap leaves the splash screen, one plain update lets the title take over, and
		// the tap at 500,500 lands in the title's start area.
		tap(10, 10);
		frames(1);
		tap(500, 500);
	}

	/** Enters the store and presses the objective's Start. */
	protected void startDay() {
		enterStore();
		// walkTo runs 200 updates after pressing Start, so the day is under way when it returns.
		walkTo(START[0], START[1]);
	}

	protected void dispatch(Event event) {
		GDXGameEventDispatcher.getInstance().dispatchEvent(event);
	}

	protected BitStoreItemManager items() {
		return BitStoreItemManager.getInstance();
	}

	/**
	 * Tests compare these ordinals with m_nItemID, so id(HEALTH) is the number a health potion
	 * holds.
	 */
	protected static int id(BitStoreItemManager.ITEM_IDS item) {
		return item.ordinal();
	}

	protected MainGameState store() {
		return MainGameState.getInstance();
	}

	protected GameItem hand() {
		return store().m_invPlayerInv.getItem();
	}

	protected GameItem mixer() {
		return store().getMixerInventory().getItem();
	}

	protected void giveHand(GameItem item) {
		dispatch(new AddItemToPlayerInventoryEvent(item));
	}

	/** Lets the next customer in at once and returns the first at the counter. */
	protected Customer customerArrives() {
		// Zeroing the time lets a customer in on the next update. The first non-null place is
		// returned, so when customers are already waiting it may be an earlier one.
		CustomerManager.getInstance().m_nNextCustomerGenerationTime = 0;
		frames(1);
		for (Customer customer : CustomerManager.getInstance().m_arrActiveCustomers) {
			if (customer != null) {
				return customer;
			}
		}
		// null when every place is still empty after that update.
		return null;
	}

	protected int place(Customer customer) {
		// -1 once the customer has left the queue, as the impatient-customer check expects.
		return CustomerManager.getInstance().m_arrActiveCustomers.indexOf(customer);
	}
}
