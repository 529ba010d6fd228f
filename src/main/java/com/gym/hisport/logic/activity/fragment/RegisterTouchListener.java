/*
 * Touch listener for the registration scroll view that hides the soft keyboard as soon as the user
 * drags the form.
 */
package com.gym.hisport.logic.activity.fragment;

import android.view.MotionEvent;
import android.view.View;

import com.gym.hisport.frame.util.KeyboardUtils;

class RegisterTouchListener implements View.OnTouchListener {
    final RegisterFragment fragment;

    RegisterTouchListener( RegisterFragment registerFragment ) {
        fragment = registerFragment;
    }

    @Override
    public boolean onTouch( View v, MotionEvent event ) {
        //触摸，软件盘隐藏
        if( event.getAction() == MotionEvent.ACTION_MOVE )
        {
            KeyboardUtils.hideKeyboard( fragment.activity );
        }
        // Returning false leaves the event unconsumed, so the scroll view still scrolls.
        return false;
    }
}
