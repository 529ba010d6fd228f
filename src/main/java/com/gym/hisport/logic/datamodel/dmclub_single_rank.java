/*
 * Read-only ranking row for one club member; the fields are protected and have getters only, so
 * only same-package code or subclasses can set them.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

/**
 * One member's place in a club ranking.
 */
public class dmclub_single_rank extends dmObject {
    protected int uid;
    protected int rank;
    protected String nickname;
    protected String icon_url;
    protected String gender;
    protected int score;

    public int getUid() {
        return uid;
    }

    public int getRank() {
        return rank;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public String getGender() {
        return gender;
    }

    public int getScore() {
        return score;
    }
}
