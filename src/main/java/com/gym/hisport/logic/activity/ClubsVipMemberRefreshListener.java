/*
 * Pages the VIP member list: pulling down clears memberList and loads from offset 0, and pulling
 * up loads the next page from the count already held.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ClubsVipMemberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final ClubsVipMemberActivity activity;

	ClubsVipMemberRefreshListener(ClubsVipMemberActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Clearing before the load means the reply fills an empty list rather than sitting on top
		// of the old rows.
		activity.memberList.clear();
		activity.loadMembers(0, dmConstanDefine.Pull_Listitem_Count);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// With 40 members held, the next request asks for Pull_Listitem_Count rows starting at 40.
		int position = activity.memberList.size();
		activity.loadMembers(position, dmConstanDefine.Pull_Listitem_Count);
	}

}
