/*
 * After a successful club leave, marks the first returned club as left in the user model and
 * updates the cached club list, shows a success toast, then asks the data manager to update the
 * user's own info.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmclub;

import java.util.ArrayList;

class ClubsDetailLeaveCallback extends ApiCallback {

	ClubsDetailActivity activity;

	ClubsDetailLeaveCallback(ClubsDetailActivity pActivity) {
		activity = pActivity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object data) {
		ArrayList<dmclub> list = (ArrayList<dmclub>) data;
		// A null or empty list skips both model updates, yet the toast and the self-info update
		// still run.
		if (list != null && list.size() > 0) {
			dmclub club = list.get(0);
			// モデルを更新
			dmDataManager.GetInstance().getUserInfo()
					.notifyLeaveClubs(club.getId());
			// リストを更新
			dmDataManager.GetInstance().updateClubsList(list);
		}

		StringUtil.showToast(activity, "退出俱乐部成功");

		dmDataManager.GetInstance().updateSelfInfo();
	}

}
