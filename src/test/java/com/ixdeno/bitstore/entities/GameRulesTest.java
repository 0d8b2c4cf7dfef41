/*
 * Checks the rules behind the jobs one unit at a time: goals, recipes, the mixing state, item
 * lookup, inventories, timers, the progress bar, the dispatcher, hit tests and sprite coordinates.
 * Most tests build the unit directly or call its singleton, and only a few run the game through
 * startDay. Timed units run on the real clock with short sleeps.
 */
package com.ixdeno.bitstore.entities;

import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.BOOK;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.BOOK_HEALTH;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.BOOK_MANA;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.HEALTH;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.MANA;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.SHIELD;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.SHIELD_HEALTH;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.SHIELD_MANA;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.SWORD;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.SWORD_HEALTH;
import static com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS.SWORD_MANA;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.math.Rectangle;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.events.game.AddCashToPlayer;
import com.ixdeno.bitstore.events.game.EmptyPlayerInventoryEvent;
import com.ixdeno.bitstore.events.game.TimeRanOutEvent;
import com.ixdeno.bitstore.game.utils.memento.Memento;
import com.ixdeno.bitstore.items.BitStoreItemManager.ITEM_IDS;
import com.ixdeno.bitstore.items.GameItem;
import com.ixdeno.bitstore.states.mixerbox.MixingBoxMixingState;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.GDXSprite;
import com.ixdeno.bitstore.utils.GameEntity;
import com.ixdeno.bitstore.utils.PositionUtils;
import com.ixdeno.bitstore.utils.ScreenSizeManager;

/** The rules the jobs rest on, where a fault would not show in a job's own test. */
public class GameRulesTest extends GameHarness {

	@Test
	public void goalGrowsWithTheSquareOfTheDay() {
		// The steps 200 and 300 grow by 100 per day, so the goal grows with the square of the day.
		assertEquals(225, LevelManager.getInstance().getLevelGoal(1));
		assertEquals(425, LevelManager.getInstance().getLevelGoal(2));
		assertEquals(725, LevelManager.getInstance().getLevelGoal(3));
	}

	@Test
	public void recipesNeedAPotionAndASwordShieldOrBook() {
		GameItem health = items().getItemById(id(HEALTH)), mana = items().getManaPotion();
		GameItem[] bases = { items().getBasicSword(), items().getBasicShield(), items().getBasicBook() };
		// Rows follow the potions and columns follow the order of the bases.
		ITEM_IDS[][] mixed = { { SWORD_HEALTH, SHIELD_HEALTH, BOOK_HEALTH }, { SWORD_MANA, SHIELD_MANA, BOOK_MANA } };
		GameItem[] potions = { health, mana };
		for (int p = 0; p < 2; p++) {
			for (int b = 0; b < 3; b++) {
				assertEquals(id(mixed[p][b]), items().produceMixedItem(potions[p], bases[b]).m_nItemID);
			}
		}
		// Two potions, or two bases, give no item.
		assertNull(items().produceMixedItem(health, mana));
		assertNull(items().produceMixedItem(bases[0], bases[1]));
	}

	@Test
	public void mixerMakesThePotionFirstPairAndLosesAPairWithNoRecipe() {
		startDay();
		// A MixerChest made only to own the mixing state.
		MixerChest chest = new MixerChest(839, 361);
		ItemInventory mixer = store().getMixerInventory();
		GameItem health = items().getItemById(id(HEALTH));
		Object[][] pairs = { { health, items().getBasicShield(), SHIELD_HEALTH }, { health, health, null } };
		for (Object[] pair : pairs) {
			mixer.emptyItemToInventory();
			mixer.addItemToInventory((GameItem) pair[0]);
			mixer.addItemToInventory((GameItem) pair[1]);
			MixingBoxMixingState mixing = new MixingBoxMixingState();
			mixing.onEnter(chest);
			// Four steps are one short of the five that complete the bar, so the first item is
			// still in the mixer. The fifth step lets the state mix.
			for (int i = 0; i < 4; i++) {
				chest.getProgressBar().stepForward();
			}
			mixing.onUpdate(chest);
			assertSame(pair[0], mixer.getItem());
			chest.getProgressBar().stepForward();
			mixing.onUpdate(chest);
			// Two health potions have no recipe, so the pair is lost and the mixer is empty.
			if (pair[2] == null) {
				assertNull(mixer.getItem());
			} else {
				assertEquals(id((ITEM_IDS) pair[2]), mixer.getItem().m_nItemID);
			}
		}
	}

