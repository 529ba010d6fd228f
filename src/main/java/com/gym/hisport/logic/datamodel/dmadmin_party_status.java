/*
 * Plain holder for one party line in an admin status list: party id and name, total and unread
 * counts, a user id and nickname, signup count and maximum, and a start time. The getters and
 * setters copy values with no checks. Nothing links unread_count to total_count or signup_count to
 * signup_max_count, and start_time stays a raw string that is never parsed. The signup fields and
 * start_time have package access, unlike the protected rest, yet all have public accessors.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmadmin_party_status extends dmObject {

    protected int party_id;
    protected String party_name;
    protected int total_count;
    protected int unread_count;
    protected int user_id;
    protected String user_nickname;
    int signup_count;
    int signup_max_count;
    String start_time;

    public int getParty_id() {
        return party_id;
    }

    public String getParty_name() {
        return party_name;
    }

    public int getSignup_count() {
        return signup_count;
    }

    public int getSignup_max_count() {
        return signup_max_count;
    }

    public String getStart_time() {
        return start_time;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getUnread_count() {
        return unread_count;
    }


    public int getUser_id() {
        return user_id;
    }


    public String getUser_nickname() {
        return user_nickname;
    }

    public void setParty_id(int party_id) {
        this.party_id = party_id;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public void setSignup_count(int signup_count) {
        this.signup_count = signup_count;
    }

    public void setSignup_max_count(int signup_max_count) {
        this.signup_max_count = signup_max_count;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setUnread_count(int unread_count) {
        this.unread_count = unread_count;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public void setUser_nickname(String user_nickname) {
        this.user_nickname = user_nickname;
    }
}
