/*
 * Merges a page of nearby users from the API into NearbyManActivity's nearbyUsers list and updates
 * the adapter. Both the success and the failure path then end the pull-to-refresh and hide the
 * progress bar.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;

import java.util.ArrayList;

class NearbyManLoadCallback extends ApiCallback {

    final NearbyManActivity activity;

    NearbyManLoadCallback(NearbyManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList list = (ArrayList) result;
        // A null result keeps the current rows and skips the adapter update.
        if (list != null) {
            dmFuncHelper.updateDMObjListData(activity.nearbyUsers, list);
            activity.updateAdapter();
        }
        activity.refreshListView.onRefreshComplete();
        activity.progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onFailure(int ret) {
        activity.refreshListView.onRefreshComplete();
        activity.progressBar.setVisibility(View.GONE);
    }
}
