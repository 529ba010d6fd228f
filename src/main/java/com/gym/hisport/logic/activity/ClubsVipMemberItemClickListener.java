/*
 * Turns a tap on a VIP member row into a selection result: the member's uid and nickname go back
 * to the caller and this screen closes.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gym.hisport.logic.datamodel.dmclub_member;

class ClubsVipMemberItemClickListener implements AdapterView.OnItemClickListener {

	final ClubsVipMemberActivity activity;
	
	ClubsVipMemberItemClickListener(ClubsVipMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dmclub_member dmObj = activity.adapter.getItem(position - 1);
		if (dmObj != null) {
			// Uses the intent that started this activity as the result, so any extras it carried
			// come back alongside "select_user_id" and "select_user_name".
			Intent intent = activity.getIntent();
			intent.putExtra("select_user_id", dmObj.getUid());
			intent.putExtra("select_user_name", dmObj.getU_nickname());
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

}
