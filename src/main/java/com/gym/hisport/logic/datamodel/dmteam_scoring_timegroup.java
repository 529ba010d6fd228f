/*
 * Labels a date, empty by default, over a list of dmteam_scoring_teamgroup entries, forming a
 * date-to-group-to-match nesting.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

import java.util.ArrayList;

public class dmteam_scoring_timegroup extends dmObject {
	public String date="";
	public ArrayList<dmteam_scoring_teamgroup> teamlist=new ArrayList<dmteam_scoring_teamgroup>();
}
