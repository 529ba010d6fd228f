/*
 * Shows the ranking inside one club as a pull-to-refresh list. onBeforeInit reads the club id from
 * the launching intent. initData sets the title and requests the ranking for that club and the
 * current rankType, passing a callback built around this activity. refreshAdapter binds rankList
 * to the list. The refresh and radio-group listeners also receive this activity, so they can reach
 * its package-private methods such as loadRankData and updateRankTypeView.
 */
package com.gym.hisport.logic.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;
import com.gym.hisport.logic.activity.adapter.ClubsMemberSummaryInfoAdapter;
import com.gym.hisport.logic.datamodel.dmclub_single_rank;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 俱乐部内部的排行榜
 *
 */
public class ClubsRankActivity extends BaseActivity {

    @ViewInject(id = R.id.head_title)
    TextView headTitle;

    @ViewInject(id = R.id.pull_refresh_list)
    PullToRefreshListView refreshListView;

    @ViewInject(id = R.id.mRankType_RadioGroup)
    MyRadioGroup rankTypeGroup;

    @ViewInject(id = R.id.underline_0)
    View soloUnderline;
    @ViewInject(id = R.id.underline_1)
    View doubleUnderline;


    ListView listView;
    ClubsMemberSummaryInfoAdapter adapter;
    /**
     * Stays 0 when the intent has no "clubs_id" extra, and that 0 is sent with the request as is.
     */
    int clubsId = 0;
    /**
     * Sent as the rank type on every load. No method in this class changes it, so
     * updateRankTypeView alone only moves the underline.
     */
    String rankType = "single";
    /**
     * The list handed to the adapter and emptied by loadRankData.
     */
    ArrayList<dmclub_single_rank> rankList = new ArrayList<dmclub_single_rank>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_clubs_rank;
    }

    @Override
    public String getLayoutName() {
        return "activity_clubs_rank";
    }

    @Override
    public void initView() {
        // The adapter is attached to this inner ListView, so refreshAdapter depends on initView
        // having run first.
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new ClubsRankRefreshListener(this));

        rankTypeGroup.setOnCheckedChangeListener(new ClubsRankRadioListener(this));
    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View view){
        finish();
    }

    @Override
    public void initData() {
        headTitle.setText("俱乐部排行榜");
        loadRankData();
    }

    @Override
    public String getPageName() {
        return null;
    }


    /**
     * 点排行类型切换标签
     */
    void updateRankTypeView(int checkId) {
        // Both underlines are hidden first so at most one is visible afterwards. A checkId that
        // matches neither radio button leaves both hidden.
        soloUnderline.setVisibility(View.INVISIBLE);
        doubleUnderline.setVisibility(View.INVISIBLE);

        if (checkId == R.id.radio_solo) {
            soloUnderline.setVisibility(View.VISIBLE);
        } else if (checkId == R.id.radio_double) {
            doubleUnderline.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBeforeInit() {
        super.onBeforeInit();
        clubsId = getIntent().getIntExtra("clubs_id", 0);
    }


    void loadRankData() {
        // Emptied before each request, so rows from a previous load are dropped before new data
        // arrives.
        rankList.clear();
        HisportApi.clubTopList(clubsId, rankType, new ClubsRankTopLoadCallback(this));
    }


    void refreshAdapter(){
        // The adapter is created and attached on the first call. Later calls hand the same list to
        // setData instead of replacing the adapter.
        if(adapter == null){
            adapter = new ClubsMemberSummaryInfoAdapter(this, rankList);
            listView.setAdapter(adapter);
        }else{
            adapter.setData(rankList);
        }
    }
}
