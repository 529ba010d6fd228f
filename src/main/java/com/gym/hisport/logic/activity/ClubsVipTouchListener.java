/*
 * Hides the soft keyboard in MyMgrClubsActionVipActivity whenever a touch moves across the view it
 * is attached to.
 */
package com.gym.hisport.logic.activity;

import android.view.MotionEvent;
import android.view.View;

import com.gym.hisport.frame.util.KeyboardUtils;

class ClubsVipTouchListener implements View.OnTouchListener {

    final MyMgrClubsActionVipActivity activity;

    ClubsVipTouchListener(MyMgrClubsActionVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            KeyboardUtils.hideKeyboard(activity);
        }
        // Returning false leaves the event unconsumed, so scrolling and clicks still reach the
        // view.
        return false;
    }
}
