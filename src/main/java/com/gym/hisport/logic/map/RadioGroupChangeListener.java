/*
 * Forwards a radio selection to RoutePlanActivity: it first searches a route for the checked id,
 * then moves the underline to it.
 */
package com.gym.hisport.logic.map;

import com.gym.hisport.frame.rewriteview.MyRadioGroup;

class RadioGroupChangeListener implements MyRadioGroup.OnRadioCheckedChangeListener {

	final RoutePlanActivity activity;

	RadioGroupChangeListener(RoutePlanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		activity.searchRoute(checkedId);
		activity.updateUnderline(checkedId);
	}

}
