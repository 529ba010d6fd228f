/*
 * Loads more search results for SearchClubActivity on each refresh gesture, using the activity's
 * current keyword.
 */
package com.gym.hisport.logic.activity;

import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SearchClubPullListener implements PullToRefreshBase.OnRefreshListener<ListView> {

    final SearchClubActivity activity;

    SearchClubPullListener(SearchClubActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {

        // The offset is the count of clubs already in dmDataManager, so with 20 stored the next
        // page starts at 20.
        int index = dmDataManager.GetInstance().getClubsList().size();
        activity.searchClubs(activity.keyword, index, dmConstanDefine.Pull_Listitem_Count);
    }
}
