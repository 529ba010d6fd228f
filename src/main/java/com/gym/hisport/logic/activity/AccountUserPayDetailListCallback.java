/*
 * Takes a page of pay history from the API and merges it into the activity's payHistory list
 * through dmFuncHelper, then redraws the list; both success and failure end the pull-to-refresh
 * spinner.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;

import java.util.ArrayList;

class AccountUserPayDetailListCallback extends ApiCallback
{
	final AccountUserPayDetailActivity activity;

	AccountUserPayDetailListCallback(AccountUserPayDetailActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(final Object obj)
	{
		ArrayList fees = (ArrayList) obj;

		dmFuncHelper.updateDMObjListData(activity.payHistory, fees);

		// The adapter is redrawn only after payHistory has been updated, so it shows the new rows.
		activity.refreshPayAdapter();
		activity.pullRefreshList.onRefreshComplete();
	}

	@Override
	public void onFailure(int ret) {
		activity.pullRefreshList.onRefreshComplete();
	}
}
