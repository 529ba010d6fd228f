/*
 * Hides the soft keyboard as soon as the user drags a finger over the view.
 */
package com.gym.hisport.logic.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.gym.hisport.frame.util.KeyboardUtils;

class AddAddressTouchListener implements OnTouchListener
{
	final AddAddressActivity activity;
	AddAddressTouchListener(AddAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		if (event.getAction() == MotionEvent.ACTION_MOVE)
		{
			KeyboardUtils.hideKeyboard(activity);
		}
		// Returning false leaves the event unconsumed, so the view still handles it itself.
		return false;
	}

}
