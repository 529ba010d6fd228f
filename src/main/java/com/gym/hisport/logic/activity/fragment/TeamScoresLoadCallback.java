/*
 * Stores a page of doubles teams in dmDataManager and ends the pull-to-refresh animation.
 * Redrawing the list is left to TeamScoresFragment's message handling.
 */
package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;

import java.util.ArrayList;

class TeamScoresLoadCallback extends ApiCallback {
    final TeamScoresFragment fragment;

    TeamScoresLoadCallback(TeamScoresFragment teamScoresFragment) {
        fragment = teamScoresFragment;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList team_list = (ArrayList)result;

        // The result goes to the manager unchecked, null included.
        dmDataManager.GetInstance().updateMyDoubleTeammateList( team_list );

        fragment.pullRefreshView.onRefreshComplete();
    }

    @Override
    public void onFailure(int ret) {
        // A failure keeps whatever is stored and only stops the indicator.
        fragment.pullRefreshView.onRefreshComplete();
    }
}
