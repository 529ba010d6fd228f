/*
 * Returns the tapped city's name to the caller. It puts the name under "sel_city" in the intent
 * that started this activity, returns that intent as RESULT_OK data and closes the screen.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.gym.hisport.logic.datamodel.SortModel;

class SelectCityItemClickListener implements OnItemClickListener
{
	final SelectCityActivity activity;
	SelectCityItemClickListener(SelectCityActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		String selName = activity.sortAdapter.getItem(position).getName();
        Intent lIntent = activity.getIntent();
        // Reusing getIntent keeps any extras the caller sent alongside the new one.
        lIntent.putExtra("sel_city", selName);

        activity.setResult(Activity.RESULT_OK, lIntent);
        activity.finish();
	}

}
