/*
 * Receives a user list from the API for AccountUserDetailsActivity, merges it into the activity's
 * users list, redraws the adapter and ends the pull-to-refresh spinner; a failure only ends the
 * spinner.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;

import java.util.ArrayList;

class AccountUserDetailsCallback extends ApiCallback {

    final AccountUserDetailsActivity activity;

    AccountUserDetailsCallback(AccountUserDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList list = (ArrayList) result;
        // The merge runs before refreshAdapter so that the redraw sees the new rows.
        dmFuncHelper.updateDMObjListData(activity.users, list);
        activity.refreshAdapter();
        activity.pullRefreshList.onRefreshComplete();
    }

    @Override
    public void onFailure(int ret) {
        activity.pullRefreshList.onRefreshComplete();
    }
}
