/*
 * After a party edit is saved, hands the returned list to the shared data manager, shows a toast
 * and closes the screen with RESULT_OK.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.StringUtil;

import java.util.ArrayList;

class EditPartySaveCallback extends ApiCallback {

	final EditPartyActivity activity;
	EditPartySaveCallback(EditPartyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		// The reply is cast to a raw ArrayList and passed on as it is.
		ArrayList dmObjList = (ArrayList) object;
		dmDataManager.GetInstance().updatePartysList(dmObjList);
		StringUtil.showToast(activity, "编辑成功");
		
		activity.setResult(Activity.RESULT_OK);
		activity.finish();		
	}

}
