/*
 * Plays each job of the game through the harness. Taps in picture coordinates, frame steps and
 * dispatched events drive BitStoreGame, and each test asserts on what render drew or on the state
 * behind store(). Most tests begin with startDay, so the splash, title and objective screens are
 * already passed. The splash, the title blink, the mixer and the timer run on the real clock with
 * sleep and TimeUtils.millis, so those checks have tolerances and time limits.
 */
package com.ixdeno.bitstore.entities;

import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.BOOK;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.HEALTH;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.SWORD;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.SWORD_HEALTH;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import java.util.Arrays;

import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.events.game.AddCashToPlayer;
import com.ixdeno.bitstore.events.game.AddItemToMixerInventoryEvent;
import com.ixdeno.bitstore.events.game.EmptyPlayerInventoryEvent;
import com.ixdeno.bitstore.events.game.TimeRanOutEvent;
import com.ixdeno.bitstore.game.mementos.MainGameStateMemento;
import com.ixdeno.bitstore.items.BitStoreItemManager;
import com.ixdeno.bitstore.items.MoneyItem;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;

/** One test for each job of the game, played through BitStoreGame as a player plays it. */
public class GameJobsTest extends GameHarness {

	@Test
	public void splashShowsFiveSecondsThenTheTitle() {
		// Handles come from the counting glGenTexture answer, so the logo and the title texture
		// are told apart by number.
		int logo = BitStoreContentLoader.getInstance().m_spGDGLogo.getTextureObjectHandle();
		int title = BitStoreContentLoader.getInstance().m_spTitleScreen.getTextureObjectHandle();
		assertTrue(render().textures.contains(logo));
		// At 4.7 s the logo still shows; at 5.2 s, after one render that may still switch screens,
		// the second render shows only the title.
		sleep(4700);
		assertTrue(render().textures.contains(logo));
		sleep(500);
		render();
		Frame frame = render();
		assertTrue(frame.textures.contains(title));
		assertFalse(frame.textures.contains(logo));
	}

	@Test
	public void titleBlinksAndOnlyItsStartAreaEntersTheStore() {
		tap(10, 10);
		frames(1);
		// 6 indices is one quad and 12 is two, so the blinking part is drawn in the second 800 ms
		// span and gone again in the third.
		assertEquals(6, render().vertices);
		sleep(800);
		assertEquals(12, render().vertices);
		sleep(800);
		assertEquals(6, render().vertices);

		// A tap outside the start area enters nothing: there is no player and no music.
		tap(100, 100);
		assertNull(store().m_plyPlayer);
		verify(music, never()).play();
		tap(500, 500);
		assertNotNull(store().m_plyPlayer);
		verify(music).play();
		verify(music).setLooping(true);
	}

	@Test
	public void objectiveShowsTheGoalAndStartSavesTheSnapshot() {
		enterStore();
		// Day 1's objective shows a goal of $225, day 1, a 2:00 clock and a $0 balance.
		assertTrue(render().texts.containsAll(Arrays.asList("GOAL: $225", "1", "2:00", "$0", "Start")));
		// A tap away from Start keeps the objective up and saves no snapshot.
		tap(300, 300);
		assertTrue(render().texts.contains("Start"));
		assertNull(store().getCurrentMState());

		tap(START[0], START[1]);
		assertFalse(render().texts.contains("Start"));
		// Start saves a memento of the starting balance 0 and the starting 120 s, shown as 2:00.
		MainGameStateMemento snapshot = (MainGameStateMemento) store().getCurrentMState();
		assertEquals(0, snapshot.getStartBalance());
		assertEquals(120, snapshot.getStartTime());
	}

