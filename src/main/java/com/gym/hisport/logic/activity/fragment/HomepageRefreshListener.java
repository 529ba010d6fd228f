/*
 * Pull-to-refresh handler for the homepage list. Pulling down reloads the first page, and pulling
 * up fetches the page that follows the entries already held in dmDataManager.
 */
package com.gym.hisport.logic.activity.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class HomepageRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final HomepageFragment fragment;

    HomepageRefreshListener(final HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // The label shows the current date and time in abbreviated form.
        String label = DateUtils.formatDateTime(fragment.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // 显示更新时间
        listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Unlike a date change, this first-page request does not clear the shared list first.
        fragment.loadPartys(0, dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // The next page starts at the current list size: with 20 parties held, the request asks
        // for Pull_Listitem_Count parties from offset 20.
        int startId = dmDataManager.GetInstance().getPartysList().size();
        fragment.loadPartys(startId, dmConstanDefine.Pull_Listitem_Count);
    }

}
