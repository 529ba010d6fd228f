package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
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
		// Refetches the user, so the address shows the next time this page opens.
		dmDataManager.GetInstance().updateSelfInfo();

		activity.finish();
	}
}
