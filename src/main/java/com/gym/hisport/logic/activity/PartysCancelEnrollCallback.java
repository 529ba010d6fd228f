/*
 * Handles the reply to cancelling enrolment in a party shown by PartysDetailActivity. On success
 * it passes the reply's party to dmDataManager, sets the result to RESULT_OK and shows a toast.
 * Failure code 103 opens LoginActivity for a result under request code 10007; other codes do
 * nothing.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmResult_partys_enroll;

//	{{ 取消报名
class PartysCancelEnrollCallback extends ApiCallback {

    final PartysDetailActivity activity;

    PartysCancelEnrollCallback(PartysDetailActivity activity) {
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
        dmResult_partys_enroll data = (dmResult_partys_enroll) result;
        dmDataManager.GetInstance().updatePartysList(data.party);
        // RESULT_OK reaches the caller's onActivityResult when this activity finishes, for example
        // under request 10016 from MyPartysItemClickListener.
        activity.setResult(Activity.RESULT_OK);

        StringUtil.showToast(activity, "取消报名成功");
    }
}
