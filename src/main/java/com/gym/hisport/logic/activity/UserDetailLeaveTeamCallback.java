package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.logic.datamodel.dmdouble_team;

import java.util.ArrayList;

class UserDetailLeaveTeamCallback extends ApiCallback
{
	final UserDetailActivity activity;

	UserDetailLeaveTeamCallback(UserDetailActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(final Object obj)
	{
		// Unchecked cast: a non-list reply fails here, and a list of other elements fails when
		// get(0) is assigned.
		ArrayList<dmdouble_team> teams = (ArrayList<dmdouble_team>) obj;

		// A null or empty reply, or a first team lacking a friend, leaves the current user and
		// view unchanged.
		if (teams != null && teams.size() > 0)
		{
			dmdouble_team team = teams.get(0);
			if (team != null && team.getFriend() != null)
			{
				// The user is set before refreshUserInfo runs, so the refresh shows the new
				// friend.
				activity.user = team.getFriend();
				activity.refreshUserInfo();
			}
		}
	}
}
