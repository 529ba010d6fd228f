/*
 * Stores a loaded page of teammates and invitations in dmDataManager, then ends the
 * pull-to-refresh and hides the progress bar. It does not redraw the lists; that waits for message
 * 9 in TeammateFragment. On failure only the refresh state and progress bar are reset.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmdouble_team;

import java.util.ArrayList;

class TeammateLoadCallback extends ApiCallback {

    final TeammateFragment fragment;

    TeammateLoadCallback(final TeammateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object param) {
        ArrayList<dmdouble_team> teammateList = (ArrayList<dmdouble_team>) param;
        dmDataManager.GetInstance().updateMyDoubleTeammateList(teammateList);
        // 结束刷新
        fragment.pullRefreshScrollView.onRefreshComplete();
        // 隐藏进度条
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int ret) {
        fragment.pullRefreshScrollView.onRefreshComplete();
        fragment.progressBar.setVisibility(View.GONE);
    }
}
