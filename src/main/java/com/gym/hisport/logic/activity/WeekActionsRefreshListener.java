package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class WeekActionsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final WeekActionsActivity activity;

	WeekActionsRefreshListener(WeekActionsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		String label = DateUtils.formatDateTime(
				activity.getApplicationContext(), System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// LoadWeekActionsTask is an inner class of the activity, so it needs the activity instance;
		// each pull starts a new task.
		activity.new LoadWeekActionsTask().execute();
	}
}
