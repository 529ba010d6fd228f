/*
 * When the API returns at least one user, stores the first on the activity and redraws its user
 * info; a null or empty reply changes nothing.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.logic.datamodel.dmuser;

import java.util.ArrayList;

class UserDetailUserCallback extends ApiCallback
{
	final UserDetailActivity activity;

	UserDetailUserCallback(UserDetailActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(final Object obj)
	{
		ArrayList<dmuser> users = (ArrayList<dmuser>) obj;

		if (users != null && users.size() > 0)
		{
			activity.user = users.get(0);
			activity.refreshUserInfo();
		}
	}
}
