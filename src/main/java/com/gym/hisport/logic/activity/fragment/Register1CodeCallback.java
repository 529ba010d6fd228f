/*
 * Handles the verify-code reply: if the account already exists a toast says so; otherwise the
 * token gets the fragment's formatted phone number and goes to the fragment's ResultCallback, when
 * one was given.
 */
package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.logic.datamodel.dmconfirm_code_token;

class Register1CodeCallback extends ApiCallback {
	
	Register1Fragment fragment;
	Register1CodeCallback(Register1Fragment pFragment) {
		fragment = pFragment;
	}

	@Override
	public void onSuccess(Object data) {
		if (data instanceof dmconfirm_code_token) {
			dmconfirm_code_token token = (dmconfirm_code_token) data;
			if (token.isAcc_is_exist()) {
				fragment.showToast("该账号存在！");
			} else {
				// update phone number
				token.setPhone_number(fragment.phoneNumber);

				// move to next page
				if (fragment.callback!= null) {
					fragment.callback.onResult(token);
				}
			}
		}
	}
	
}
