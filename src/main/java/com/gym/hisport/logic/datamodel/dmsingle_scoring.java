/*
 * Holds one single-player score record: a list id, play time text, a duration, a status string,
 * and for each side the user and that side's score.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmsingle_scoring extends dmObject{
	protected int scores_list_id;
	/**
	 * play_at_time is kept as text, not parsed.
	 */
	protected String play_at_time;
	protected int duration;
	protected String status;
	/**
	 * confirm_user pairs with confirm_uid_score, and req_user with req_uid_score; the two sides
	 * are stored separately and no winner is derived here.
	 */
	protected dmuser confirm_user;
	protected int confirm_uid_score;
	protected dmuser req_user;
	protected int req_uid_score;
	public int getScores_list_id() {
		return scores_list_id;
	}
	public String getPlay_at_time() {
		return play_at_time;
	}
	public int getDuration() {
		return duration;
	}
	public String getStatus() {
		return status;
	}
	public dmuser getConfirm_user() {
		return confirm_user;
	}
	public int getConfirm_uid_score() {
		return confirm_uid_score;
	}
	public dmuser getReq_user() {
		return req_user;
	}
	public int getReq_uid_score() {
		return req_uid_score;
	}
	public void setScores_list_id(int scores_list_id) {
		this.scores_list_id = scores_list_id;
	}
	public void setPlay_at_time(String play_at_time) {
		this.play_at_time = play_at_time;
	}
	public void setDuration(int duration) {
		this.duration = duration;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setConfirm_user(dmuser confirm_user) {
		this.confirm_user = confirm_user;
	}
	public void setConfirm_uid_score(int confirm_uid_score) {
		this.confirm_uid_score = confirm_uid_score;
	}
	public void setReq_user(dmuser req_user) {
		this.req_user = req_user;
	}
	public void setReq_uid_score(int req_uid_score) {
		this.req_uid_score = req_uid_score;
	}
	
	/**
	 * True only for an exact, case-sensitive "confirming"; a null status gives false.
	 */
	public boolean isConfirmingStatus(){
		return "confirming".equals(status);
	}
}
