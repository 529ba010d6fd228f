/*
 * Stores the track list returned by the API in the shared dmDataManager singleton, then stops
 * MyMgrActionInfoActivity's refresh indicator.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;

import java.util.ArrayList;

class ActionInfoTrackCallback extends ApiCallback {

    final MyMgrActionInfoActivity activity;

    ActionInfoTrackCallback(MyMgrActionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        final ArrayList trackList = (ArrayList) result;
        // A null result leaves the stored track list as it was, but the refresh indicator is still
        // stopped below.
        if (trackList != null) {
            dmDataManager.GetInstance().updateAdminPartyTrackList(trackList);
        }
        activity.refreshListView.onRefreshComplete();
    }

    @Override
    public void onFailure(int ret) {
        activity.refreshListView.onRefreshComplete();
    }
}
