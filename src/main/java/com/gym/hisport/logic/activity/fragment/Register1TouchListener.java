/*
 * Hides the keyboard as soon as a drag moves across the scroll view; returning false leaves the
 * touch unconsumed, so the view still scrolls.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.gym.hisport.frame.util.KeyboardUtils;

class Register1TouchListener implements View.OnTouchListener {

	Register1Fragment fragment;
	Register1TouchListener(Register1Fragment pFragment) {
		fragment = pFragment;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			KeyboardUtils.hideKeyboard(fragment.activity);
		}
		return false;
	}
	
}
