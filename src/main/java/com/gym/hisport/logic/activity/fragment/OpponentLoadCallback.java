/*
 * Handles the opponent-list response. On success it stores the list in dmDataManager, ends the
 * pull-to-refresh, redraws the list right away and hides the progress bar. On failure only the
 * refresh state and progress bar are reset, and the current list stays on screen.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;

import java.util.ArrayList;

class OpponentLoadCallback extends ApiCallback {

    final OpponentFragment fragment;

    OpponentLoadCallback(final OpponentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object param) {
        ArrayList opponentList = (ArrayList) param;
        dmDataManager.GetInstance().updateMyDoubleOpponentList(opponentList);
        fragment.pullRefreshList.onRefreshComplete();
        // The redraw runs after the store so the adapter and search box see the new entries.
        fragment.refreshOpponentList();
        // 隐藏进度条
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int ret) {
        fragment.pullRefreshList.onRefreshComplete();
        fragment.progressBar.setVisibility(View.GONE);
    }
}
