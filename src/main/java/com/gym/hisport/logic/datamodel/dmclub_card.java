/*
 * Holds a club card: the club id, a counter and an owner id, all ints that default to zero. The
 * setters apply no checks.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmclub_card extends dmObject {
    protected int club_id;
    protected int counter;
    protected int owner;

    public int getClub_id() {
        return club_id;
    }

    public int getCounter() {
        return counter;
    }

    public int getOwner() {
        return owner;
    }

    public void setClub_id(int club_id) {
        this.club_id = club_id;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setOwner(int owner) {
        this.owner = owner;
    }
}
