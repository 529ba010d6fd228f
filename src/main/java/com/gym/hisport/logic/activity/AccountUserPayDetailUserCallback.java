/*
 * Takes the user list returned by the API and, when it holds at least one entry, stores the first
 * user on the activity and shows its info; a null or empty list leaves the screen unchanged.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.logic.datamodel.dmuser;

import java.util.ArrayList;

class AccountUserPayDetailUserCallback extends ApiCallback
{
	final AccountUserPayDetailActivity activity;

	AccountUserPayDetailUserCallback(AccountUserPayDetailActivity activity)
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
			activity.showUserInfo();
		}
	}
}
