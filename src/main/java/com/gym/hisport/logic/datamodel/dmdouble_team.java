/*
 * Holds one two-player team record with its two members, a friend, a match count, a request and
 * confirm pair of user ids, a status string, an unread flag and a win rate that reads back as a
 * percentage.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmdouble_team extends dmObject {
	dmuser_brief team_user_one;
	dmuser_brief team_user_two;
	dmuser friend;
	int matchs_count;
	int confirm_uid;
	int requeset_uid;
	boolean is_unread;
	float win_rate;
	String name;
	public int getNeed_confirm_count() {
		return need_confirm_count;
	}

	public void setNeed_confirm_count(int need_confirm_count) {
		this.need_confirm_count = need_confirm_count;
	}

	int need_confirm_count;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public dmuser_brief getTeam_user_one() {
		return team_user_one;
	}

	public dmuser_brief getTeam_user_two() {
		return team_user_two;
	}

	public dmuser getFriend() {
		return friend;
	}

	/**
	 * Scales the stored fraction to a percentage truncated to one decimal: 0.6789 becomes 678.9,
	 * the int cast drops it to 678, and dividing by 10.0f gives 67.8.
	 */
	public float getWin_rate() {
		return ((int)(win_rate*1000))/10.0f;
	}

	/**
	 * Returns the value stored by setMatch_count_with_me; both use the matchs_count field.
	 */
	public int getMatch_count() {
		return matchs_count;
	}

	public void setTeam_user_one(dmuser_brief team_user_one) {
		this.team_user_one = team_user_one;
	}

	public void setTeam_user_two(dmuser_brief team_user_two) {
		this.team_user_two = team_user_two;
	}

	public void setFriend(dmuser friend) {
		this.friend = friend;
	}

	public void setMatch_count_with_me(int matchs_count) {
		this.matchs_count = matchs_count;
	}

	public void setWin_rate(float win_rate) {
		this.win_rate = win_rate;
	}
	String status;
	
	public String getStatus() {
		return status;
	}

	/**
	 * The comparison is exact and case-sensitive; a null status makes both isStatus_pending and
	 * isStatus_confirm return false.
	 */
	public boolean isStatus_pending(){
		return "pending".equals(this.status);
	}
	
	public boolean isStatus_confirm(){
		return "confirm".equals(this.status);
	}

	public boolean isIs_unread() {
		return is_unread;
	}

	public void setIs_unread(boolean is_unread) {
		this.is_unread = is_unread;
	}

	public int getConfirm_uid() {
		return confirm_uid;
	}

	public int getRequeset_uid() {
		return requeset_uid;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setConfirm_uid(int confirm_uid) {
		this.confirm_uid = confirm_uid;
	}

	public void setRequeset_uid(int requeset_uid) {
		this.requeset_uid = requeset_uid;
	}
}
