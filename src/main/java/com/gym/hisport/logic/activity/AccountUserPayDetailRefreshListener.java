/*
 * Pages the pay detail list. A pull down stamps the current date and time on the refresh header
 * and reloads from offset 0. A pull up asks for the next page, starting after the rows already
 * held in payHistory.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AccountUserPayDetailRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
	final AccountUserPayDetailActivity activity;

	AccountUserPayDetailRefreshListener(AccountUserPayDetailActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				  System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME |
				 DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		  refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.loadPayHistory(0, dmConstanDefine.Pull_Listitem_Count);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// The offset is the number of rows loaded so far, so with 20 rows held the next request
		// starts at row 20.
		int count = activity.payHistory.size();
		activity.loadPayHistory(count, dmConstanDefine.Pull_Listitem_Count);
	}

}
