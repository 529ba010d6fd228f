/*
 * Returns the tapped team's id to the caller under "select_team_id" with RESULT_OK, then closes
 * the screen.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.gym.hisport.logic.datamodel.dmdouble_team;

class SelectMyTeamItemClickListener implements OnItemClickListener
{
	final SelectMyTeamActivity activity;
	SelectMyTeamItemClickListener(SelectMyTeamActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		dmdouble_team team =  activity.teammateAdapter.getItem(position);
		// When the adapter gives no team, no result is set but the screen still closes, so the
		// caller gets any earlier result, RESULT_CANCELED by default.
		if (team != null)
		{
	        Intent lIntent = activity.getIntent();
	        lIntent.putExtra("select_team_id", team.getId());
			activity.setResult(Activity.RESULT_OK, lIntent);
		}

        activity.finish();
	}
}
