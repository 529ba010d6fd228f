/*
 * Click handler for a search result in SearchTeamAdapter. It starts AddTeamMatchLogActivity with
 * the chosen team's id as opponent_team_id, the same extra that MyGroupOpponentClickListener
 * sends.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.gym.hisport.logic.activity.AddTeamMatchLogActivity;
import com.gym.hisport.logic.datamodel.dmdouble_team;

class SearchTeamClickListener implements View.OnClickListener
{
	final SearchTeamAdapter adapter;
	final dmdouble_team team;
	
	SearchTeamClickListener(SearchTeamAdapter adapter, dmdouble_team team)
	{
		this.adapter = adapter;
		this.team = team;
	}

	@Override
	public void onClick(View v) 
	{
		Intent intent = new Intent(adapter.context, AddTeamMatchLogActivity.class);
		intent.putExtra("opponent_team_id", team.getId());
		adapter.context.startActivity(intent);
	}
}
