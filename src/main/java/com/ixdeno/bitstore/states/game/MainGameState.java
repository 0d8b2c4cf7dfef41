/*
 * Runs the store gameplay as a single state on the top-level game FSM while holding its own inner
 * FSM, bound to itself, that drives the gameplay phases. onEnter builds every entity, starts the
 * looping music, registers the entities with the global event dispatcher and only then moves the
 * inner FSM to ObjectiveState; onExit stops the music and unregisters the same set. Updates, draws
 * and events reaching this state are passed on to the inner FSM, while GameUpdate ticks the
 * entities. Cash and timer can be snapshotted in a memento and restored later, and restartGame
 * resets a day without a memento.
 */
package com.ixdeno.bitstore.states.game;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.utils.TimeUtils;
import com.ixdeno.bitstore.BitStoreContentLoader;
import com.ixdeno.bitstore.BitStoreGame;
import com.ixdeno.bitstore.entities.CashCounter;
import com.ixdeno.bitstore.entities.CashierChest;
import com.ixdeno.bitstore.entities.CustomerManager;
import com.ixdeno.bitstore.entities.GameTimer;
import com.ixdeno.bitstore.entities.ItemInventory;
import com.ixdeno.bitstore.entities.LevelCalendar;
import com.ixdeno.bitstore.entities.LevelManager;
import com.ixdeno.bitstore.entities.MixerChest;
import com.ixdeno.bitstore.entities.Player;
import com.ixdeno.bitstore.entities.ShopUIBlocksManager;
import com.ixdeno.bitstore.entities.TrashCan;
import com.ixdeno.bitstore.events.game.EmptyMixerInventoryEvent;
import com.ixdeno.bitstore.events.game.EmptyPlayerInventoryEvent;
import com.ixdeno.bitstore.game.mementos.MainGameStateMemento;
import com.ixdeno.bitstore.game.utils.event.Event;
import com.ixdeno.bitstore.game.utils.fsm.GameState;
import com.ixdeno.bitstore.game.utils.fsm.GameStateMachine;
import com.ixdeno.bitstore.game.utils.memento.Memento;
import com.ixdeno.bitstore.states.gametimer.ClockTickingState;
import com.ixdeno.bitstore.states.maingamestate.ObjectiveState;
import com.ixdeno.bitstore.states.mixerbox.MixerBoxIdleState;
import com.ixdeno.bitstore.utils.GDXGameEventDispatcher;
import com.ixdeno.bitstore.utils.GDXSprite;

/**
 * The main game state. It's just executing on top of the game FSM.
 *
 * This is a Singleton State object. Call MainGameState.getInstance()
 * to get an instance of the state, and use it as you will.
 */
public class MainGameState extends GameState<BitStoreGame>
{
	//our singleton
    private static MainGameState m_Instance = null;

    //memento
    private MainGameStateMemento m_mmSavedState;
    
    //cashier chest
    private CashierChest m_cscCashier = null;
    
    //mixer chest
    private MixerChest m_mxcMixer = null;
    
    //level calendar
    private LevelCalendar m_lvlCalendar = null;
    
    //game timer
    private GameTimer m_gmTimer = null;
    
    //cash counter
    private CashCounter m_ccCashCounter = null;
    
    //trash cans
    private TrashCan m_trTrashCan = null;
    /**
     * The two trash cans share a type and differ only in the event each is built with in onEnter.
     */
    private TrashCan m_trTrashCan2 = null;
    
    //player inventory
    public ItemInventory m_invPlayerInv = null;
    
    //mixer inventory
    private ItemInventory m_invMixerInv = null;
    
    //The current level the game main state is in
    public int m_currLevel = 1;
    
    //the player
    public Player m_plyPlayer = null;
    
    //the store counter sprite
    private GDXSprite m_spCounter = null;
    
    //item shop UI blocks
    private ShopUIBlocksManager m_itemShopUIMan = null;
    
    //Singleton: use getInstance()
    private MainGameState(){}

    /**
     * Creates the instance on first call and returns that same one until dispose clears it; the
     * next call then builds a new object with a fresh inner FSM and null entity fields.
     */
    public static MainGameState getInstance() {
        if (m_Instance == null) {
            m_Instance = new MainGameState();
        }

        return m_Instance;
    }

	private GameStateMachine<MainGameState> m_myFSM;

    //The MainGameState is just a container for the game logic FSM
    {
        // The instance initializer runs inside the private constructor, so every instance gets its
        // own inner FSM bound to itself.
        m_myFSM = new GameStateMachine<MainGameState>(this);
    }

    @Override
    public void onUpdate(BitStoreGame entity) {
        // Only the inner FSM is advanced here; the entities are ticked solely through GameUpdate.
        m_myFSM.onUpdate();
    }
    
    
    /**
     * Every field used here is null until onEnter runs, so calling this earlier throws
     * NullPointerException; each entity gets its own fresh reading of the millisecond clock.
     */
    public void GameUpdate()
    {
    	
    	m_cscCashier.update(TimeUtils.millis());
    	m_mxcMixer.update(TimeUtils.millis());
    	m_plyPlayer.update(TimeUtils.millis());
    	m_gmTimer.update(TimeUtils.millis());
    	m_ccCashCounter.update(TimeUtils.millis());
    	m_itemShopUIMan.update(TimeUtils.millis());
    	m_invPlayerInv.update(TimeUtils.millis());
    	m_invMixerInv.update(TimeUtils.millis());
    	CustomerManager.getInstance().update(TimeUtils.millis());
    }