	@Test
	public void unknownItemIdFallsBackToTheHealthPotion() {
		// Id 99, and the sword before it is added, both give a health potion. After addItem the
		// sword is found.
		assertEquals(id(HEALTH), items().getItemById(99).m_nItemID);
		assertEquals(id(HEALTH), items().getItemById(id(SWORD)).m_nItemID);
		items().addItem(items().getBasicSword());
		assertEquals(id(SWORD), items().getItemById(id(SWORD)).m_nItemID);
	}

	@Test
	public void inventoryFillsFromTheTopDropsWhenFullAndEmpties() {
		// Capacity 2: the third item is dropped, and the first two stay in order.
		ItemInventory mixer = new ItemInventory(ItemInventory.INVENTORY_TYPE.MIXER, 935, 268, 2);
		GameItem sword = items().getBasicSword(), book = items().getBasicBook();
		mixer.addItemToInventory(sword);
		assertFalse(mixer.isInventoryFull());
		mixer.addItemToInventory(book);
		assertTrue(mixer.isInventoryFull());
		mixer.addItemToInventory(items().getBasicShield());
		assertSame(sword, mixer.getInventory().get(0).getItem());
		assertSame(book, mixer.getInventory().get(1).getItem());

		// The event leaves the mixer as it is. emptyItemToInventory then leaves it empty, place 1
		// included.
		mixer.handleEvent(new EmptyPlayerInventoryEvent());
		assertSame(sword, mixer.getItem());
		mixer.emptyItemToInventory();
		assertFalse(mixer.isInventoryFull());
		assertNull(mixer.getItem());
		assertNull(mixer.getInventory().get(1).getItem());
	}

	@Test
	public void timerShowsMinutesAndPaddedSeconds() {
		// 125 s shows as 2:05, and seconds below 10 get a leading zero.
		GameTimer timer = new GameTimer(125, 0, 0);
		assertEquals("2:05", timer.m_sTimeDisplay);
		timer.setCurrentTime(60);
		assertEquals("1:00", timer.m_sTimeDisplay);
		timer.setCurrentTime(9);
		assertEquals("0:09", timer.m_sTimeDisplay);
	}

	@Test
	public void customerLosesAHeartEachDelayUntilTimeIsUp() {
		// With 40 as the third argument and 50 ms between updates, each update removes one heart,
		// and time is up only when none are left.
		CustomerTimer hearts = new CustomerTimer(0, 0, 40);
		hearts.update(0);
		assertEquals(5, hearts.m_spHearts.size());
		for (int left = 4; left >= 0; left--) {
			sleep(50);
			hearts.update(0);
			assertEquals(left, hearts.m_spHearts.size());
			assertEquals(left == 0, hearts.isTimeUp());
		}
		sleep(50);
		hearts.update(0);
		assertTrue(hearts.isTimeUp());
	}

	@Test
	public void progressBarCompletesAfterFiveStepsAndNeverLeavesItsRange() {
		ProgressBar bar = new ProgressBar(0, 0);
		bar.stepBackwards();
		for (int i = 0; i < 4; i++) {
			bar.stepForward();
		}
		assertFalse(bar.isProgressComplete());
		bar.stepForward();
		assertTrue(bar.isProgressComplete());
		bar.stepForward();
		bar.stepBackwards();
		assertFalse(bar.isProgressComplete());
		bar.stepForward();
		assertTrue(bar.isProgressComplete());
		bar.resetProgress();
		assertFalse(bar.isProgressComplete());
	}

