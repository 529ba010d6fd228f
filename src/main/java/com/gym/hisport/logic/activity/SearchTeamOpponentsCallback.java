/*
 * Saves the opponent teams returned by a search into dmDataManager's opponent list, then has the
 * activity show teams for the stored keyword.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmdouble_team;

import java.util.ArrayList;

class SearchTeamOpponentsCallback extends ApiCallback
{
	final SearchTeamActivity activity;
	/**
	 * Captured when the request is built, so the results are shown under the keyword they were
	 * fetched for.
	 */
	final String keyword;

	SearchTeamOpponentsCallback(SearchTeamActivity activity, String keyword)
	{
		this.activity = activity;
		this.keyword = keyword;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object obj)
	{
		ArrayList<dmdouble_team> result = (ArrayList<dmdouble_team>) obj;

		dmDataManager.GetInstance().updateMyDoubleOpponentList(result);

		activity.showTeams(keyword);
	}
}
