/*
 * Handles the VIP member load reply. A non-null list is applied to memberList and the adapter is
 * updated, and on success or failure the pull spinner and progress bar are stopped.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;
import com.gym.hisport.logic.datamodel.dmclub_member;

import java.util.ArrayList;

class ClubsVipMemberLoadCallback extends ApiCallback {

	final ClubsVipMemberActivity activity;
	ClubsVipMemberLoadCallback(ClubsVipMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
			
		ArrayList<dmclub_member> dmObjList = (ArrayList<dmclub_member>) object;
		if (dmObjList != null) {
			// Pull-down refresh clears memberList before loading, so the reply lands in an empty
			// list; on pull-up it is handed the list already filled.
			dmFuncHelper.updateDMObjListData(activity.memberList, dmObjList);
			activity.updateAdapter();
		}
		activity.refreshListView.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(int ret) {
		activity.refreshListView.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}
}
