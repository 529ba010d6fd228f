/*
 * Loads more team search results for SearchTeamActivity on each refresh gesture, using the
 * activity's current keyword.
 */
package com.gym.hisport.logic.activity;

import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchTeamPullListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SearchTeamActivity activity;

    SearchTeamPullListener(SearchTeamActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        // The offset is the size of the list from getMyDoubleOpponentList; with 10 held, the next
        // page starts at 10.
        int index = dmDataManager.GetInstance().getMyDoubleOpponentList().size();
        activity.searchTeams(activity.keyword, index, dmConstanDefine.Pull_Listitem_Count);
    }
}
