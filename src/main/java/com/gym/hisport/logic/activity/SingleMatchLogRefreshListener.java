/*
 * Pages the single-match log. A pull down sets the header's last-updated label to the current time
 * and reloads from offset 0. A pull up loads the next page after the scores already held in
 * dmDataManager.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class SingleMatchLogRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
	final SingleMatchLogActivity activity;

	SingleMatchLogRefreshListener(SingleMatchLogActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		activity.loadLogs(0, dmConstanDefine.Pull_Listitem_Count);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
	{
		ArrayList arrayList = dmDataManager.GetInstance()
				.getSingleScoreList();
		// The offset comes from the shared list rather than the adapter, so with 30 scores stored
		// the next request starts at index 30 and asks for Pull_Listitem_Count more.
		int offset = arrayList.size();

		activity.loadLogs(offset, dmConstanDefine.Pull_Listitem_Count);
	}

}
