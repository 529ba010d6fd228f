/*
 * Merges a page of party members from the API into PartysMemberActivity's members list and updates
 * the adapter, then stops the pull-to-refresh indicator. A failure also stops the indicator.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;

import java.util.ArrayList;

class PartysMemberLoadCallback extends ApiCallback {

    final PartysMemberActivity activity;

    PartysMemberLoadCallback(PartysMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList list = (ArrayList) result;
        // A null result leaves members untouched.
        if (list != null) {
            dmFuncHelper.updateDMObjListData(activity.members, list);
            activity.updateAdapter();
        }
        activity.refreshList.onRefreshComplete();
    }

    @Override
    public void onFailure(int ret) {
        activity.refreshList.onRefreshComplete();
    }
}
