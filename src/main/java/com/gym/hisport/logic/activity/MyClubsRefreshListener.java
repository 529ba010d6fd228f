/*
 * Pages the my clubs list for the current clubType. Pulling down clears the shared club list and
 * loads from offset 0, and pulling up loads from the count already held.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyClubsRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	final MyClubsActivity activity;

	MyClubsRefreshListener(MyClubsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		String label = DateUtils.formatDateTime(activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
		// The header label shows the current date and time, abbreviated.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		dmDataManager.GetInstance().clearClubsList();
		activity.loadClubs(activity.clubType, 0, dmConstanDefine.Pull_Listitem_Count);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// The offset comes from the shared club list, so with 15 clubs held the next page starts
		// at 15.
		int position = dmDataManager.GetInstance().getClubsList().size();
		activity.loadClubs(activity.clubType, position, dmConstanDefine.Pull_Listitem_Count);
	}

}
