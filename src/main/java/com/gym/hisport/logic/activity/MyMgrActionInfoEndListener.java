/*
 * Shows a short "End of List!" toast each time the last item of the action info list becomes
 * visible; it loads nothing more.
 */
package com.gym.hisport.logic.activity;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyMgrActionInfoEndListener implements PullToRefreshBase.OnLastItemVisibleListener {

	final MyMgrActionInfoActivity activity;
	
	MyMgrActionInfoEndListener(MyMgrActionInfoActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLastItemVisible() {
		Toast.makeText(activity, "End of List!", Toast.LENGTH_SHORT).show();
	}

}
