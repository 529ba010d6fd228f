/*
 * Handles the my clubs load reply: the returned clubs go to the shared data manager, and on
 * success or failure the list refresh and progress bar are stopped.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmclub;

import java.util.ArrayList;

class MyClubsLoadCallback extends ApiCallback {

	final MyClubsActivity activity;
	MyClubsLoadCallback(MyClubsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(Object object) {
		ArrayList<dmclub> dmObjList = (ArrayList<dmclub>) object;
		// The tab and pull-down listeners clear the shared club list before a load from offset 0,
		// so this update starts from empty in those cases.
		dmDataManager.GetInstance().updateClubsList(dmObjList);
		activity.clubListView.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onFailure(int ret) {
		activity.clubListView.onRefreshComplete();
		activity.progressBar.setVisibility(View.GONE);
	}
}
