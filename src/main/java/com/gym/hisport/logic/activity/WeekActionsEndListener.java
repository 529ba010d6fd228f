/*
 * Shows a short "End of List!" toast whenever the list reports its last item is visible, and loads
 * nothing more.
 */
package com.gym.hisport.logic.activity;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WeekActionsEndListener implements PullToRefreshBase.OnLastItemVisibleListener
{
	final WeekActionsActivity activity;

	WeekActionsEndListener(WeekActionsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible()
	{
		 Toast.makeText(activity, "End of List!", Toast.LENGTH_SHORT).show();
	}

}
