/*
 * Opens AddTeamMatchLogActivity when a team row is tapped and passes the tapped team's id as the
 * "opponent_team_id" extra. The adapter's context both builds the intent and starts the activity.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.gym.hisport.logic.activity.AddTeamMatchLogActivity;
import com.gym.hisport.logic.datamodel.dmdouble_team;

class SearchTeamDetailClickListener implements View.OnClickListener {

	final SearchTeamDetailAdapter adapter;
	final dmdouble_team team;

	SearchTeamDetailClickListener(SearchTeamDetailAdapter adapter, dmdouble_team team) {
		this.adapter = adapter;
		this.team = team;
	}

	@Override
	public void onClick(View v) {
		Intent addMatchIntent = new Intent(adapter.context, AddTeamMatchLogActivity.class);
		addMatchIntent.putExtra("opponent_team_id", team.getId());
		adapter.context.startActivity(addMatchIntent);
	}
}
