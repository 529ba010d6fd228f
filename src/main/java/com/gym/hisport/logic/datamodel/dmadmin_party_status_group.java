/*
 * Groups admin party rows under a date string.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

import java.util.ArrayList;

public class dmadmin_party_status_group extends dmObject {
    public String date = "";
    /**
     * The date starts empty and the list starts allocated, so both are non-null until reassigned.
     */
    public ArrayList<dmadmin_party_status> list = new ArrayList<dmadmin_party_status>();
}
