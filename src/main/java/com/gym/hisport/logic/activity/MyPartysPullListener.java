/*
 * Pages MyPartysActivity's party list from pull gestures, always with the activity's current
 * partyType and the standard page size. Pulling down asks for the page at offset 0. Pulling up
 * asks for the page after the parties already held in dmDataManager, so the size of that shared
 * list sets the next offset.
 */
package com.gym.hisport.logic.activity;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class MyPartysPullListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final MyPartysActivity activity;

    MyPartysPullListener(MyPartysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // Do work to refresh the list here.
        String label = DateUtils.formatDateTime(activity.getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // The label shows the current date and time in abbreviated form, as the list's last
        // update.
        pullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // The request starts from offset 0; the shared list is not cleared here.
        activity.loadPartys(activity.partyType, 0, dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> pullToRefreshBase) {
        // The next offset is the count of parties already in dmDataManager; with 20 loaded, the
        // next request starts at 20.
        int index = dmDataManager.GetInstance().getPartysList().size();
        activity.loadPartys(activity.partyType, index, dmConstanDefine.Pull_Listitem_Count);
    }
}
