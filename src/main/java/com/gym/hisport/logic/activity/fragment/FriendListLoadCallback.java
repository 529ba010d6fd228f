/*
 * Handles the friend-list API response for FrientFragment: a non-null list goes to the shared data
 * manager, and the progress bar is hidden either way.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;

import java.util.ArrayList;

class FriendListLoadCallback extends ApiCallback {
    final FrientFragment fragment;

    FriendListLoadCallback( FrientFragment frientFragment ) {
        fragment = frientFragment;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList friend_list = (ArrayList) result;
        if (friend_list != null) {
            dmDataManager.GetInstance().updateFriendList(friend_list);
        }

        // This runs even when the result is null, so the spinner does not stay up after an empty
        // response.
        fragment.progressBar.setVisibility( View.GONE );
    }
}
