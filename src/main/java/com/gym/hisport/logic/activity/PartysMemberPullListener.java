/*
 * Pages PartysMemberActivity's member list from pull gestures. Pulling down empties members and
 * loads from offset 0. Pulling up loads from the current member count. Each request asks for the
 * standard page size.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class PartysMemberPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final PartysMemberActivity activity;

    PartysMemberPullListener(PartysMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // Marks the list as updated at the current date and time, abbreviated.
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        activity.members.clear();
        activity.loadMembers(0, dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // With 10 members loaded, the next request starts at offset 10, right after the last
        // member held.
        int index = activity.members.size();
        activity.loadMembers(index, dmConstanDefine.Pull_Listitem_Count);
    }
}
