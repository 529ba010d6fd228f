/*
 * Drives paging for SingleScoresFragment. Pull-down refetches self info and reloads the first page
 * into an emptied list. Pull-up requests the page after the rows already held.
 */
package com.gym.hisport.logic.activity.fragment;

import android.widget.ScrollView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SingleScoresRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final SingleScoresFragment fragment;

    SingleScoresRefreshListener(SingleScoresFragment singleScoresFragment) {
        fragment = singleScoresFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        dmDataManager.GetInstance().updateSelfInfo();

        // Clearing first makes the offset-0 load replace the list rather than add to it.
        fragment.opponents.clear();
        fragment.loadOpponents(0, dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The offset equals the number of rows held: with 40 rows loaded, the next call asks from
        // offset 40.
        int offset = fragment.opponents.size();
        fragment.loadOpponents(offset, dmConstanDefine.Pull_Listitem_Count);
    }
}
