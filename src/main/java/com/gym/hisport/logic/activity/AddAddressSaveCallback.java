/*
 * After an address is saved, passes a non-empty returned address list to the shared dmDataManager
 * store, then reports RESULT_OK and closes the screen.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmpartys_address;

import java.util.ArrayList;

class AddAddressSaveCallback extends ApiCallback
{
	final AddAddressActivity activity;

	AddAddressSaveCallback(AddAddressActivity activity)
	{
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object obj)
	{
		ArrayList<dmpartys_address> addrs = (ArrayList<dmpartys_address>) obj;

		if (addrs != null && addrs.size() > 0)
		{
			dmDataManager.GetInstance().updatePartysAddressList(addrs);
		}
		
		// The result is set even when no addresses came back, so the caller sees success for any
		// completed save.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}
}
