/*
 * Handles the reply to saving the user's profile: the first returned user, if any, is written to
 * dmDataManager, then the screen closes with RESULT_OK; failures go to the base class.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmuser;

import java.util.ArrayList;

class UsersEditInfoSaveCallback extends ApiCallback
{
	final UsersEditInfoActivity activity;

	UsersEditInfoSaveCallback(UsersEditInfoActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFailure(int code)
	{
		super.onFailure(code);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(final Object obj)
	{
		ArrayList<dmuser> users = (ArrayList<dmuser>) obj;

		if (users != null && users.size() > 0)
		{
			dmuser user = users.get(0);

			dmDataManager.GetInstance().updateUserInfo(user);
		}

		// RESULT_OK is set even when the reply holds no user.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
