/*
 * Hides the keyboard of SearchLocatorActivity's search field on any touch of the attached view,
 * then returns false so the touch still reaches the view.
 */
package com.gym.hisport.logic.activity;

import android.view.MotionEvent;
import android.view.View;

import com.gym.hisport.frame.util.KeyboardUtils;

class SearchLocatorTouchListener implements View.OnTouchListener {

    final SearchLocatorActivity activity;

    SearchLocatorTouchListener(SearchLocatorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        KeyboardUtils.hideKeyboard(activity, activity.searchEdit);
        return false;
    }
}