    @Override
    public void onDraw(BitStoreGame entity, SpriteBatch canvas) {
        // The background goes first so everything drawn after it in this method layers on top.
        canvas.draw(BitStoreContentLoader.getInstance().m_tGameSpriteSheet,
                0.0f, 0.0f, 1024.0f, 600.0f, 0, 0, 1024, 600, false, false);
        
        m_cscCashier.render(canvas);
        m_mxcMixer.render(canvas);
        
        // Customers are drawn before the counter sprite and their meters after it, so the counter
        // overlaps the customers but not the meters.
        CustomerManager.getInstance().render(canvas);
        m_spCounter.render(canvas);
        CustomerManager.getInstance().renderCustomerMeter(canvas);
        
        m_plyPlayer.render(canvas);
        m_lvlCalendar.render(canvas);
        m_gmTimer.render(canvas);
        m_ccCashCounter.render(canvas);
        m_itemShopUIMan.render(canvas);
        m_trTrashCan.render(canvas);
        m_trTrashCan2.render(canvas);
        m_invPlayerInv.render(canvas);
        m_invMixerInv.render(canvas);
        
        
        
        // The inner FSM draws last, on top of every entity.
        m_myFSM.onDraw(canvas);
    }
    
    public void init()
    {
    	
    }

    /**
     * Each entry builds new entity objects and restarts at level 1, so nothing from an earlier
     * visit carries over except the singleton managers.
     */
    @Override
    public void onEnter(BitStoreGame entity) {
    	
    	//Set the current level
    	m_currLevel = 1;
    	
    	//Start the store music
        BitStoreContentLoader.getInstance().m_mscStoreMusic.play();
        BitStoreContentLoader.getInstance().m_mscStoreMusic.setLooping(true);
        
        //Create the store counter
		m_spCounter = new GDXSprite(BitStoreContentLoader.getInstance().m_tGameSpriteSheet, 0, 600, 1024, 710);
		m_spCounter.setPosition(0, 169);
        
        //Set up the game entities
        m_cscCashier = new CashierChest(9, 361);
        m_mxcMixer = new MixerChest(839, 361);
        m_plyPlayer = new Player(400, 100);
        m_lvlCalendar = new LevelCalendar(8, 484);
        m_gmTimer = new GameTimer(120, 890, 26);
        m_ccCashCounter = new CashCounter(0, 890, 86);
        // Unlike the other entities, the shop UI manager is a singleton and survives across
        // entries.
        m_itemShopUIMan = ShopUIBlocksManager.getInstance();
        // The first can is built with EmptyPlayerInventoryEvent and the second with
        // EmptyMixerInventoryEvent.
        m_trTrashCan = new TrashCan(109, 273, new EmptyPlayerInventoryEvent());
        m_trTrashCan2 = new TrashCan(874, 273, new EmptyMixerInventoryEvent());
        m_invPlayerInv = new ItemInventory(ItemInventory.INVENTORY_TYPE.PLAYER, 9, 268, 1);
        m_invMixerInv = new ItemInventory(ItemInventory.INVENTORY_TYPE.MIXER, 935, 268, 2);
        
        //Init the  Customer Manager's coordinates
        CustomerManager.getInstance().m_xPos = 296;
        // CustomerManager is a singleton, so its position is set here instead of in a constructor.
        CustomerManager.getInstance().m_yPos = 75;
        
        
        //Register everything that listens to game events
        GDXGameEventDispatcher.getInstance().registerObserver(m_ccCashCounter);
        // This list must match the unregister list in onExit; an entity added to one but not the
        // other either never hears events or stays registered after exit.
        GDXGameEventDispatcher.getInstance().registerObserver(m_cscCashier);
        GDXGameEventDispatcher.getInstance().registerObserver(m_gmTimer);
        GDXGameEventDispatcher.getInstance().registerObserver(m_itemShopUIMan);
        GDXGameEventDispatcher.getInstance().registerObserver(m_lvlCalendar);
        GDXGameEventDispatcher.getInstance().registerObserver(m_mxcMixer);
        GDXGameEventDispatcher.getInstance().registerObserver(m_plyPlayer);
        GDXGameEventDispatcher.getInstance().registerObserver(m_trTrashCan);
        GDXGameEventDispatcher.getInstance().registerObserver(m_trTrashCan2);
        GDXGameEventDispatcher.getInstance().registerObserver(m_invPlayerInv);
        GDXGameEventDispatcher.getInstance().registerObserver(m_invMixerInv);
        // Registration finishes before the inner FSM moves to ObjectiveState, so that state starts
        // with every entity built and listening.
        GDXGameEventDispatcher.getInstance().registerObserver(CustomerManager.getInstance());
        
        //Transition to the objective state
        m_myFSM.changeState(new ObjectiveState());
        
    }

