/*
 * Pull-to-refresh handler for the opponent list. Pulling down reloads from offset 0 and stamps a
 * last-updated label; pulling up pages onward from the number of opponents already held.
 */
package com.gym.hisport.logic.activity.fragment;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

class OpponentRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

    final OpponentFragment fragment;

    OpponentRefreshListener(final OpponentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        String label = DateUtils.formatDateTime(fragment.activity.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        // 显示更新时间
        listViewPullToRefreshBase.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // The shared list is not cleared here; only onResume clears it.
        fragment.loadOpponents(0, dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> listViewPullToRefreshBase) {
        // With 10 opponents held, the next request starts at offset 10 and asks for another
        // Pull_Listitem_Count entries.
        int startId = dmDataManager.GetInstance().getMyDoubleOpponentList().size();
        fragment.loadOpponents(startId, dmConstanDefine.Pull_Listitem_Count);
    }

}
