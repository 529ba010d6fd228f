/*
 * Opens the user detail screen for the tapped club member row, passing the member's uid as
 * "user_id".
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gym.hisport.logic.datamodel.dmclub_member;

class ClubsMemberItemClickListener implements AdapterView.OnItemClickListener {

	final ClubsMemberActivity activity;
	
	ClubsMemberItemClickListener(ClubsMemberActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The position is reduced by one before the lookup, so position 1 maps to adapter item 0;
		// a null item does nothing.
		dmclub_member dmObj = activity.adapter.getItem(position - 1);
		if (dmObj != null) {
			Intent intent = new Intent(activity, UserDetailActivity.class);
			intent.putExtra("user_id", dmObj.getUid());			
			activity.startActivity(intent);
		}
	}

}
