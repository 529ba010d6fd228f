/*
 * Forwards each radio check change to the rank fragment, first moving its underline to the checked
 * button and then switching the rank type.
 */
package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.frame.rewriteview.MyRadioGroup;

class RadioGroupCheckListener implements MyRadioGroup.OnRadioCheckedChangeListener {
	
	RankFragment fragment;
	RadioGroupCheckListener(RankFragment pFragment) {
		fragment = pFragment;
	}

	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		fragment.updateUnderline(checkedId);
		fragment.onRankTypeChecked(checkedId);
	}

}
