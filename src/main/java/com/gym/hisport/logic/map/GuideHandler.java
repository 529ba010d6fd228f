/*
 * Handler on a given looper that makes BNGuideActivity show its customized layer marker for a
 * message whose what is 1; other messages are dropped.
 */
package com.gym.hisport.logic.map;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class GuideHandler extends Handler {

	final BNGuideActivity activity;

	GuideHandler(BNGuideActivity activity, Looper looper) {
		super(looper);
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 1) {
			activity.showCustomizedLayerMarker();
		}
	}

}
