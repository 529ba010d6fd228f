/*
 * Handles a successful join-team request from MyGroupInviteClickListener. It hands the returned
 * team list to dmDataManager.updateMyDoubleTeammateList, then asks NotifyManager to fetch
 * notifications again.
 */
package com.gym.hisport.logic.activity.adapter;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.common.NotifyManager;
import com.gym.hisport.logic.datamodel.dmdouble_team;

import java.util.ArrayList;

class TeammateListCallback extends ApiCallback {

    final MyGroupInviteClickListener owner;

    TeammateListCallback(MyGroupInviteClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<dmdouble_team> list = (ArrayList<dmdouble_team>) obj;
        dmDataManager.GetInstance().updateMyDoubleTeammateList(list);
        NotifyManager.getInstance().fetchNotifys();
    }
}