	@Test
	public void shopkeeperWalksToTheClickFacingHisWayInsideTheLimits() {
		startDay();
		Player player = store().m_plyPlayer;
		// Tap y 400 from the top is world y 200 in the 600-high world, where y grows upward. His
		// centre stops within 5 of both.
		walkTo(500, 400);
		assertEquals(500, player.m_destPos.x + player.m_destPos.width / 2, 5);
		assertEquals(200, player.m_destPos.y + player.m_destPos.height / 2, 5);
		// Once he stops, the sprite shows the first frame of the direction he faces.
		assertSame(player.m_animationMap.get(player.m_currDir).get(0), player.m_srcPos);

		// x 1020 is past the right limit, so the walk stops with his centre at 835.
		tap(1020, 400);
		frames(5);
		assertEquals(Player.ANIMATION_DIR.LEFT, player.m_currDir);
		// Walking right keeps the LEFT direction but draws it with flipX true.
		SpriteBatch batch = mock(SpriteBatch.class);
		player.render(batch);
		verify(batch).draw(any(Texture.class), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyInt(), anyInt(),
				anyInt(), anyInt(), eq(true), eq(false));
		frames(200);
		assertEquals(835, player.m_destPos.x + player.m_destPos.width / 2, 5);
		assertSame(player.m_animationMap.get(Player.ANIMATION_DIR.LEFT).get(0), player.m_srcPos);

		// Straight up toward tap y 5, his centre stops at world y 380.
		tap((int) (player.m_destPos.x + player.m_destPos.width / 2), 5);
		frames(5);
		assertEquals(Player.ANIMATION_DIR.UP, player.m_currDir);
		assertTrue(player.m_animationMap.get(Player.ANIMATION_DIR.UP).contains(player.m_srcPos));
		frames(200);
		assertEquals(380, player.m_destPos.y + player.m_destPos.height / 2, 5);

		// 600 minus his world centre turns it back into a tap y, so this tap is level with him at
		// the far left. He faces LEFT unflipped, and his left edge stops at 165.
		tap(10, (int) (600 - player.m_destPos.y - player.m_destPos.height / 2));
		frames(5);
		assertEquals(Player.ANIMATION_DIR.LEFT, player.m_currDir);
		batch = mock(SpriteBatch.class);
		player.render(batch);
		verify(batch).draw(any(Texture.class), anyFloat(), anyFloat(), anyFloat(), anyFloat(), anyInt(), anyInt(),
				anyInt(), anyInt(), eq(false), eq(false));
		frames(200);
		assertEquals(165, player.m_destPos.x, 5);

		// Straight down toward tap y 595, his bottom edge reaches world y 0.
		tap((int) (player.m_destPos.x + player.m_destPos.width / 2), 595);
		frames(5);
		assertEquals(Player.ANIMATION_DIR.DOWN, player.m_currDir);
		frames(200);
		assertEquals(0, player.m_destPos.y, 5);
	}

	@Test
	public void shopSlotGivesItsItemWhenTheShopkeeperGetsThere() {
		startDay();
		// At 360,550, the slot that gives mana only from day 5, the hand stays empty.
		walkTo(360, 550);
		assertNull(hand());

		// A second tap before arrival replaces the slot as the target, so walking under the slot
		// afterwards gives nothing.
		tap(SLOT0[0], SLOT0[1]);
		tap(800, 300);
		walkTo(SLOT0[0], 595);
		assertNull(hand());

		walkTo(SLOT0);
		// The health potion costs 10.
		assertEquals(id(HEALTH), hand().m_nItemID);
		assertEquals(10, hand().m_nItemCost);
	}

	@Test
	public void customerPaysForTheWishedItemAndLeavesOutOfHearts() {
		startDay();
		Customer customer = customerArrives();
		int place = place(customer);
		// On day 1 a new customer starts with five hearts and wants a health potion.
		assertEquals(5, customer.m_ctDepartureTimer.m_spHearts.size());
		assertEquals(id(HEALTH), customer.getItem().m_nItemID);

		giveHand(items().getBasicSword());
		// The counter spot for place p is x 296 + 95p + 45, so place 0 is 341. The first visit
		// only shows the request.
		walkTo(296 + 95 * place + 45, 150);
		assertTrue(customer.m_crdRequestDisp.m_bIsVisible);
		// A second visit with the wrong item keeps both the customer and the sword.
		walkTo(296 + 95 * place + 45, 150);
		assertSame(customer, CustomerManager.getInstance().m_arrActiveCustomers.get(place));
		assertEquals(id(SWORD), hand().m_nItemID);

		dispatch(new EmptyPlayerInventoryEvent());
		giveHand(items().getItemById(id(HEALTH)));
		// The wished item handed over at the counter serves him within two frames: his place
		// empties and the hand holds a MoneyItem worth the potion's 10.
		frames(2);
		assertNull(CustomerManager.getInstance().m_arrActiveCustomers.get(place));
		assertTrue(hand() instanceof MoneyItem);
		assertEquals(10, hand().m_nItemCost);

		Customer impatient = customerArrives();
		// With no hearts left, the customer leaves the queue on the next update.
		impatient.m_ctDepartureTimer.m_spHearts.clear();
		frames(1);
		assertEquals(-1, place(impatient));
	}

