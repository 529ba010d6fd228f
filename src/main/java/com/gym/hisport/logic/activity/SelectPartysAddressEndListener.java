/*
 * Shows a short "End of List!" toast each time the list reports that its last item has scrolled
 * into view.
 */
package com.gym.hisport.logic.activity;

import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SelectPartysAddressEndListener implements PullToRefreshBase.OnLastItemVisibleListener
{
	final SelectPartysAddressActivity activity;

	SelectPartysAddressEndListener(SelectPartysAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onLastItemVisible()
	{
		 Toast.makeText(activity, "End of List!", Toast.LENGTH_SHORT).show();
	}

}