    @Override
    public void onExit(BitStoreGame entity) {

    	BitStoreContentLoader.getInstance().m_mscStoreMusic.stop();

    	//Unregister the observers
    	GDXGameEventDispatcher.getInstance().unregisterObserver(m_ccCashCounter);
    	// Mirrors the registrations made in onEnter, one for one.
    	GDXGameEventDispatcher.getInstance().unregisterObserver(m_cscCashier);
    	GDXGameEventDispatcher.getInstance().unregisterObserver(m_gmTimer);
    	GDXGameEventDispatcher.getInstance().unregisterObserver(m_itemShopUIMan);
    	GDXGameEventDispatcher.getInstance().unregisterObserver(m_lvlCalendar);
    	GDXGameEventDispatcher.getInstance().unregisterObserver(m_mxcMixer);
    	GDXGameEventDispatcher.getInstance().unregisterObserver(m_plyPlayer);
    	GDXGameEventDispatcher.getInstance().unregisterObserver(m_trTrashCan);
    	GDXGameEventDispatcher.getInstance().unregisterObserver(m_trTrashCan2);
    	GDXGameEventDispatcher.getInstance().unregisterObserver(m_invPlayerInv);
        GDXGameEventDispatcher.getInstance().unregisterObserver(m_invMixerInv);
    	GDXGameEventDispatcher.getInstance().unregisterObserver(CustomerManager.getInstance());
    }

    @Override
    public void handleEvent(BitStoreGame entity, Event event) {
        // Events are passed only to the inner FSM; the entities receive theirs through the
        // dispatcher registrations.
        m_myFSM.handleEvent(event);
    }

    public GameStateMachine<MainGameState> getFSM() {
        return m_myFSM;
    }
    
    public Memento getCurrentMState()
    {
    	// Returns null until saveState has been called at least once.
    	return m_mmSavedState;
    }
    
    public void saveState()
    {
    	// Only the cash amount and the timer's current time are captured; customers, inventories
    	// and the mixer are reset rather than restored by restoreSaveState.
    	m_mmSavedState = new MainGameStateMemento(m_ccCashCounter.m_nCashAmount, m_gmTimer.m_currentTime);
    }
    
    public void restoreSaveState(Memento _savedState)
    {
    	// Any other Memento type, and null, fails this check, so the call does nothing.
    	if(_savedState instanceof MainGameStateMemento)
    	{
    		MainGameStateMemento savedState = (MainGameStateMemento)_savedState;
    		
    		// The saved cash and time become the current values again, undoing any cash earned
    		// after the snapshot.
    		m_ccCashCounter.setCash(savedState.getStartBalance());
    		m_gmTimer.setCurrentTime(savedState.getStartTime());
    		
    		//Delete all customers
    		CustomerManager.getInstance().removeAllCustomers();
    		
    		//Empty items from player and mixer can
    		m_invPlayerInv.emptyItemToInventory();
    		// Both inventories are emptied and the mixer is returned to idle, so no half-built
    		// order survives the restore.
    		m_invMixerInv.emptyItemToInventory();
    		
    		//Idle the mixer
    		m_mxcMixer.getFSM().changeState(new MixerBoxIdleState());
    	}
    	
    }
    
    /**
     * Resets the timer to its maximum, restarts the ticking clock, sets the calendar to the
     * current level, clears customers, empties both inventories and idles the mixer; cash is left
     * as it is.
     */
    public void restartGame()
    {
    	//reset the time
    	m_gmTimer.setCurrentTime(m_gmTimer.m_nMaxTimeSeconds);
    	//Start the clock again
    	m_gmTimer.getFSM().changeState(new ClockTickingState());
    	//Reset the day back before increment for objective
    	m_lvlCalendar.setDay(m_currLevel);
    	
    	//Reset
    	CustomerManager.getInstance().removeAllCustomers();
		
		//Empty items from player and mixer can
		m_invPlayerInv.emptyItemToInventory();
		// Same reset of inventories and mixer as in restoreSaveState.
		m_invMixerInv.emptyItemToInventory();
		
		//Idle the mixer
		m_mxcMixer.getFSM().changeState(new MixerBoxIdleState());
    }

    /**
     * Exposes the mixer inventory to other parts of the game.
     * @return the mixer inventory
     */
	public ItemInventory getMixerInventory() {
		// Returns the live inventory object, which is null before onEnter.
		return m_invMixerInv;
	}
	
	/**
	 * Dispose call
	 */
	public void dispose()
	{
		// Only the static reference is dropped; the next getInstance builds a new object, and
		// observers registered by this one remain registered unless onExit ran first.
		m_Instance = null;
	}
	
	/**
	 * Checks if the level goal was passed
	 * @return true or false
	 */
	public boolean isLevelBeaten()
	{
		// Passes when cash is at least the goal for the current level; for example, a goal of 500
		// with 500 cash returns true and 499 returns false.
		return (LevelManager.getInstance().getLevelGoal(m_currLevel) <= m_ccCashCounter.m_nCashAmount);
	}
}
