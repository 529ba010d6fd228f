/*
 * Opens PartysDetailActivity whenever any row is tapped; the intent carries no extras, so the
 * row's position and id are not passed on.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class WeekActionsItemClickListener implements OnItemClickListener
{
	final WeekActionsActivity activity;

	WeekActionsItemClickListener(WeekActionsActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		Intent intent = new Intent(activity, PartysDetailActivity.class);
		activity.startActivity(intent);
	}
}
