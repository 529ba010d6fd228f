/*
 * Opens UserDetailActivity for the user in a tapped search result row and passes that user's id
 * under the "user_id" extra.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

import com.gym.hisport.logic.datamodel.dmuser;

class SearchUserItemClickListener implements OnItemClickListener
{
	final SearchUserActivity activity;

	SearchUserItemClickListener(SearchUserActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id)
	{
		// the list's header takes position 0
		dmuser user = activity.adapter.getItem(position - 1);

		// A tap on the fourth row, position 3, reads adapter item 2; when no user comes back,
		// nothing is started.
		if (user != null)
		{
			Intent intent = new Intent(activity, UserDetailActivity.class);
			intent.putExtra("user_id", user.getId());
			activity.startActivity(intent);
		}
	}
}
