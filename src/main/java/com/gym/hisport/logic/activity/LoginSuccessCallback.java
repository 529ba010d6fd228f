/*
 * After a successful login, starts the home page when the login came from a logout, or otherwise
 * returns RESULT_OK to the caller; in both cases the login screen then closes.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;

import com.gym.hisport.frame.api.ApiCallback;

class LoginSuccessCallback extends ApiCallback {

	final LoginActivity activity;
	LoginSuccessCallback(LoginActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		if (activity.fromLogout) {
			// 跳转到首页
			Intent intent = new Intent(activity, HomePageActivity.class);
			activity.startActivity(intent);
		} else {
			activity.setResult(Activity.RESULT_OK);
		}
		
		activity.finish();
	}

}
