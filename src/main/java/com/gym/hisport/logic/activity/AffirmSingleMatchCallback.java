/*
 * Handles a successful single-match confirmation: the returned list goes to the data manager's
 * single score list, a success toast appears, and the confirming activity closes with RESULT_OK so
 * its caller can react.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.StringUtil;

import java.util.ArrayList;

class AffirmSingleMatchCallback extends ApiCallback {

	AffirmSingleMatchLogActivity activity;

	AffirmSingleMatchCallback(AffirmSingleMatchLogActivity pActivity) {
		activity = pActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data) {
		ArrayList list = (ArrayList) data;
		// 更新戦績
		dmDataManager.GetInstance().updateSingleScoreList(list);

		StringUtil.showToast(activity, "确认成功");

		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
