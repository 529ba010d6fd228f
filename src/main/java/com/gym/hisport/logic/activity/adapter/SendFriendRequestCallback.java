package com.gym.hisport.logic.activity.adapter;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.util.StringUtil;

/**
 * On success, shows a toast, then swaps the accept button for the accepted label.
 */
class SendFriendRequestCallback extends ApiCallback {
	final SendFriendRequestClickListener owner;

	SendFriendRequestCallback(SendFriendRequestClickListener listener) {
		this.owner = listener;
	}

	@Override
	public void onSuccess(Object obj) {
		StringUtil.showToast(owner.adapter.context, "请求已发送!");
		owner.accept.setVisibility(View.GONE);
		owner.accepted.setVisibility(View.VISIBLE);
	}
}
