/*
 * Click handler for an invite row in MyGroupInviteAdapter. It joins the row's team by id through
 * HisportApi.joinTeam, and TeammateListCallback then stores the returned teams and refetches
 * notifications.
 */
package com.gym.hisport.logic.activity.adapter;

import android.view.View;

import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.logic.datamodel.dmdouble_team;

class MyGroupInviteClickListener implements View.OnClickListener {

    final MyGroupInviteAdapter adapter;
    final dmdouble_team team;

    MyGroupInviteClickListener(MyGroupInviteAdapter adapter, dmdouble_team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        HisportApi.joinTeam(team.getId(), new TeammateListCallback(this));
    }
}
