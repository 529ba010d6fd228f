/*
 * Singles score screen: it shows the current user's win rate, match count and total score from the
 * cached user, plus a paged list of opponent scores loaded from the API. opponents is the one list
 * shared with two helpers. SingleScoresLoadCallback merges each page into it and redraws through
 * refreshOpponentList. SingleScoresRefreshListener clears it for pull-down and uses its size as
 * the next offset for pull-up. A RESULT_OK for request code 10017 reloads the list from offset 0.
 */
package com.gym.hisport.logic.activity.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Message;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.activity.adapter.SingleScoresOpponentAdapter;
import com.gym.hisport.logic.common.NotifyManager;
import com.gym.hisport.logic.datamodel.dmscore_list;
import com.gym.hisport.logic.datamodel.dmuser;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

/**
 * 个人得分
 */
public class SingleScoresFragment extends BaseFragment {

    @ViewInject(R.id.win_rate_txt)
    TextView winRateText;
    @ViewInject(R.id.game_count_txt)
    TextView gameCountText;
    @ViewInject(R.id.total_score_txt)
    TextView totalScoreText;
    @ViewInject(R.id.opponent_list)
    ListView opponentList;
    @ViewInject(R.id.pull_refresh_scrollview)
    PullToRefreshScrollView pullRefreshView;

    SingleScoresOpponentAdapter adapter;
    /**
     * Shared by the refresh listener and the load callback. Its size is the offset of the next
     * page.
     */
    ArrayList<dmscore_list> opponents = new ArrayList<>();

    @Override
    public void onEvent( int evtId, Object param ) {

    }

    @Override
    public String getLayoutName() {
        return "activity_singlescores";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_singlescores;
    }

    @Override
    public void initView() {
        // Reset so the first refreshOpponentList builds a new adapter bound to this view's
        // ListView.
        adapter = null;
        pullRefreshView.setOnRefreshListener(new SingleScoresRefreshListener(this));
    }

    @Override
    public void initData() {
        loadOpponents( 0, dmConstanDefine.Pull_Listitem_Count );
        updateUserStats();
    }

    @Override
    public String getPageName() {
        return null;
    }

    void loadOpponents( int offset, int size ) {
        HisportApi.getSingleTargetUsers(offset, size, new SingleScoresLoadCallback (this));
    }

    void updateUserStats() {
        dmuser user = dmDataManager.GetInstance().getUserInfo();
        if( user != null ) {
            // A rate of 60 shows as "60%". The count and score get their own unit suffixes.
            winRateText.setText(user.getSingle_win_rate() + "%");
            gameCountText.setText( user.getSingle_match_count() + "场" );
            totalScoreText.setText( user.getTotal_single_score() + "分" );
        }
    }

    void refreshOpponentList() {
        if( adapter == null ) {
            // The adapter is built on the same opponents list that later pages are merged into.
            // Afterwards setData hands it that list again.
            adapter = new SingleScoresOpponentAdapter( activity, opponents);
            opponentList.setAdapter(adapter);
        }
        else {
            adapter.setData( opponents );
        }

        // The list height is refitted after every data change, since the row count may have
        // changed.
        ViewUtil.fitListViewHeight( opponentList );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if( 10017 == requestCode &&
            Activity.RESULT_OK == resultCode )
        {
            NotifyManager.getInstance().fetchNotifys();

            // The list is cleared before reloading so page 0 replaces the old rows instead of
            // being merged onto them.
            opponents.clear();
            loadOpponents(0, dmConstanDefine.Pull_Listitem_Count);
        }
    }

    @Override
    public void onMessageReceiver(Message msg) {
        // Message 2 re-reads the stats from the cached user. Other messages are ignored.
        if ( msg.what == 2) {
            updateUserStats();
        }
    }
}
