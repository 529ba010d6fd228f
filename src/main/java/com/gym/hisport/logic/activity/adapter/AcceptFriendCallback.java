/*
 * Runs after the server accepts a friend request started by AcceptFriendClickListener: swaps the
 * row's accept button for the accepted label, hides the redpoint image and sends MessageCenter
 * message 6.
 */
package com.gym.hisport.logic.activity.adapter;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.message.MessageCenter;

class AcceptFriendCallback extends ApiCallback {

	final AcceptFriendClickListener owner;

	AcceptFriendCallback(AcceptFriendClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void onSuccess(Object obj) {
		owner.accept.setVisibility(View.GONE);
		owner.accepted.setVisibility(View.VISIBLE);
		MessageCenter.getInstance().sendMessage(6);
		owner.redpoint.setVisibility(View.GONE);
	}
}
