/*
 * Holds the user's own friend results: a list of single users plus teams kept as a plain string.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

import java.util.ArrayList;

public class dmResult_FriendsMine extends dmObject {
    public ArrayList<dmuser> singles;
    public String teams;
}
