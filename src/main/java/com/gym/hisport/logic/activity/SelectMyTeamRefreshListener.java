/*
 * Pages the teammate list held in dmDataManager. A pull down reloads from offset 0, and a pull up
 * requests the next page starting after the teams already stored.
 */
package com.gym.hisport.logic.activity;

import android.widget.ScrollView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmdouble_team;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;

class SelectMyTeamRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView>
{
	final SelectMyTeamActivity activity;

	SelectMyTeamRefreshListener(SelectMyTeamActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
	{
		activity.loadTeams(true, 0, dmConstanDefine.Pull_Listitem_Count);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
	{
		ArrayList<dmdouble_team> teams = dmDataManager.GetInstance().getMyDoubleTeammateList();
		// The shared list's size is the offset, so with 10 teams stored the next request starts at
		// index 10 and asks for Pull_Listitem_Count more.
		int offset = teams.size();
		activity.loadTeams(true, offset, dmConstanDefine.Pull_Listitem_Count);
	}

}
