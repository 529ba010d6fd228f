/*
 * Receives TTS play start and end events from the navigation engine; both handlers do nothing.
 */
package com.gym.hisport.logic.map;

import com.baidu.navisdk.adapter.BaiduNaviManager;

class TtsPlayStateListener implements BaiduNaviManager.TTSPlayStateListener {

	final NaviHelper helper;

	TtsPlayStateListener(NaviHelper helper) {
		this.helper = helper;
	}

	@Override
	public void playEnd() {
	}

	@Override
	public void playStart() {
	}

}
