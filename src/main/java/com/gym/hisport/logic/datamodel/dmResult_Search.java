/*
 * Groups search hits into three lists: clubs, double teams and users.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

import java.util.ArrayList;

public class dmResult_Search extends dmObject {
    public ArrayList<dmclub> clubs;
    public ArrayList<dmdouble_team> teams;
    public ArrayList<dmuser> users;
}
