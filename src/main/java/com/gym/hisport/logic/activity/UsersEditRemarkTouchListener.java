/*
 * On the remark screen, any drag over the view hides the soft keyboard; false is returned so the
 * touch is not consumed and the view handles it as usual.
 */
package com.gym.hisport.logic.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;

import com.gym.hisport.frame.util.KeyboardUtils;

class UsersEditRemarkTouchListener implements OnTouchListener
{
	final UsersEditRemarkActivity activity;

	UsersEditRemarkTouchListener(UsersEditRemarkActivity activity)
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
