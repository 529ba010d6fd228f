/*
 * Stands between a password login and the caller's callback. A non-empty user list caches the
 * first user in dmDataManager, marks the app logged in, saves the credentials and profile, opens
 * the session from the stored activity, registers the push token, then forwards success. Failure
 * and finish are forwarded to the caller, but start and progress are not.
 */
package com.gym.hisport.frame.api;

import android.app.Activity;

import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.SessionNavigator;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.logic.datamodel.dmuser;
import com.gym.hisport.logic.umeng.UMengPushManager;

import java.util.ArrayList;

final class LoginCallback extends ApiCallback {
    final String phoneNumber;
    final String password;
    final Activity activity;
    final ApiCallback callback;
    LoginCallback(final String phoneNumber, final String password, final Activity activity, final ApiCallback callback)
    {
        super();

        this.phoneNumber = phoneNumber;
        this.password = password;
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onFailure(int ret) {
        super.onFailure(ret);

        // On failure only the phone number is kept; the password passed in is replaced by an empty
        // one.
        SharedPrefsUtil.saveLogin(true, phoneNumber, "");
        if (callback != null) {
            callback.onFailure(ret);
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        if (callback != null) {
            callback.onFinish();
        }
    }

    @Override
    public void onSuccess(Object result) {
        // Unchecked cast: a result of any other type throws ClassCastException here.
        ArrayList<dmuser> userArrayList = (ArrayList<dmuser>) result;

        // A null or empty list ends here silently: no state changes and the caller never receives
        // onSuccess.
        if ( userArrayList != null && userArrayList.size() > 0 ) {
            dmuser dmuser = userArrayList.get(0);
            dmDataManager.GetInstance().updateUserInfo(dmuser);
            dmDataManager.GetInstance().set_is_Login(true);

            SharedPrefsUtil.saveLoginWithProfile(true, phoneNumber, password, dmuser.getIcon_url(), dmuser.getNickname());
            SessionNavigator.open(activity);

            HisportApi.registerPushToken(UMengPushManager.getInstance().getDeviceToken());

            if (callback != null) {
                callback.onSuccess(result);
            }
        }
    }
}
