/*
 * Closes the soft keyboard through the input method service, using a view's window token.
 */
package com.gym.hisport.frame.util;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the soft keyboard.
 */
public class KeyboardUtils {

	public static void hideKeyboard(Activity activity) {
		// With no focused view there is no token to use, so nothing happens.
		hideKeyboard(activity, activity.getCurrentFocus());
	}

	public static void hideKeyboard(Activity activity, View view) {
		if (view == null)
			return;
		InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
	}
}
