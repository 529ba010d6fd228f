/*
 * Doubles score screen: it shows the cached user's team win rate, match count and total score,
 * plus a paged list of teams. Unlike the singles screen, the list lives in dmDataManager.
 * TeamScoresLoadCallback only stores each page there, and the list view is redrawn when message 9
 * reaches onMessageReceiver. initData, pull-down and a RESULT_OK for request code 10018 all clear
 * the stored list and reload from offset 0. Pull-up continues from the stored list's size.
 */
package com.gym.hisport.logic.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.activity.adapter.TeamScoresAdapter;
import com.gym.hisport.logic.common.NotifyManager;
import com.gym.hisport.logic.datamodel.dmuser;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

/**
 * 双人得分
 */
public class TeamScoresFragment extends BaseFragment {

    @ViewInject(R.id.win_rate_txt)
    TextView winRateText;
    @ViewInject(R.id.game_count_txt)
    TextView gameCountText;
    @ViewInject(R.id.total_score_txt)
    TextView totalScoreText;
    @ViewInject(R.id.team_list)
    ListView teamList;
    @ViewInject(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshView;

    /**
     * The ScrollView inside pullRefreshView, taken in initView.
     */
    ScrollView scrollView;
    TeamScoresAdapter adapter;

    @Override
    public void onEvent( int evtId, Object param ) {

    }

    @Override
    public String getLayoutName() {
        return "activity_teamscore";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teamscore;
    }

    @Override
    public void initView() {
        // Reset so the first refreshTeammateList creates an adapter for this view's ListView.
        adapter = null;
        scrollView = pullRefreshView.getRefreshableView();


        pullRefreshView.setOnRefreshListener(new TeamScoresRefreshListener (this));
    }

    @Override
    public void initData() {
        // Cleared before the first load so teams kept from an earlier visit are not followed by
        // page 0 again.
        dmDataManager.GetInstance().clearMyDoubleTeammateList();
        loadTeammates( 0, dmConstanDefine.Pull_Listitem_Count );
        updateUserStats();
    }

    @Override
    public String getPageName() {
        return null;
    }

    void loadTeammates( int offset, int size  ) {
        HisportApi.getMyTeams( true, offset, size, new TeamScoresLoadCallback (this));
    }

    void updateUserStats() {
        dmuser user = dmDataManager.GetInstance().getUserInfo();
        if( user != null ) {
            winRateText.setText(user.getTeam_win_rate() + "%");
            gameCountText.setText( user.getTeam_match_count() + "场" );
            totalScoreText.setText( user.getTotal_team_score() + "分" );
        }
    }

    void refreshTeammateList() {
        if( adapter == null ) {
            // The adapter reads the manager's list, and later calls hand it the same source
            // through setData.
            adapter = new TeamScoresAdapter( activity,
                    dmDataManager.GetInstance().getMyDoubleTeammateList());
            teamList.setAdapter(adapter);
        }
        else {

            adapter.setData( dmDataManager.GetInstance().getMyDoubleTeammateList());
        }

        // The list height is refitted after each redraw, since the number of rows may have
        // changed.
        ViewUtil.fitListViewHeight( teamList );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if( 10018 == requestCode &&
            Activity.RESULT_OK == resultCode )
        {
            NotifyManager.getInstance().fetchNotifys();

            // Cleared for the same reason as in initData: the offset-0 load must start from an
            // empty list.
            dmDataManager.GetInstance().clearMyDoubleTeammateList();
            loadTeammates( 0, dmConstanDefine.Pull_Listitem_Count );
        }
    }

    @Override
    public void onMessageReceiver(Message msg) {
        // super runs first, so the base fragment also handles every message.
        super.onMessageReceiver(msg);

        // Message 9 redraws the team list from the manager, and message 2 refreshes the stats.
        // Other messages are ignored.
        if( msg.what == 9) {
            refreshTeammateList();
        }
        else if( msg.what == 2) {
            updateUserStats();
        }
    }
}
