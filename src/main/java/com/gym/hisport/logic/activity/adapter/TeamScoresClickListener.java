/*
 * Opens TeamMatchLogActivity for the tapped team and passes its id as "my_team_id". It starts the
 * activity for a result with request code 10018, so the adapter's context must be a
 * BaseFragmentActivity, which gets the result.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.gym.hisport.frame.base.BaseFragmentActivity;
import com.gym.hisport.logic.activity.TeamMatchLogActivity;
import com.gym.hisport.logic.datamodel.dmdouble_team;

class TeamScoresClickListener implements View.OnClickListener {

	final TeamScoresAdapter adapter;
	final dmdouble_team team;

	TeamScoresClickListener(TeamScoresAdapter adapter, dmdouble_team team) {
		this.adapter = adapter;
		this.team = team;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, TeamMatchLogActivity.class);
		i.putExtra("my_team_id", team.getId());
		((BaseFragmentActivity) adapter.context).startActivityForResult(i, 10018);
	}
}
