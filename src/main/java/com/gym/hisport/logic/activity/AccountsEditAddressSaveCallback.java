package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.util.StringUtil;

class AccountsEditAddressSaveCallback extends ApiCallback
{
	final AccountsEditAddressActivity activity;

	AccountsEditAddressSaveCallback(AccountsEditAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(Object obj)
	{
		// Confirms with a toast, then closes; no result code is set for the caller.
		StringUtil.showToast(activity, "设置成功!");

		activity.finish();
	}
}
