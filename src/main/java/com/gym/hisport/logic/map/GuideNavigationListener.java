/*
 * Baidu route-guide listener that finishes BNGuideActivity whenever navigation is over, whatever
 * the action type; other action notices are ignored.
 */
package com.gym.hisport.logic.map;

import com.baidu.navisdk.adapter.BNRouteGuideManager;

class GuideNavigationListener implements BNRouteGuideManager.OnNavigationListener {

	final BNGuideActivity activity;

	GuideNavigationListener(BNGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onNavigationOver(int actionType, Object arg) {
		// 导航结束时关闭引导界面
		activity.finish();
	}

	@Override
	public void notifyOtherAction(int actionType, int arg1, int arg2, Object obj) {

	}

}
