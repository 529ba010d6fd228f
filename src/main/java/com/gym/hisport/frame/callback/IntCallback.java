/*
 * Callback interface that hands a single int value to its listener.
 */
package com.gym.hisport.frame.callback;

public interface IntCallback {
	void onValue(int number);
}
