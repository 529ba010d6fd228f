/*
 * Passes the result from Register1Fragment straight to RegisterActivity.showConfirmFragment,
 * keeping no state but the activity reference.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.logic.activity.fragment.Register1Fragment;

class RegisterResultListener implements Register1Fragment.ResultCallback {

    final RegisterActivity activity;

    RegisterResultListener(RegisterActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onResult(Object result) {
        activity.showConfirmFragment(result);
    }
}
