/*
 * On success, stores the returned party addresses in the shared data manager for the
 * add-single-match screen; a null or empty result is ignored, so the earlier cached list stays in
 * place.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmpartys_address;

import java.util.ArrayList;

class SingleMatchPartysCallback extends ApiCallback {
	
	AddSingleMatchLogActivity activity;
	SingleMatchPartysCallback(AddSingleMatchLogActivity pActivity) {
		activity = pActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data) {
		ArrayList<dmpartys_address> list = (ArrayList<dmpartys_address>) data;
		if (list != null && list.size() > 0) {
			dmDataManager.GetInstance().updatePartysAddressList(list);
		}
		
	}

}
