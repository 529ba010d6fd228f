/*
 * Drives paging for the account user details list. Pulling down reloads from offset 0, and pulling
 * up asks for the next page, starting at the number of users already held.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class AccountUserDetailsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final AccountUserDetailsActivity activity;
	
	AccountUserDetailsRefreshListener(AccountUserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Stamps the refresh header with the current date and time, abbreviated, before the reload
		// starts.
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		activity.loadUserList(0, dmConstanDefine.Pull_Listitem_Count);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The offset is the current users count, so with 20 users held the next request starts at
		// 20.
		int position = activity.users.size();
		activity.loadUserList(position, dmConstanDefine.Pull_Listitem_Count);
	}

}
