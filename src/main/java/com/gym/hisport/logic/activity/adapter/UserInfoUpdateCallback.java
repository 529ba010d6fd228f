/*
 * Handles the reply to setting the default address. When the result list holds at least one user,
 * the first one is stored through dmDataManager.updateUserInfo; a null or empty list changes
 * nothing.
 */
package com.gym.hisport.logic.activity.adapter;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmuser;

import java.util.ArrayList;

class UserInfoUpdateCallback extends ApiCallback {

	final ActionAddressClickListener parent;

	UserInfoUpdateCallback(ActionAddressClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object result) {
		ArrayList<dmuser> list = (ArrayList<dmuser>) result;
		if (list != null && list.size() > 0) {
			dmuser user = list.get(0);
			dmDataManager.GetInstance().updateUserInfo(user);
		}
	}
}
