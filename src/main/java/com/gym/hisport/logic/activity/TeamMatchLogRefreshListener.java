/*
 * Pages the team-match log. A pull down stamps the current date and time on the refresh header and
 * reloads from offset 0. A pull up continues after the scores held in dmDataManager's team list.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class TeamMatchLogRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView>
{
	final TeamMatchLogActivity activity;

	TeamMatchLogRefreshListener(TeamMatchLogActivity activity)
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
				.getTeamScoreList();
		// With 25 team scores stored, the next request starts at offset 25 and asks for
		// Pull_Listitem_Count more rows, so pages follow on without overlap as long as the stored
		// list matches what was loaded.
		int offset = arrayList.size();

		activity.loadLogs(offset, dmConstanDefine.Pull_Listitem_Count);
	}

}
