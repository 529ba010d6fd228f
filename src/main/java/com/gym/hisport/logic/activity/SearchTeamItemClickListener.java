/*
 * Looks up the team under a tapped row of the search results, shifting the position down by one
 * because of the list header.
 */
package com.gym.hisport.logic.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.gym.hisport.logic.datamodel.dmdouble_team;

class SearchTeamItemClickListener implements OnItemClickListener
{
	final SearchTeamActivity activity;

	SearchTeamItemClickListener(SearchTeamActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// the list's header takes position 0
		dmdouble_team team = activity.adapter.getItem(position - 1);

		if (team != null)
		{
		}
	}
}
