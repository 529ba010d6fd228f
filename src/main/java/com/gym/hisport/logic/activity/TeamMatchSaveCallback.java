/*
 * After a team match log is sent, shows a success toast and closes the add screen without setting
 * a result.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.util.StringUtil;

class TeamMatchSaveCallback extends ApiCallback {
	
	AddTeamMatchLogActivity activity;
	TeamMatchSaveCallback(AddTeamMatchLogActivity pActivity) {
		activity = pActivity;
	}

	@Override
	public void onSuccess(Object data) {
		StringUtil.showToast(activity, "发送成功!");
		
		activity.finish();
	}

}
