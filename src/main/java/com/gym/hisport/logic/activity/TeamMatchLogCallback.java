/*
 * Saves a page of team-match scores in dmDataManager, refreshes the activity's adapter, and stops
 * the refresh animation and progress bar; on failure only the two indicators are cleared and the
 * list stays as shown.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;

import java.util.ArrayList;

class TeamMatchLogCallback extends ApiCallback
{
	final TeamMatchLogActivity activity;

	TeamMatchLogCallback(TeamMatchLogActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(final Object obj)
	{
		ArrayList scores = (ArrayList)obj;

		dmDataManager.GetInstance().updateTeamScoreList(scores);

		activity.refreshAdapter();
		activity.refreshList.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(int ret) {
		activity.refreshList.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}
}
