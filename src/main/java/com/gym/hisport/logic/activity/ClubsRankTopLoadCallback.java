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
		// Only the first element's inner list is used. It is appended to rankList rather than
		// replacing it, and an empty result adds nothing.
		if (dmObjList != null && dmObjList.size() > 0) {
			activity.rankList.addAll(dmObjList.get(0).getList());
		}
		activity.refreshAdapter();
		activity.refreshListView.onRefreshComplete();
	}

}
