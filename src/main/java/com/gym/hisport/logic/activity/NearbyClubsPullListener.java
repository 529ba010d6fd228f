/*
 * Pages NearbyClubsActivity's nearby clubs list from pull gestures. Pulling down empties
 * activity.clubs and asks for the first page. Pulling up asks for the page after the clubs already
 * held, so the list size is the offset both gestures share.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class NearbyClubsPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final NearbyClubsActivity activity;

    NearbyClubsPullListener(NearbyClubsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Do work to refresh the list here.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The label is the current date and time in abbreviated form.
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Offset 0 with the standard page size starts the list again, from an empty list.
        activity.clubs.clear();
        activity.loadNearbyClubs(0, dmConstanDefine.Pull_Listitem_Count);

    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // With 40 clubs held, the next request starts at offset 40 and asks for one more page.
        int start = activity.clubs.size();
        activity.loadNearbyClubs(start, dmConstanDefine.Pull_Listitem_Count);
    }
}
