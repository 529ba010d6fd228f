/*
 * Stores a start and end time as separate hour and minute ints, each zero by default, and builds
 * "HH:MM"-style strings from them. Neither the setters nor the getters check ranges, so an hour of
 * 25 is kept as is.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;
import com.gym.hisport.frame.util.StringUtil;

public class dmaction_time extends dmObject {

    protected int eh = 0;
    protected int em = 0;
    protected int sh = 0;
    protected int sm = 0;


    public int getEh() {
        return eh;
    }

    public int getEm() {
        return em;
    }

    public String getEndTime() {
        // Joins hour and minute with a colon, each passed through StringUtil.formatTwoDigits, so
        // an unset time gives the formatted zeros on both sides.
        return StringUtil.formatTwoDigits(eh) + ":" + StringUtil.formatTwoDigits(em);
    }

    public int getSh() {
        return sh;
    }

    public int getSm() {
        return sm;
    }

    public String getStartTime() {
        // Built the same way as the end time, from sh and sm.
        return StringUtil.formatTwoDigits(sh) + ":" + StringUtil.formatTwoDigits(sm);
    }

    public void setEh(int eh) {
        this.eh = eh;
    }

    public void setEm(int em) {
        this.em = em;
    }

    public void setSh(int sh) {
        this.sh = sh;
    }

    public void setSm(int sm) {
        this.sm = sm;
    }
}
