/*
 * Holds one match between two dmdouble_team teams, with each side's score, winner and loser ids, a
 * status, play time, duration and address id.
 */
package com.gym.hisport.logic.datamodel;

import com.gym.hisport.frame.datamodel.dmObject;

public class dmteam_scoring extends dmObject {
	dmdouble_team req_team;
	dmdouble_team confirm_team;
	/**
	 * Each score belongs to the team field with the same prefix: req_teamid_score to req_team,
	 * confirm_teamid_score to confirm_team.
	 */
	int req_teamid_score;
	int confirm_teamid_score;
	String status;
	/**
	 * winner and loser are ints stored as given; nothing here checks them against the scores or
	 * the team fields.
	 */
	int winner;
	int loser;
	String play_at_time;
	int duration;
	/**
	 * address_id is an int here, whereas dmpartys stores its address_id as a String.
	 */
	int address_id;
	
	protected int scores_list_id;

    public int getScores_list_id() {
        return scores_list_id;
    }

    public void setScores_list_id(int scores_list_id) {
        this.scores_list_id = scores_list_id;
    }

    public dmdouble_team getReq_team() {
		return req_team;
	}

	public dmdouble_team getConfirm_team() {
		return confirm_team;
	}

	public int getReq_teamid_score() {
		return req_teamid_score;
	}

	public int getConfirm_teamid_score() {
		return confirm_teamid_score;
	}

	public String getStatus() {
		return status;
	}

	public int getWinner() {
		return winner;
	}

	public int getLoser() {
		return loser;
	}

	public String getPlay_at_time() {
		return play_at_time;
	}

	public int getDuration() {
		return duration;
	}

	public int getAddress_id() {
		return address_id;
	}

	public void setReq_team(dmdouble_team req_team) {
		this.req_team = req_team;
	}

	public void setConfirm_team(dmdouble_team confirm_team) {
		this.confirm_team = confirm_team;
	}

	public void setReq_teamid_score(int req_teamid_score) {
		this.req_teamid_score = req_teamid_score;
	}

	public void setConfirm_teamid_score(int confirm_teamid_score) {
		this.confirm_teamid_score = confirm_teamid_score;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setWinner(int winner) {
		this.winner = winner;
	}

	public void setLoser(int loser) {
		this.loser = loser;
	}

	public void setPlay_at_time(String play_at_time) {
		this.play_at_time = play_at_time;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setAddress_id(int address_id) {
		this.address_id = address_id;
	}
	
	/**
	 * Exact, case-sensitive match on "confirming"; a null status returns false.
	 */
	public boolean isConfirmingStatus(){
		return "confirming".equals(this.status);
	}
}
