package com.gym.hisport.logic.activity.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.logic.datamodel.dmuser;

/**
 * Sends a hello to the row's user; the row's buttons change only when SendFriendRequestCallback
 * reports success.
 */
class SendFriendRequestClickListener implements View.OnClickListener {

	final NewFirentAdapter adapter;
	final dmuser user;
	final Button accept;
	final TextView accepted;

	SendFriendRequestClickListener(NewFirentAdapter adapter,
			dmuser user, Button accept, TextView accepted) {
		this.adapter = adapter;
		this.user = user;
		this.accept = accept;
		this.accepted = accepted;
	}

	@Override
	public void onClick(View v) {
		HisportApi.sendFriendRequest(user.getId(), "", new SendFriendRequestCallback(
				this));
	}

}
