/*
 * Groups single score records under a date label; both fields start non-null.
 */
package com.gym.hisport.logic.datamodel;

import java.util.ArrayList;

public class dmsingle_scoring_group {
	public String date = "";
	public ArrayList<dmsingle_scoring> list = new ArrayList<dmsingle_scoring>();

}
