/*
 * Holds a public list of dmteam_scoring records that starts empty, and nothing else.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

import java.util.ArrayList;

public class dmteam_scoring_teamgroup extends dmObject {
	 public ArrayList<dmteam_scoring> team_score_list=new ArrayList<dmteam_scoring>();
}
