/*
 * Shows the user's teams in two stacked lists inside a pull-to-refresh scroll view: pending
 * invitations above and confirmed teammates below. initData clears the shared teammate list and
 * requests the first page. TeammateLoadCallback stores results in dmDataManager, and the lists are
 * redrawn from that store only when message 9 arrives. Each redraw splits the shared list by
 * pending status and rebinds both adapters.
 */
package com.gym.hisport.logic.activity.fragment;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.activity.adapter.MyGroupInviteAdapter;
import com.gym.hisport.logic.activity.adapter.MyGroupTeammateAdapter;
import com.gym.hisport.logic.datamodel.dmdouble_team;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class TeammateFragment extends BaseFragment {

    @ViewInject(value = R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshScrollView;
    @ViewInject(value = R.id.mInvite_listView)
    ListView inviteListView;
    @ViewInject(value = R.id.divider)
    View divider;
    @ViewInject(value = R.id.mMyTeams_listView)
    ListView myTeamsListView;
    @ViewInject(value = R.id.progressBar)
    ProgressBar progressBar;

    /**
     * Both adapters are built on the first redraw and reused. initView resets them to null so a
     * new view gets new adapters.
     */
    MyGroupTeammateAdapter teammateAdapter;
    MyGroupInviteAdapter inviteAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mygroup_teammate;
    }

    @Override
    public void onEvent(int evtId, Object param) {

    }

    @Override
    public String getLayoutName() {
        return "fragment_mygroup_teammate";
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void initView() {

        teammateAdapter = null;
        inviteAdapter = null;

        pullRefreshScrollView.setOnRefreshListener(new TeammateRefreshListener(this));

    }

    /**
     * Callers pass false, so pending invitations are fetched too.
     */
    void loadTeammates(final boolean onlyConfirm, final int offset, final int limit) {
        HisportApi.getMyTeams(onlyConfirm, offset, limit, new TeammateLoadCallback(this));
    }

    @Override
    public void initData() {
        // 清空队友列表
        dmDataManager.GetInstance().clearMyDoubleTeammateList();
        loadTeammates(false, 0, dmConstanDefine.Pull_Listitem_Count);
    }

    void refreshTeammateLists() {
        ArrayList<dmdouble_team> myDoubleTeammateList = dmDataManager.GetInstance().getMyDoubleTeammateList();

        // New lists are built on every redraw, so entries never carry over between calls, and each
        // teammate goes into exactly one of them.
        ArrayList<dmdouble_team> pendingList = new ArrayList<dmdouble_team>();
        ArrayList<dmdouble_team> confirmList = new ArrayList<dmdouble_team>();

        for (dmdouble_team teammate : myDoubleTeammateList) {
            // Anything not pending counts as confirmed.
            if (teammate.isStatus_pending()) {
                pendingList.add(teammate);
            } else {
                confirmList.add(teammate);
            }
        }

        // 刷新邀请列表
        if (inviteAdapter == null) {
            inviteAdapter = new MyGroupInviteAdapter(activity, pendingList);
            inviteListView.setAdapter(inviteAdapter);
        } else {
            inviteAdapter.setData(pendingList);
        }

        // The height is fitted again after every data change.
        ViewUtil.fitListViewHeight(inviteListView);

        // The divider appears only when both lists have entries: 2 pending and 0 confirmed hides
        // it, while 2 pending and 3 confirmed shows it.
        if (pendingList.size() == 0 || confirmList.size() == 0) {
            divider.setVisibility(View.GONE);
        } else {
            divider.setVisibility(View.VISIBLE);
        }

        // 刷新队友列表
        if (teammateAdapter == null) {
            teammateAdapter = new MyGroupTeammateAdapter(activity, confirmList, false);
            myTeamsListView.setAdapter(teammateAdapter);
        } else {
            teammateAdapter.setData(confirmList);
        }

        ViewUtil.fitListViewHeight(myTeamsListView);

    }

    @Override
    public void onMessageReceiver(Message msg) {
        super.onMessageReceiver(msg);
        // Message 9 is the only trigger for a redraw; the base handler runs first for every
        // message.
        if (msg.what == 9) {
            refreshTeammateLists();
        }
    }

}
