/*
 * Passes the server's result to the data manager's club list after a club detail refresh; a null
 * or empty result leaves the cached list as it was, and nothing is shown to the user.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.datamodel.dmclub;

import java.util.ArrayList;

class ClubsDetailRefreshCallback extends ApiCallback {
	
	ClubsDetailActivity activity;
	ClubsDetailRefreshCallback(ClubsDetailActivity pActivity) {
		activity = pActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data) {
		ArrayList<dmclub> list = (ArrayList<dmclub>)data;
		if (list != null && list.size() > 0) {
			// リストを更新
			dmDataManager.GetInstance().updateClubsList(list);
		}
	}

}
