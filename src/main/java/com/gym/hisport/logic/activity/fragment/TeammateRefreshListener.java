/*
 * Pull-to-refresh handler for the teammate scroll view; it passes onlyConfirm as false on both
 * pulls.
 */
package com.gym.hisport.logic.activity.fragment;

import android.widget.ScrollView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TeammateRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {

    final TeammateFragment fragment;

    TeammateRefreshListener(final TeammateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> listViewPullToRefreshBase) {
        // Pulling down reloads from offset 0 without clearing the shared list and, unlike the
        // other lists, sets no last-updated label.
        fragment.loadTeammates(false, 0, dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> listViewPullToRefreshBase) {
        int startId = dmDataManager.GetInstance().getMyDoubleTeammateList().size();
        // The offset counts both pending and confirmed entries held: with 12 held, the next page
        // starts at 12.
        fragment.loadTeammates(false, startId, dmConstanDefine.Pull_Listitem_Count);
    }

}
