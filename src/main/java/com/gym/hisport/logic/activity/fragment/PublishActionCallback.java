/*
 * Handles the reply to the create-party request sent from PublishActionTwoFragment. On a non-empty
 * list it stores the parties, opens the detail page of the first one and shows a success toast. In
 * every case it then closes the publishing activity.
 */
package com.gym.hisport.logic.activity.fragment;

import android.content.Intent;

import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.activity.PartysDetailActivity;
import com.gym.hisport.logic.datamodel.dmpartys;

import java.util.ArrayList;

class PublishActionCallback extends ApiCallback {

	final PublishActionTwoFragment fragment;

	PublishActionCallback(PublishActionTwoFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onSuccess(Object obj) {
		// The first party in the list is the one whose id goes to the detail page.
		ArrayList<dmpartys> partysList = (ArrayList<dmpartys>) obj;
		if (partysList != null && partysList.size() > 0) {

			dmpartys partys = partysList.get(0);

			dmDataManager.GetInstance().updatePartysList(partysList);

			Intent intent = new Intent(fragment.activity,
					PartysDetailActivity.class);
			intent.putExtra("partys_id", partys.getId());
			fragment.activity.startActivity(intent);

			StringUtil.showToast(fragment.activity, "发布活动成功");
		}
		// This runs even when the list is null or empty, so the publish screen closes without
		// opening a detail page.
		fragment.activity.finish();

	}

}
