/*
 * open has an empty body: calling it reads nothing from the activity and changes no state.
 */
package com.gym.hisport.frame.util;

import android.app.Activity;

/**
 * Runs when a login has succeeded, before the caller's callback. Both login callers open their
 * next screen themselves, so nothing is opened here.
 */
public class SessionNavigator {

	public static void open(Activity activity) {
	}
}
