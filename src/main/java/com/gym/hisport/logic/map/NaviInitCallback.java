/*
 * Reacts to Baidu navigation engine init: a nonzero auth status shows a toast through the UI
 * thread, success applies NaviHelper's settings, and failure shows a short toast.
 */
package com.gym.hisport.logic.map;

import android.widget.Toast;

import com.baidu.navisdk.adapter.BaiduNaviManager;

class NaviInitCallback implements BaiduNaviManager.NaviInitListener {

	final NaviHelper helper;

	NaviInitCallback(NaviHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onAuthResult(int status, String msg) {
		if (0 != status) {
			helper.activity.runOnUiThread(new AuthResultToast(this, msg));
		}
	}

	@Override
	public void initSuccess() {
		helper.applyNaviSettings();
	}

	@Override
	public void initStart() {
	}

	@Override
	public void initFailed() {
		Toast.makeText(helper.activity, "百度导航引擎初始化失败", Toast.LENGTH_SHORT).show();
	}

}
