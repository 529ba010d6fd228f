/*
 * Receives a page of parties from the server and stores it in the shared data manager. It ends the
 * refresh animation and hides the progress bar whether the call succeeds or fails, and it does not
 * redraw the list itself.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmpartys;

import java.util.ArrayList;

class HomepageLoadCallback extends ApiCallback {

    final HomepageFragment fragment;

    HomepageLoadCallback(final HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object param) {
        ArrayList<dmpartys> partysList = (ArrayList<dmpartys>) param;
        // A null result skips the store, but the refresh below still completes.
        if (partysList != null) {
            dmDataManager.GetInstance().updatePartysList(partysList);
        }
        fragment.pullRefreshList.onRefreshComplete();
        // 隐藏进度条
        fragment.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int ret) {
        fragment.pullRefreshList.onRefreshComplete();
        fragment.progressBar.setVisibility(View.GONE);
    }
}
