/*
 * TTS player callback for the navigation engine that logs each call at error level under the tag
 * test_TTS and plays nothing.
 */
package com.gym.hisport.logic.map;

import android.util.Log;

import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;

class TtsPlayerCallback implements BNOuterTTSPlayerCallback {

	final NaviHelper helper;

	TtsPlayerCallback(NaviHelper helper) {
		this.helper = helper;
	}

	@Override
	public int getTTSState() {
		Log.e("test_TTS", "getTTSState");
		// Always returns 1, whatever the player state; playTTSText also always returns 1.
		return 1;
	}

	@Override
	public void initTTSPlayer() {
		Log.e("test_TTS", "initTTSPlayer");
	}


	@Override
	public void pauseTTS() {
		Log.e("test_TTS", "pauseTTS");
	}

	@Override
	public void phoneCalling() {
		Log.e("test_TTS", "phoneCalling");
	}

	@Override
	public void phoneHangUp() {
		Log.e("test_TTS", "phoneHangUp");
	}

	@Override
	public int playTTSText(String text, int type) {
		Log.e("test_TTS", "playTTSText_" + text + "_" + type);
		return 1;
	}

	@Override
	public void releaseTTSPlayer() {
		Log.e("test_TTS", "releaseTTSPlayer");
	}

	@Override
	public void resumeTTS() {
		Log.e("test_TTS", "resumeTTS");
	}

	@Override
	public void stopTTS() {
		Log.e("test_TTS", "stopTTS");
	}

}
