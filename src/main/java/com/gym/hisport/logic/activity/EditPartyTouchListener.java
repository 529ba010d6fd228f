/*
 * Hides the soft keyboard whenever a touch moves across the watched view on the party edit screen.
 */
package com.gym.hisport.logic.activity;

import android.view.MotionEvent;
import android.view.View;

import com.gym.hisport.frame.util.KeyboardUtils;

class EditPartyTouchListener implements View.OnTouchListener {

	final EditPartyActivity activity;
	EditPartyTouchListener(EditPartyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_MOVE) {
			KeyboardUtils.hideKeyboard(activity);
		}
		// Returning false leaves the event unconsumed, so the view's own touch handling still
		// runs.
		return false;
	}

}