	@Test
	public void cashChestTakesOnlyGold() {
		startDay();
		giveHand(items().getItemById(id(HEALTH)));
		// A non-money item stays in the hand, and the balance stays $0.
		walkTo(CHEST);
		assertEquals(id(HEALTH), hand().m_nItemID);
		assertTrue(render().texts.contains("$0"));

		dispatch(new EmptyPlayerInventoryEvent());
		// Gold given at the chest is banked within two frames: the balance reads $10, a +$10 price
		// text shows, the ding plays once and the hand is empty.
		giveHand(new MoneyItem(10));
		frames(2);
		Frame frame = render();
		assertTrue(frame.texts.contains("$10"));
		assertTrue(frame.priceTexts.contains("+$10"));
		verify(ding).play();
		assertNull(hand());
	}

	@Test
	public void mixerTurnsSwordAndPotionIntoHealthSword() {
		startDay();
		giveHand(items().getBasicSword());
		walkTo(MIXER);
		assertNull(hand());
		assertEquals(id(SWORD), mixer().m_nItemID);

		// The slot's health potion takes the mixer's second place, which makes it full.
		walkTo(SLOT0);
		walkTo(MIXER);
		assertNull(hand());
		assertTrue(store().getMixerInventory().isInventoryFull());

		long start = TimeUtils.millis();
		// Polls in 20 ms steps for up to 7 s, and the mix must take at least 4.5 s of real time.
		while (mixer().m_nItemID != id(SWORD_HEALTH) && TimeUtils.millis() - start < 7000) {
			frames(1);
			sleep(20);
		}
		assertTrue(TimeUtils.millis() - start >= 4500);
		assertEquals(id(SWORD_HEALTH), mixer().m_nItemID);
		// The finished item stands alone, so the mixer is no longer full.
		assertFalse(store().getMixerInventory().isInventoryFull());

		giveHand(items().getBasicBook());
		// While the hand holds a book, tapping the mixer swaps nothing. Once the hand is emptied,
		// the mixer hands its health sword over.
		tap(MIXER[0], MIXER[1]);
		frames(2);
		assertEquals(id(BOOK), hand().m_nItemID);
		dispatch(new EmptyPlayerInventoryEvent());
		frames(2);
		assertEquals(id(SWORD_HEALTH), hand().m_nItemID);
		assertNull(mixer());
	}

	@Test
	public void trashCansEmptyTheHandAndTheMixer() {
		startDay();
		walkTo(SLOT0);
		// One update after the tap on the left can, the hand is empty.
		tap(LEFT_CAN[0], LEFT_CAN[1]);
		assertNull(hand());

		giveHand(items().getBasicSword());
		walkTo(MIXER);
		giveHand(items().getItemById(id(HEALTH)));
		frames(2);
		assertTrue(store().getMixerInventory().isInventoryFull());
		// The right can empties even a full mixer.
		tap(RIGHT_CAN[0], RIGHT_CAN[1]);
		assertNull(mixer());

		// An idle mixer takes an item again; a mixing one would not.
		giveHand(items().getItemById(id(HEALTH)));
		walkTo(MIXER);
		assertEquals(id(HEALTH), mixer().m_nItemID);
	}

	@Test
	public void timerRunsOutOneSecondAfterZeroAndTheDayIsLost() {
		startDay();
		// A separate one-second clock. One update with delta 0 already shows 0:00, but Retry does
		// not show yet.
		GameTimer clock = new GameTimer(1, 890, 26);
		clock.update(0);
		assertEquals("0:00", clock.m_sTimeDisplay);
		assertFalse(render().texts.contains("Retry"));

		long start = TimeUtils.millis();
		// Retry must appear about a second later, within 300 ms.
		while (!render().texts.contains("Retry") && TimeUtils.millis() - start < 3000) {
			clock.update(0);
			sleep(10);
		}
		assertEquals(1000, TimeUtils.millis() - start, 300);
		assertTrue(render().texts.contains("Retry"));
	}

	@Test
	public void wonDayUnlocksTheSwordAndContinuesToTheNextGoal() {
		startDay();
		customerArrives();
		// A customer, a held potion, a book in the mixer and exactly the 225 goal are in place
		// before the time-out is sent through the store's state machine.
		giveHand(items().getItemById(id(HEALTH)));
		dispatch(new AddItemToMixerInventoryEvent(items().getBasicBook()));
		dispatch(new AddCashToPlayer(225));
		store().getFSM().handleEvent(new TimeRanOutEvent());
		assertTrue(render().texts.contains("Continue"));
		// Winning moves m_currLevel to 2 and unlocks the health sword recipe.
		assertEquals(2, store().m_currLevel);
		assertEquals(id(SWORD_HEALTH), items().getItemById(id(SWORD_HEALTH)).m_nItemID);

		tap(480, 425);
		// Day 2's goal is $425, and the hand, the mixer and all five customer places are cleared.
		assertTrue(render().texts.containsAll(Arrays.asList("GOAL: $425", "2", "2:00", "Start")));
		assertNull(hand());
		assertNull(mixer());
		assertEquals(Arrays.asList(null, null, null, null, null), CustomerManager.getInstance().m_arrActiveCustomers);

		walkTo(START);
		// From day 2 the slot at 500,550 gives a sword.
		walkTo(500, 550);
		assertEquals(id(SWORD), hand().m_nItemID);
	}

