/*
 * Merges a page of nearby clubs from the API into NearbyClubsActivity's clubs list and redraws the
 * adapter. On both success and failure it then ends the pull-to-refresh and hides the progress
 * bar.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;

import java.util.ArrayList;

class NearbyClubsLoadCallback extends ApiCallback {

    final NearbyClubsActivity activity;

    NearbyClubsLoadCallback(NearbyClubsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList list = (ArrayList) result;
        // A null result skips the merge and the redraw, so the clubs already shown stay.
        if (list != null) {
            dmFuncHelper.updateDMObjListData(activity.clubs, list);
            activity.refreshAdapter();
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
