/*
 * On a pull to refresh, stamps the header's last-updated label with the current date and time in
 * abbreviated form, then has the activity reload its addresses.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

class SelectPartysAddressRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
	final SelectPartysAddressActivity activity;

	SelectPartysAddressRefreshListener(SelectPartysAddressActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView)
	{
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),
				  System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME |
				 DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);

		  refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
	      // loadAddresses takes no offset or count, so each pull makes the same request.
	      activity.loadAddresses();
	}

}
