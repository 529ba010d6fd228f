/*
 * After a successful password change, saves the login flag with the user name and new password
 * given to the constructor, closes PassworkOperateActivity and shows a toast.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.frame.util.StringUtil;

class PasswordChangeCallback extends ApiCallback {

    final PassworkOperateActivity activity;
    final String userName;
    final String password;

    PasswordChangeCallback(PassworkOperateActivity activity, String userName, String password) {
        this.activity = activity;
        this.userName = userName;
        this.password = password;
    }

    @Override
    public void onSuccess(Object result) {
        // The saved values are the ones captured when the request was made, not values read back
        // from the result.
        SharedPrefsUtil.saveLogin(true, userName, password);

        activity.finish();
        StringUtil.showToast(activity, "修改密码成功");
    }
}
