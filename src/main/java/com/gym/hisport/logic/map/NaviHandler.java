/*
 * Handler that NaviHelper gives to the Baidu navigation engine; every message reaches the empty
 * default branch, so nothing is done.
 */
package com.gym.hisport.logic.map;

import android.os.Handler;
import android.os.Message;

class NaviHandler extends Handler {

	final NaviHelper helper;

	NaviHandler(NaviHelper helper) {
		this.helper = helper;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
			default:
				break;
		}
	}

}
