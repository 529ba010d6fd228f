/*
 * Maps the chosen rank tab to the activity's rankType, "single" or "double", then redraws the tab
 * view and reloads the rank data.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.R;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;

class ClubsRankRadioListener implements MyRadioGroup.OnRadioCheckedChangeListener {

	final ClubsRankActivity activity;
	
	ClubsRankRadioListener(ClubsRankActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		if (checkedId == R.id.radio_solo) {
			activity.rankType = "single";
		} else if (checkedId == R.id.radio_double) {
			activity.rankType = "double";
		}
		// Any other id leaves rankType unchanged but still refreshes the view and reloads.
		activity.updateRankTypeView(checkedId);
		activity.loadRankData();
	}

}
