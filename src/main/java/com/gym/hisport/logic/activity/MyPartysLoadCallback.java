/*
 * Stores a page of parties from the API in the shared dmDataManager, then ends the pull-to-refresh
 * and hides the progress bar of MyPartysActivity; on failure only those two UI steps run.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;

import java.util.ArrayList;

class MyPartysLoadCallback extends ApiCallback {

    final MyPartysActivity activity;

    MyPartysLoadCallback(MyPartysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList partyList = (ArrayList) result;
        // The result is passed on as is, without the null check that some other load callbacks
        // make.
        dmDataManager.GetInstance().updatePartysList(partyList);
        activity.refreshListView.onRefreshComplete();

        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int ret) {
        activity.refreshListView.onRefreshComplete();
        activity.progressBar.setVisibility(View.GONE);
    }
}
