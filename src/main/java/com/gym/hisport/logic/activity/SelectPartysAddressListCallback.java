/*
 * Puts the address list returned by the API into dmDataManager's shared address list when it holds
 * at least one entry; a null or empty reply leaves the stored list as it was.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmpartys_address;

import java.util.ArrayList;

class SelectPartysAddressListCallback extends ApiCallback
{
	final SelectPartysAddressActivity activity;

	SelectPartysAddressListCallback(SelectPartysAddressActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(final Object obj)
	{
		ArrayList<dmpartys_address> addrs = (ArrayList<dmpartys_address>)obj;

		if (addrs != null && addrs.size() > 0)
		{
			dmDataManager.GetInstance().updatePartysAddressList(addrs);
		}
	}
}
