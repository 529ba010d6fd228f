/*
 * Refreshes dmDataManager's cached user from the first element of a successful user-list reply. A
 * null or empty list, or any failure, changes nothing.
 */
package com.gym.hisport.frame.api;

import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmuser;

import java.util.ArrayList;

final class UserInfoCallback extends ApiCallback {
    @Override
    public void onSuccess(Object result) {
        ArrayList<dmuser> userArrayList = (ArrayList<dmuser>) result;
        if ( userArrayList != null && userArrayList.size() > 0 ) {
            dmuser dmuser = userArrayList.get(0);
            dmDataManager.GetInstance().updateUserInfo(dmuser);

        }
    }
}
