/*
 * Shows a "sent" toast when the verification request succeeds, and closes the screen when the
 * call's onFinish runs.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.util.StringUtil;

class FrientVerifyCallback extends ApiCallback {

	final FrientVerifyActivity activity;
	FrientVerifyCallback(FrientVerifyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		StringUtil.showToast(activity, "请求已发送!");
	}
	
	@Override
	public void onFinish() {
		super.onFinish();
		activity.finish();
	}

}
