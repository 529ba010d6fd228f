/*
 * Paging for TeamScoresFragment over the team list held in dmDataManager. Pull-down refetches self
 * info, clears the stored list and loads the first page. Pull-up asks for the page after the teams
 * already stored.
 */
package com.gym.hisport.logic.activity.fragment;

import android.widget.ScrollView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class TeamScoresRefreshListener implements PullToRefreshBase.OnRefreshListener2<ScrollView> {
    final TeamScoresFragment fragment;

    TeamScoresRefreshListener(TeamScoresFragment teamScoresFragment) {
        fragment = teamScoresFragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        dmDataManager.GetInstance().updateSelfInfo();
        // Clearing before the offset-0 load keeps page 0 from being stored twice.
        dmDataManager.GetInstance().clearMyDoubleTeammateList();
        fragment.loadTeammates(0, dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
        // The offset comes from the manager's list, so it counts every stored team: 30 stored
        // teams give offset 30.
        int offset = dmDataManager.GetInstance().getMyDoubleTeammateList().size();
        fragment.loadTeammates(offset, dmConstanDefine.Pull_Listitem_Count);
    }
}
