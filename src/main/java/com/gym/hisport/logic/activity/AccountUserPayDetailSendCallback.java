/*
 * Handles the reply to sending the pay statement: a success shows a confirmation toast, and
 * onFinish closes the activity after running the base class's handling.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.util.StringUtil;

class AccountUserPayDetailSendCallback extends ApiCallback
{
	final AccountUserPayDetailActivity activity;

	AccountUserPayDetailSendCallback(
			AccountUserPayDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onFinish()
	{
		super.onFinish();

		activity.finish();
	}

	@Override
	public void onSuccess(Object obj)
	{
		StringUtil.showToast(activity, "已经发送到对账单邮箱");
	
	}
}
