/*
 * Stores the party list from a detail request in the shared dmDataManager through
 * updatePartysList, the same store MyPartysPullListener sizes its offsets from; onFailure is not
 * overridden here.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;

import java.util.ArrayList;

class PartysDetailLoadCallback extends ApiCallback {

    final PartysDetailActivity activity;

    PartysDetailLoadCallback(PartysDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList partys = (ArrayList) result;
        dmDataManager.GetInstance().updatePartysList(partys);
    }
}
