/*
 * Holds a club member's id, nickname, icon URL and gender. Gender is a free string, not an enum,
 * so any value the source sends is kept. uid defaults to zero.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmclub_member extends dmObject {
    protected String u_gender;
    protected String u_icon_url;
    protected String u_nickname;
    protected int uid;

    public String getU_gender() {
        return u_gender;
    }

    public String getU_icon_url() {
        return u_icon_url;
    }

    public String getU_nickname() {
        return u_nickname;
    }

    public int getUid() {
        return uid;
    }

    public void setU_gender(String u_gender) {
        this.u_gender = u_gender;
    }

    public void setU_icon_url(String u_icon_url) {
        this.u_icon_url = u_icon_url;
    }

    public void setU_nickname(String u_nickname) {
        this.u_nickname = u_nickname;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }
}
