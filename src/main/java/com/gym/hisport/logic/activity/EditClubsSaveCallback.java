/*
 * After a club edit is saved, refreshes the user's own info, stores the returned clubs in the
 * shared data and closes the screen with RESULT_OK.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmclub;

import java.util.ArrayList;

class EditClubsSaveCallback extends ApiCallback {

	final EditClubsActivity activity;
	EditClubsSaveCallback(EditClubsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		dmDataManager.GetInstance().updateSelfInfo();
		
		ArrayList<dmclub> dmObjList = (ArrayList<dmclub>) object;
		// The club list and toast are touched only when the reply holds at least one club; closing
		// happens regardless.
		if (dmObjList != null && dmObjList.size() > 0) {
			dmDataManager.GetInstance().updateClubsList(dmObjList);
			StringUtil.showToast(activity, "编辑成功");
		}
		
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
