/*
 * Click handler for a row in MyGroupTeammateAdapter. It leaves the row's team through
 * HisportApi.leaveTeam, and on success RemoveTeammateCallback drops the first returned team from
 * dmDataManager.
 */
package com.gym.hisport.logic.activity.adapter;

import android.view.View;

import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.logic.datamodel.dmdouble_team;

class MyGroupTeammateClickListener implements View.OnClickListener {

    final MyGroupTeammateAdapter adapter;
    final dmdouble_team team;

    MyGroupTeammateClickListener(MyGroupTeammateAdapter adapter, dmdouble_team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        HisportApi.leaveTeam(team.getId(), new RemoveTeammateCallback(this));
    }
}
