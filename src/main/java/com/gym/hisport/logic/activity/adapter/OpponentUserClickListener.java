/*
 * Click handler for a friend row in FrientAdapter. It starts AddSingleMatchLogActivity from the
 * adapter's context with that user's id as opponent_user_id, and no result is awaited.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.gym.hisport.logic.activity.AddSingleMatchLogActivity;
import com.gym.hisport.logic.datamodel.dmuser;

class OpponentUserClickListener implements View.OnClickListener {

    final FrientAdapter adapter;
    final dmuser user;

    OpponentUserClickListener(FrientAdapter adapter, dmuser user) {
        this.adapter = adapter;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, AddSingleMatchLogActivity.class);
        intent.putExtra("opponent_user_id", user.getId());
        adapter.context.startActivity(intent);
    }
}
