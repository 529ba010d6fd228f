/*
 * Runs after the sign-out request succeeds: it drops the cached user, marks the session as logged
 * out and blanks the stored password preference, then opens LoginActivity and finishes the hosting
 * activity.
 */
package com.gym.hisport.logic.activity.fragment;

import android.content.Intent;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.activity.LoginActivity;

class LogoutCallback extends ApiCallback {
    final UserInfoFragment fragment;

    LogoutCallback(UserInfoFragment userInfoFragment) {
        fragment = userInfoFragment;
    }

    @Override
    public void onSuccess(Object data) {
        dmDataManager.GetInstance().updateUserInfo(null);
        dmDataManager.GetInstance().set_is_Login( false );
        // Writing an empty string leaves no saved password under this key for the login screen to
        // reuse.
        SharedPrefsUtil.putPref( "Login_Password", "" );

        Intent intent = new Intent(fragment.activity, LoginActivity.class);
        intent.putExtra("from_logout", true);
        fragment.startActivity(intent);

        // finish() only requests that the activity close, so the same activity can still be used
        // to show the toast.
        fragment.activity.finish();
        StringUtil.showToast(fragment.activity, "注销成功");
    }
}
