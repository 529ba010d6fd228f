/*
 * Loads the next page of search results when the list is pulled, using the activity's current
 * keyword.
 */
package com.gym.hisport.logic.activity;

import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchUserLoadMoreListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final SearchUserActivity activity;

	SearchUserLoadMoreListener(SearchUserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		// The offset is the number of users already held, so a list of 40 asks for users from
		// index 40 onward.
		int currentCount = activity.users.size();

		activity.searchUsers(activity.keyword, currentCount, dmConstanDefine.Pull_Listitem_Count);
	}

}
