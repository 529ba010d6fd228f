/*
 * Click handler for one accept button in a NewFirentAdapter row. It holds the row's user and the
 * three views that AcceptFriendCallback toggles once HisportApi.acceptFriend succeeds.
 */
package com.gym.hisport.logic.activity.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.logic.datamodel.dmuser;

class AcceptFriendClickListener implements View.OnClickListener {
	final NewFirentAdapter adapter;
	final dmuser user;
	final Button accept;
	final TextView accepted;
	final ImageView redpoint;

	AcceptFriendClickListener(NewFirentAdapter adapter, dmuser user, Button accept, TextView accepted,
			ImageView redpoint) {
		this.adapter = adapter;
		this.user = user;
		this.accept = accept;
		this.accepted = accepted;
		this.redpoint = redpoint;
	}

	@Override
	public void onClick(View v) {
		// Only the user id goes to the server. The view fields are kept so the callback updates
		// this exact row and not another one.
		HisportApi.acceptFriend(user.getId(), new AcceptFriendCallback(this));
	}
}
