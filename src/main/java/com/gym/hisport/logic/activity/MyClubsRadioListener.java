/*
 * Switches the my clubs list between owned and joined clubs. It sets clubType, shows the progress
 * bar, empties the shared club list, loads the first page and moves the underline.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.R;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;

class MyClubsRadioListener implements MyRadioGroup.OnRadioCheckedChangeListener {

	final MyClubsActivity activity;

	MyClubsRadioListener(MyClubsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.radio_myclub:
			activity.clubType = "my_club";
			break;
		case R.id.radio_myjoin:
			activity.clubType = "my_join";
			break;
		// Any other id returns early, so nothing is cleared or loaded and the underline stays.
		default:
			return;
		}

		activity.progressBar.setVisibility(View.VISIBLE);

		// The list is cleared before loading so the new type's reply does not mix with the old
		// type's clubs.
		dmDataManager.GetInstance().clearClubsList();
		activity.loadClubs(activity.clubType, 0, dmConstanDefine.Pull_Listitem_Count);

		activity.updateUnderline(checkedId);
	}

}
