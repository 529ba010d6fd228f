/*
 * Stores the party status list from the API in dmDataManager and redraws MyPartysMgrActivity's
 * adapter.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;

import java.util.ArrayList;

class PartysMgrStatusCallback extends ApiCallback {

    final MyPartysMgrActivity activity;

    PartysMgrStatusCallback(MyPartysMgrActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        final ArrayList partysList = (ArrayList) result;
        // A null result keeps the stored list, yet the adapter still redraws.
        if (partysList != null) {
            dmDataManager.GetInstance().updateAdminPartyStatusList(partysList);
        }
        activity.refreshAdapter();
    }
}
