/*
 * Holds a start balance and start time, set once in the constructor and read back through getters;
 * no setters exist, so a snapshot cannot change after creation.
 */
package com.ixdeno.bitstore.game.mementos;

import com.ixdeno.bitstore.game.utils.memento.Memento;

public class MainGameStateMemento extends  Memento {

    //Level variable data saved at the start of a level
    private int m_nStartBalance;
    private int m_nLevelStartTime;

    /**
     * Values are stored as is without validation, so negative or zero values come back unchanged
     * from the getters.
     */
    public MainGameStateMemento(int startBalance, int startTime){
        this.m_nStartBalance = startBalance;
        this.m_nLevelStartTime = startTime;
    }

    public int getStartBalance(){
        return this.m_nStartBalance;
    }

    public int getStartTime(){
        return this.m_nLevelStartTime;
    }
}
