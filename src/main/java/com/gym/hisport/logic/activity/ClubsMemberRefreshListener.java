/*
 * Drives paging of the club member list from pull-to-refresh gestures: pulling down stamps the
 * time label and reloads from the start, pulling up fetches the next page, and both call the
 * activity's requestMembers with an offset and a page size.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class ClubsMemberRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	ClubsMemberActivity activity;

	ClubsMemberRefreshListener(ClubsMemberActivity pActivity) {
		activity = pActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		// Update the LastUpdatedLabel
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		// Pull-down reloads from offset 0, asking for one page of Pull_Listitem_Count members, into
		// an empty list.
		activity.members.clear();
		activity.requestMembers(0, dmConstanDefine.Pull_Listitem_Count);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The number of members already held is the next offset; with 20 loaded, the request
		// starts at 20 for one more page.
		int position = activity.members.size();
		activity.requestMembers(position, dmConstanDefine.Pull_Listitem_Count);
	}

}
