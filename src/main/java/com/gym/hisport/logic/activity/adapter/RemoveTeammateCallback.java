/*
 * Handles a successful leave-team request from MyGroupTeammateClickListener by passing the first
 * team in the returned list to dmDataManager.removeMyDoubleTeammate.
 */
package com.gym.hisport.logic.activity.adapter;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmdouble_team;

import java.util.ArrayList;

class RemoveTeammateCallback extends ApiCallback {

    final MyGroupTeammateClickListener owner;

    RemoveTeammateCallback(MyGroupTeammateClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<dmdouble_team> list = (ArrayList<dmdouble_team>)obj;
        // A null or empty result removes nothing, and entries after the first are ignored.
        if (list != null && list.size() > 0) {
            dmDataManager.GetInstance().removeMyDoubleTeammate(list.get(0));
        }
    }

}
