/*
 * Hides the soft keyboard when a finger moves across the view, and returns false so the view's own
 * touch handling, such as scrolling, still runs.
 */
package com.gym.hisport.logic.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.gym.hisport.frame.util.KeyboardUtils;

class UsersEditInfoTouchListener implements OnTouchListener
{
	final UsersEditInfoActivity activity;

	UsersEditInfoTouchListener(UsersEditInfoActivity activity)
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
		return false;
	}

}
