package com.gym.hisport.logic.activity.adapter;

import android.view.View;

import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.logic.datamodel.dmsingle_scoring;

class SingleMatchLogGroupScoreClickListener implements View.OnClickListener {

	final SingleMatchLogGroupScoreAdapter adapter;
	final dmsingle_scoring scoring;

	SingleMatchLogGroupScoreClickListener(SingleMatchLogGroupScoreAdapter adapter, dmsingle_scoring scoring) {
		this.adapter = adapter;
		this.scoring = scoring;
	}

	/**
	 * A tap sends this score's id to HisportApi.confirmSingleScore, and the reply is handled by
	 * SingleScoreConfirmCallback.
	 */
	@Override
	public void onClick(View v) {
		HisportApi.confirmSingleScore(scoring.getId(), new SingleScoreConfirmCallback(this));
	}
}
