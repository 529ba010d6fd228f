/*
 * Callback interface that delivers an int together with a text message.
 */
package com.gym.hisport.frame.callback;

public interface IntStringCallback {
	void onValueWithText(int i, String msg);
}
