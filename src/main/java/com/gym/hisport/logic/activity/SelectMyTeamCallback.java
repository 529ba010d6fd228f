/*
 * Stores the teammate teams returned by the API in dmDataManager's teammate list and ends the
 * scroll view's pull-to-refresh animation; a failure also ends the animation, so the spinner does
 * not stay on screen.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmdouble_team;

import java.util.ArrayList;

class SelectMyTeamCallback extends ApiCallback
{
	final SelectMyTeamActivity activity;

	SelectMyTeamCallback(SelectMyTeamActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(final Object obj)
	{
		ArrayList<dmdouble_team> teams= (ArrayList<dmdouble_team>) obj;

		dmDataManager.GetInstance().updateMyDoubleTeammateList(teams);

		activity.refreshScrollView.onRefreshComplete();
	}

	@Override
	public void onFailure(int ret) {
		activity.refreshScrollView.onRefreshComplete();
	}
}
