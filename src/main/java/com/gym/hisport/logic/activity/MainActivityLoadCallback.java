/*
 * Ignores success and failure alike; in onFinish it starts the home page and then closes the main
 * activity.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;

import com.gym.hisport.frame.api.ApiCallback;

class MainActivityLoadCallback extends ApiCallback {

	final MainActivity activity;
	MainActivityLoadCallback(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFailure(int errorCode) {
		
	}

	@Override
	public void onSuccess(Object object) {
		
	}

	@Override
	public void onFinish() {
		// 跳转下一页面
		Intent intent = new Intent(activity, HomePageActivity.class);
		activity.startActivity(intent);
		activity.finish();
	}

}
