/*
 * Acts on the my clubs menu: item 0 opens club creation and item 3 opens nearby clubs, and each
 * closes this screen. Other positions do nothing.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;

import com.gym.hisport.frame.base.BaseDialog;

class MyClubsMenuListener implements BaseDialog.ChangeListener {

	final MyClubsActivity activity;
	MyClubsMenuListener(MyClubsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onChanged(int position) {
		if (position == 0) {
			Intent intent = new Intent(activity, CreateClubsActivity.class);
			activity.startActivity(intent);
			activity.finish();
		} else if (position == 3) {
			Intent intent = new Intent(activity, NearbyClubsActivity.class);
			activity.startActivity(intent);
			activity.finish();
		}
	}

}