	@Test
	public void lostDayRetriesFromTheStartOfDaySnapshot() {
		startDay();
		customerArrives();
		giveHand(items().getBasicSword());
		walkTo(MIXER);
		giveHand(items().getBasicBook());
		frames(2);
		giveHand(items().getItemById(id(HEALTH)));
		// $10 is short of the 225 goal, so the time-out shows Retry.
		dispatch(new AddCashToPlayer(10));
		store().getFSM().handleEvent(new TimeRanOutEvent());
		assertTrue(render().texts.contains("Retry"));

		// Retry restores the start-of-day snapshot: day 1, $0, and an empty hand, mixer and queue.
		tap(500, 425);
		assertTrue(render().texts.containsAll(Arrays.asList("GOAL: $225", "1", "2:00", "$0", "Start")));
		assertEquals(1, store().m_currLevel);
		assertNull(hand());
		assertNull(mixer());
		assertEquals(Arrays.asList(null, null, null, null, null), CustomerManager.getInstance().m_arrActiveCustomers);

		walkTo(START);
		giveHand(items().getBasicBook());
		walkTo(MIXER);
		// After the retry the mixer takes a book, so it was not left mixing.
		assertEquals(id(BOOK), mixer().m_nItemID);
	}

	@Test
	public void everyClickTargetAnswersInAResizedWindow() {
		// 800x768 changes both scales, and tap maps every picture target into this window the same
		// way.
		width = 800;
		height = 768;
		game.resize(width, height);
		enterStore();
		assertNotNull(store().m_plyPlayer);
		tap(START[0], START[1]);
		assertNotNull(store().getCurrentMState());

		walkTo(SLOT0);
		assertEquals(id(HEALTH), hand().m_nItemID);
		tap(LEFT_CAN[0], 335);
		assertNull(hand());

		giveHand(items().getBasicSword());
		walkTo(MIXER);
		assertEquals(id(SWORD), mixer().m_nItemID);
		tap(RIGHT_CAN[0], 335);
		assertNull(mixer());

		giveHand(new MoneyItem(10));
		walkTo(CHEST);
		assertTrue(render().texts.contains("$10"));

		Customer customer = customerArrives();
		walkTo(296 + 95 * place(customer) + 45, 150);
		assertTrue(customer.m_crdRequestDisp.m_bIsVisible);
	}

	@Test
	public void closingDisposesTheContentAndClearsTheSingletons() {
		startDay();
		BitStoreContentLoader loader = BitStoreContentLoader.getInstance();
		BitmapFont font = loader.m_fGameFont, priceFont = loader.m_fPriceFont;
		// Kept so each getInstance afterwards can be checked to build a new object.
		Object[] singletons = { GDXGameEventDispatcher.getInstance(), ShopUIBlocksManager.getInstance(),
				CustomerManager.getInstance(), BitStoreItemManager.getInstance(), loader };
		int[] textures = { loader.m_spGDGLogo.getTextureObjectHandle(), loader.m_spTitleScreen.getTextureObjectHandle(),
				loader.m_tGameSpriteSheet.getTextureObjectHandle() };

		// Disposing releases the music, the sound, both fonts and the three texture handles.
		game.dispose();
		game = null;
		verify(music).dispose();
		verify(ding).dispose();
		verify(font).dispose();
		verify(priceFont).dispose();
		for (int texture : textures) {
			verify(gl).glDeleteTexture(texture);
		}
		Object[] now = { GDXGameEventDispatcher.getInstance(), ShopUIBlocksManager.getInstance(),
				CustomerManager.getInstance(), BitStoreItemManager.getInstance(), BitStoreContentLoader.getInstance() };
		for (int i = 0; i < now.length; i++) {
			assertNotSame(singletons[i], now[i]);
		}
		// Three of the new instances built by the checks are disposed as well.
		ShopUIBlocksManager.getInstance().dispose();
		BitStoreItemManager.getInstance().dispose();
		BitStoreContentLoader.getInstance().dispose();
	}
}
