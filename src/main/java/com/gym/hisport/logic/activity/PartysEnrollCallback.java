/*
 * Handles the reply to enrolling in a party from PartysDetailActivity. The party in the reply is
 * passed to dmDataManager.updatePartysList, the activity result becomes RESULT_OK, and a toast is
 * shown.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmResult_partys_enroll;

//	{{ 报名
class PartysEnrollCallback extends ApiCallback {

    final PartysDetailActivity activity;

    PartysEnrollCallback(PartysDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(int error) {
        // Failure code 103 opens LoginActivity for a result under request code 10007; any other
        // code is ignored.
        if (error == 103) {
            Intent intent = new Intent(activity, LoginActivity.class);
            activity.startActivityForResult(intent, 10007);
        }
    }

    @Override
    public void onSuccess(Object result) {
        dmResult_partys_enroll data = (dmResult_partys_enroll) result;
        dmDataManager.GetInstance().updatePartysList(data.party);
        activity.setResult(Activity.RESULT_OK);

        StringUtil.showToast(activity, "报名成功");
    }
}
