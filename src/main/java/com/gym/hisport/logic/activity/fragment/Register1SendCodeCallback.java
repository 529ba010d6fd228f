/*
 * Only when AppConfig.isDebug is set, copies the first code in the send-code reply into the code
 * field; otherwise the reply is ignored and the user types the code.
 */
package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.base.AppConfig;
import com.gym.hisport.logic.datamodel.dmconfirm_code;

import java.util.ArrayList;

class Register1SendCodeCallback extends ApiCallback {
	
	Register1Fragment fragment;
	Register1SendCodeCallback(Register1Fragment pFragment) {
		fragment = pFragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data) {
		// let verification code display directly on debug mode
		if (AppConfig.isDebug) {
			ArrayList<dmconfirm_code> list = (ArrayList<dmconfirm_code>) data;
			if (list != null && list.size() > 0) {
				dmconfirm_code confirm = list.get(0);

				String code = confirm.getCode();
				fragment.codeEdit.setText(code);
			}
		}
	}
	
}
