/*
 * Merges a page of users returned by a search into the activity's users list through dmFuncHelper,
 * then has the activity show users for the keyword this request was built with.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;
import com.gym.hisport.logic.datamodel.dmuser;

import java.util.ArrayList;

class SearchUserCallback extends ApiCallback
{
	final SearchUserActivity activity;
	final String keyword;

	SearchUserCallback(SearchUserActivity activity, String keyword)
	{
		this.activity = activity;
		this.keyword = keyword;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object obj)
	{
		ArrayList<dmuser> result = (ArrayList<dmuser>) obj;

		dmFuncHelper.updateDMObjListData(activity.users, result);

		activity.showUsers(keyword);
	}
}
