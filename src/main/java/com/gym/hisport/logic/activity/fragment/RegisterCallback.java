/*
 * Handles a successful registration: caches the first returned user as the current user, then
 * finishes the registration activity and shows a success toast.
 */
package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmuser;

import java.util.ArrayList;

class RegisterCallback extends  ApiCallback {
    final RegisterFragment fragment;

    RegisterCallback( RegisterFragment registerFragment ) {
        fragment = registerFragment;
    }

    @Override
    public void onSuccess( Object data ) {
        ArrayList<dmuser> users = (ArrayList<dmuser>) data;

        // A null or empty list leaves the cached user as it was, but the activity still finishes.
        if (users != null && users.size() > 0) {
            dmuser user = users.get(0);
            dmDataManager.GetInstance().updateUserInfo(user);
        }

        fragment.activity.finish();
        StringUtil.showToast(fragment.activity, "注册成功");

    }
}
