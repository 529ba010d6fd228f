/*
 * Passes a non-empty address list from the API to dmDataManager.updatePartysAddressList. Null or
 * empty replies are skipped so the stored list is not touched, and nothing on the activity is
 * redrawn here.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmpartys_address;

import java.util.ArrayList;

class SelectPartysAddressRefreshCallback extends ApiCallback
{
	final SelectPartysAddressActivity activity;

	SelectPartysAddressRefreshCallback(SelectPartysAddressActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(final Object obj)
	{
		ArrayList<dmpartys_address> addrs = (ArrayList<dmpartys_address>) obj;

		if (addrs != null && addrs.size() > 0)
		{
			dmDataManager.GetInstance().updatePartysAddressList(addrs);

		}
	}
}
