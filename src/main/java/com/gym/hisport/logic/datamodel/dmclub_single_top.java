/*
 * Holds one club together with its single-player ranking list, exposed through getters and
 * setters.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.annotation.ListItemType;
import com.gym.hisport.frame.datamodel.dmObject;

import java.util.ArrayList;

public class dmclub_single_top extends dmObject {
    protected dmclub club_obj;
    /**
     * The annotation names the list's element class at runtime, which the generic type alone does
     * not carry because of erasure.
     */
    @ListItemType(dmclub_single_rank.class)
    protected ArrayList<dmclub_single_rank> list;

    public dmclub getClub_obj() {
        return club_obj;
    }

    public ArrayList<dmclub_single_rank> getList() {
        return list;
    }

    public void setClub_obj(dmclub club_obj) {
        this.club_obj = club_obj;
    }

    public void setList(ArrayList<dmclub_single_rank> list) {
        this.list = list;
    }
}
