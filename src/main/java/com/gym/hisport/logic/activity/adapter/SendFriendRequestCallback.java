package com.gym.hisport.logic.activity.adapter;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.util.StringUtil;

/**
 * On success, shows a toast, then swaps the add button for the waiting label.
 */
class SendFriendRequestCallback extends ApiCallback {
	final SendFriendRequestClickListener owner;

	SendFriendRequestCallback(SendFriendRequestClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void onSuccess(Object obj) {
		StringUtil.showToast(owner.adapter.context, "请求已发送!");
		owner.addButton.setVisibility(View.GONE);
		owner.waitingLabel.setVisibility(View.VISIBLE);
	}
}
