/*
 * Handles the reply to a club member load. On success the returned members are applied to the
 * activity's members list and the adapter is updated. On success or failure the pull spinner and
 * progress bar are stopped.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmFuncHelper;
import com.gym.hisport.logic.datamodel.dmclub_member;

import java.util.ArrayList;

class ClubsMemberLoadCallback extends ApiCallback {

	final ClubsMemberActivity activity;
	ClubsMemberLoadCallback(ClubsMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		// A null reply skips the list and adapter update, but the loading indicators below still
		// stop.
		ArrayList<dmclub_member> dmObjList = (ArrayList<dmclub_member>) object;
		if (dmObjList != null) {
			dmFuncHelper.updateDMObjListData(activity.members, dmObjList);
			activity.updateAdapter();
		}
		activity.pullRefreshList.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(int ret) {
		activity.pullRefreshList.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}
}
