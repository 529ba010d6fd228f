/*
 * Merges friend requests from the API into NewFrientActivity's friendRequests list, updates the
 * adapter and hides the progress bar.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;

import java.util.ArrayList;

class NewFriendLoadCallback extends ApiCallback {

    final NewFrientActivity activity;

    NewFriendLoadCallback(NewFrientActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList requestList = (ArrayList) result;
        // A null result skips the merge, but the progress bar is still hidden.
        if (requestList != null) {
            dmFuncHelper.updateDMObjListData(activity.friendRequests, requestList);
            activity.updateAdapter();
        }
        activity.progressBar.setVisibility(View.GONE);
    }
}
