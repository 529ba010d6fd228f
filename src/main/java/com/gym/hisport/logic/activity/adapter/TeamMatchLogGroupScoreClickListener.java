/*
 * Sends a team score confirmation when the confirm button is tapped. It passes the confirming
 * team's id and this score's id to HisportApi, and TeamScoreConfirmCallback handles a successful
 * reply.
 */
package com.gym.hisport.logic.activity.adapter;

import android.view.View;

import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.logic.datamodel.dmteam_scoring;

class TeamMatchLogGroupScoreClickListener implements View.OnClickListener {

	final TeamMatchLogGroupScoreAdapter adapter;
	final dmteam_scoring scoring;

	TeamMatchLogGroupScoreClickListener(TeamMatchLogGroupScoreAdapter adapter, dmteam_scoring scoring) {
		this.adapter = adapter;
		this.scoring = scoring;
	}

	@Override
	public void onClick(View v) {
		HisportApi.confirmTeamScore(scoring.getConfirm_team().getId(), scoring.getId(), new TeamScoreConfirmCallback(this));
	}
}
