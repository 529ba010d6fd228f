/*
 * Click handler for a row in MyGroupOpponentAdapter. It starts AddTeamMatchLogActivity from the
 * adapter's context and passes the row team's id as opponent_team_id, the same extra that
 * SearchTeamClickListener sends.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.gym.hisport.logic.activity.AddTeamMatchLogActivity;
import com.gym.hisport.logic.datamodel.dmdouble_team;

class MyGroupOpponentClickListener implements View.OnClickListener {

    final MyGroupOpponentAdapter adapter;
    final dmdouble_team team;

    MyGroupOpponentClickListener(MyGroupOpponentAdapter adapter, dmdouble_team team) {
        this.adapter = adapter;
        this.team = team;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddTeamMatchLogActivity.class);
        intent.putExtra("opponent_team_id", team.getId());
        adapter.context.startActivity(intent);
    }
}
