/*
 * Hides the publish fragment's soft keyboard whenever a move event arrives on the view this
 * listener is set on.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.gym.hisport.frame.util.KeyboardUtils;

class ScrollKeyboardHideListener implements View.OnTouchListener {

	final PublishActionTwoFragment fragment;

	ScrollKeyboardHideListener(PublishActionTwoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			KeyboardUtils.hideKeyboard(fragment.activity);
		}
		// Returning false leaves the event to the view, so scrolling still works.
		return false;
	}

}
