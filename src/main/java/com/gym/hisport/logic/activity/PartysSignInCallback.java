/*
 * Handles the reply to signing in at a party from PartysDetailActivity. Success reloads the party
 * detail and shows a toast. Failure code 103 opens LoginActivity for a result under request code
 * 10007.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.util.StringUtil;

//	{{ 签到
class PartysSignInCallback extends ApiCallback {

    final PartysDetailActivity activity;

    PartysSignInCallback(PartysDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error) {
        if (error == 103) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 10007);
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Reloads the party so the new sign-in shows.
        activity.loadPartyDetail();
        StringUtil.showToast(activity, "签到成功");
    }
}
