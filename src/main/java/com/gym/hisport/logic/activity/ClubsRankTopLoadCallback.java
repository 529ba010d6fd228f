package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.logic.datamodel.dmclub_single_top;

import java.util.ArrayList;

class ClubsRankTopLoadCallback extends ApiCallback {

	final ClubsRankActivity activity;
	ClubsRankTopLoadCallback(ClubsRankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		ArrayList<dmclub_single_top> dmObjList = (ArrayList<dmclub_single_top>) object;
		// Only the first element's inner list is used. It replaces rankList, so of two loads that
		// overlap only the last reply shows, and an empty result leaves the list empty.
		activity.rankList.clear();
		if (dmObjList != null && dmObjList.size() > 0) {
			activity.rankList.addAll(dmObjList.get(0).getList());
		}
		activity.refreshAdapter();
		activity.refreshListView.onRefreshComplete();
	}

	@Override
	public void onFailure(int ret) {
		activity.refreshListView.onRefreshComplete();
	}
}
