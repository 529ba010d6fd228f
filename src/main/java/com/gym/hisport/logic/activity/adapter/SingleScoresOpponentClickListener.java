/*
 * Opens SingleMatchLogActivity for the tapped opponent and passes the user's id as "opponent_id".
 * It starts the activity for a result with request code 10017, so the adapter's context must be a
 * BaseFragmentActivity, which gets the result when that screen closes.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Intent;
import android.view.View;

import com.gym.hisport.frame.base.BaseFragmentActivity;
import com.gym.hisport.logic.activity.SingleMatchLogActivity;
import com.gym.hisport.logic.datamodel.dmuser;

class SingleScoresOpponentClickListener implements View.OnClickListener {

	final SingleScoresOpponentAdapter adapter;
	final dmuser user;

	SingleScoresOpponentClickListener(SingleScoresOpponentAdapter adapter, dmuser user) {
		this.adapter = adapter;
		this.user = user;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(adapter.context, SingleMatchLogActivity.class);
		i.putExtra("opponent_id", user.getId());
		((BaseFragmentActivity) adapter.context).startActivityForResult(i, 10017);
	}
}
