/*
 * Admin-side party signup record exposing party, user and nickname, plus two status tests against
 * dmConstanDefine constants.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmObject;

/**
 * One user's signup state in a party, as seen by the party's admin.
 */
public class dmadmin_party_track extends dmObject {
    protected int party_id;
    protected String status;
    protected int user_id;
    protected String user_nickname;

    public int getParty_id() {
        return party_id;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getUser_nickname() {
        return user_nickname;
    }

    /**
     * The user has checked in and waits for the admin to confirm.
     */
    public boolean isCheckinConfirm_Status() {
        // The constant is the receiver of equals, so a null status answers false instead of
        // throwing, provided the constant itself is set.
        return dmConstanDefine.signup_status_checkin_confirm.equals(status);
    }

    /**
     * The check-in is confirmed.
     */
    public boolean isChecked_Status() {
        return dmConstanDefine.signup_status_checkin.equals(status);
    }
}
