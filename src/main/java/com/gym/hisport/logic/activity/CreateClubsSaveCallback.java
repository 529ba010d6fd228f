/*
 * Handles a successful club creation. The returned clubs update the shared club data, the new
 * club's detail screen opens with its id, and this screen closes with RESULT_OK.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmclub;

import java.util.ArrayList;

class CreateClubsSaveCallback extends ApiCallback {

	final CreateClubsActivity activity;
	CreateClubsSaveCallback(CreateClubsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		
		ArrayList<dmclub> dmObjList = (ArrayList<dmclub>) object;
		if (dmObjList != null && dmObjList.size() > 0) {
			// Only the first club in the reply supplies the id passed as "clubs_id".
			dmclub dmObj = dmObjList.get(0);
			dmDataManager.GetInstance().updateClubsList(dmObjList);
			
			// 跳转到详情页面
			Intent intent = new Intent(activity, ClubsDetailActivity.class);
			intent.putExtra("clubs_id", dmObj.getId());
			activity.startActivity(intent);
			StringUtil.showToast(activity, "创建俱乐部成功");
		}
		
		// Result and finish run even when the reply is null or empty; in that case no detail
		// screen opens and no toast shows.
		activity.setResult(Activity.RESULT_OK);
		activity.finish();
	}

}
