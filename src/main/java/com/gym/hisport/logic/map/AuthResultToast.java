/*
 * Runnable, run on the UI thread, that shows a long toast on the NaviHelper's activity with the
 * auth failure message appended.
 */
package com.gym.hisport.logic.map;

import android.widget.Toast;

class AuthResultToast implements Runnable {

	final NaviInitCallback listener;
	final String msg;

	AuthResultToast(NaviInitCallback listener, String msg) {
		this.listener = listener;
		this.msg = msg;
	}

	@Override
	public void run() {
		Toast.makeText(listener.helper.activity, "百度key校验失败, " + msg, Toast.LENGTH_LONG).show();
	}

}
