/*
 * Receives one page of singles opponent scores, merges it into SingleScoresFragment's opponents
 * list, redraws the list and ends the pull-to-refresh animation.
 */
package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;
import com.gym.hisport.logic.datamodel.dmscore_list;

import java.util.ArrayList;

class SingleScoresLoadCallback extends ApiCallback {
    final SingleScoresFragment fragment;

    SingleScoresLoadCallback(SingleScoresFragment singleScoresFragment) {
        fragment = singleScoresFragment;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList<dmscore_list> opponent_list = (ArrayList<dmscore_list>) result;
        // The fragment's own list is the merge target, so the offset for the next pull-up grows
        // with each page.
        dmFuncHelper.updateDMObjListData(fragment.opponents, opponent_list);
        fragment.refreshOpponentList();

        fragment.pullRefreshView.onRefreshComplete();
    }

    @Override
    public void onFailure(int ret) {
        // A failure only stops the refresh indicator. The rows already loaded stay.
        fragment.pullRefreshView.onRefreshComplete();
    }
}
