/*
 * Carries five unread counters from the notification response, read by NotifyManager for its
 * badges and counts. Fields start at zero and change only through the setters or reset; no method
 * checks that a value is non-negative.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmResult_Notifys extends dmObject {
    protected int new_checkin;
    protected int new_create_double_team;
    protected int new_friends;
    protected int new_single_scores;
    protected int new_team_scores;


    public int getNew_checkin() {
        return new_checkin;
    }

    public int getNew_create_double_team() {
        return new_create_double_team;
    }

    public int getNew_friends() {
        return new_friends;
    }

    public int getNew_single_scores() {
        return new_single_scores;
    }

    public int getNew_team_scores() {
        return new_team_scores;
    }


    /**
     * Zeroes every one of the five counters in place, so any code holding this same object sees
     * all zeros; NotifyManager.clearNotifys relies on this instead of replacing its instance.
     */
    public void reset() {
        new_friends = 0;
        new_single_scores = 0;
        new_checkin = 0;
        new_create_double_team = 0;
        new_team_scores = 0;
    }

    public void setNew_checkin(int new_checkin) {
        this.new_checkin = new_checkin;
    }

    public void setNew_create_double_team(int new_create_double_team) {
        this.new_create_double_team = new_create_double_team;
    }

    public void setNew_friends(int new_friends) {
        this.new_friends = new_friends;
    }

    public void setNew_single_scores(int new_single_scores) {
        this.new_single_scores = new_single_scores;
    }

    public void setNew_team_scores(int new_team_scores) {
        this.new_team_scores = new_team_scores;
    }
}
