/*
 * Pages NearbyManActivity's list of nearby users from pull gestures, always filtered by the
 * activity's current keyword. Pulling down empties nearbyUsers and fetches the first page. Pulling
 * up fetches the page that starts after the users already held.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NearbyManPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final NearbyManActivity activity;

    NearbyManPullListener(NearbyManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Do work to refresh the list here.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Shows the current date and time, abbreviated, as the list's last update.
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Pull down restarts at offset 0 with the same keyword, from an empty list.
        activity.nearbyUsers.clear();
        activity.loadNearbyUsers(activity.keyword, 0, dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The offset is the count already loaded: with 15 users held, the next request starts at
        // 15 and uses the same keyword as the earlier pages.
        int start = activity.nearbyUsers.size();
        activity.loadNearbyUsers(activity.keyword, start, dmConstanDefine.Pull_Listitem_Count);
    }
}