	@Test
	public void dispatcherDeliversDelayedEventsOnTimeAndOncePerObserver() {
		GDXGameEventDispatcher dispatcher = GDXGameEventDispatcher.getInstance();
		GameEntity observer = mock(GameEntity.class);
		dispatcher.registerObserver(observer);
		// Registered twice, the observer still gets each event once.
		dispatcher.registerObserver(observer);
		TimeRanOutEvent first = new TimeRanOutEvent(), second = new TimeRanOutEvent();
		dispatcher.dispatchDelayedEvent(first, 100);
		// Events due in 100 ms are held at the first update, both come out after 120 ms, and a
		// later update sends nothing again.
		dispatcher.dispatchDelayedEvent(second, 100);
		dispatcher.update();
		verify(observer, never()).handleEvent(any());
		sleep(120);
		dispatcher.update();
		verify(observer).handleEvent(first);
		verify(observer).handleEvent(second);
		dispatcher.update();
		verify(observer, times(2)).handleEvent(any());

		// After unregistering, even an immediate dispatch does not reach the observer.
		dispatcher.unregisterObserver(observer);
		dispatcher.dispatchEvent(first);
		verify(observer, times(2)).handleEvent(any());
	}

	@Test
	public void hitTestScalesToTheWindowAndIntersectionCountsTouchingEdges() {
		// With the window doubled both ways, the rectangle's 10..30 span is tested as 20..60 with
		// its edges included, so 61 and 19 are outside.
		ScreenSizeManager.getInstance().setScreenSize(2048, 1200);
		Rectangle rect = new Rectangle(10, 10, 20, 20);
		PositionUtils utils = PositionUtils.getInstance();
		assertTrue(utils.isPointinRect(20, 20, rect));
		assertTrue(utils.isPointinRect(60, 60, rect));
		assertFalse(utils.isPointinRect(61, 40, rect));
		assertFalse(utils.isPointinRect(40, 19, rect));

		// touching shares the corner 30,30, which counts; apart starts at 31, one past the edge.
		// Both functions agree in either argument order.
		Rectangle touching = new Rectangle(30, 30, 5, 5), apart = new Rectangle(31, 10, 5, 5);
		assertTrue(utils.doRectanglesIntersect(rect, touching));
		assertTrue(utils.doRectanglesIntersect2(touching, rect));
		assertFalse(utils.doRectanglesIntersect(rect, apart));
		assertFalse(utils.doRectanglesIntersect2(apart, rect));
	}

	@Test
	public void spriteFlipsItsTopLeftYIntoTheWorld() {
		// A 32-high sprite at top-left y 100 gets libGDX y 600 - 100 - 32 = 468, while getBounds
		// keeps the top-left 100.
		GDXSprite sprite = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 0, 0, 9, 9);
		sprite.setSize(10, 32);
		sprite.setPosition(100, 100);
		assertEquals(468, sprite.getGDXBounds().y, 0);
		assertEquals(100, sprite.getGDXBounds().x, 0);
		assertEquals(100, sprite.getBounds().y, 0);
	}

	@Test
	public void laterDaysUnlockShieldBookAndTheManaLine() {
		startDay();
		Object[][] days = { { 3, new int[] { 601, 550 }, SHIELD, SHIELD_HEALTH }, { 4, new int[] { 741, 550 }, BOOK, BOOK_HEALTH },
				{ 5, new int[] { 360, 550 }, MANA, BOOK_MANA } };
		for (Object[] day : days) {
			// Each unlock opens that day's slot: the shopkeeper fetches its item, and the day's
			// health recipe becomes known.
			LevelManager.getInstance().signalUnlockShopUI((Integer) day[0]);
			dispatch(new EmptyPlayerInventoryEvent());
			walkTo((int[]) day[1]);
			assertEquals(id((ITEM_IDS) day[2]), hand().m_nItemID);
			assertEquals(id((ITEM_IDS) day[3]), items().getItemById(id((ITEM_IDS) day[3])).m_nItemID);
		}
		// After day 5 the sword and shield mana recipes are known as well.
		assertEquals(id(SWORD_MANA), items().getItemById(id(SWORD_MANA)).m_nItemID);
		assertEquals(id(SHIELD_MANA), items().getItemById(id(SHIELD_MANA)).m_nItemID);
	}

	@Test
	public void restoreIgnoresAnyOtherMemento() {
		startDay();
		dispatch(new AddCashToPlayer(30));
		// A plain Memento is ignored and the $30 stays, while the store's own start-of-day
		// snapshot puts the balance back to $0.
		store().restoreSaveState(new Memento());
		assertTrue(render().texts.contains("$30"));
		store().restoreSaveState(store().getCurrentMState());
		assertTrue(render().texts.contains("$0"));
	}
}
