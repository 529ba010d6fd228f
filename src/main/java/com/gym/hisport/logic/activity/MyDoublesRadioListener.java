/*
 * Shows the doubles fragment for the chosen tab, then moves the tab underline to it.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.rewriteview.MyRadioGroup;

class MyDoublesRadioListener implements MyRadioGroup.OnRadioCheckedChangeListener {

	final MyDoublesActivity activity;
	MyDoublesRadioListener(MyDoublesActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		activity.showFragment(checkedId);
		activity.updateUnderline(checkedId);
	}

}
