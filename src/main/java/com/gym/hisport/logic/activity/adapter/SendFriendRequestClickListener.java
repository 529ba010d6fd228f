/*
 * Click handler for an add button in a NewFirentAdapter row. It sends a friend request for the
 * row's user with an empty second argument, and SendFriendRequestCallback then hides the button
 * and shows the waiting label.
 */
package com.gym.hisport.logic.activity.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.logic.datamodel.dmuser;

class SendFriendRequestClickListener implements View.OnClickListener {

	final NewFirentAdapter adapter;
	final dmuser user;
	final Button addButton;
	final TextView waitingLabel;

	SendFriendRequestClickListener(NewFirentAdapter adapter,
			dmuser user, Button addButton, TextView waitingLabel) {
		this.adapter = adapter;
		this.user = user;
		this.addButton = addButton;
		this.waitingLabel = waitingLabel;
	}

	@Override
	public void onClick(View v) {
		HisportApi.sendFriendRequest(user.getId(), "", new SendFriendRequestCallback(
				this));
	}

}
