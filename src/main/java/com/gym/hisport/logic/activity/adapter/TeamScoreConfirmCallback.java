/*
 * Handles a successful reply to a team score confirmation. The result is cast to an ArrayList and
 * given to dmDataManager.updateTeamScoreList, and then a confirmation toast is shown on the
 * adapter's context.
 */
package com.gym.hisport.logic.activity.adapter;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.StringUtil;

import java.util.ArrayList;

class TeamScoreConfirmCallback extends ApiCallback {

	final TeamMatchLogGroupScoreClickListener parent;

	TeamScoreConfirmCallback(TeamMatchLogGroupScoreClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onSuccess(Object result) {
		ArrayList list = (ArrayList) result;
		dmDataManager.GetInstance().updateTeamScoreList(list);

		StringUtil.showToast(parent.adapter.context, "确认成功");
	}
}
