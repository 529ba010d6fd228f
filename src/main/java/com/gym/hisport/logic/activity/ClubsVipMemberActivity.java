/*
 * Lists the members of one club in a pull-to-refresh list, fetched by offset and limit.
 * onBeforeInit reads the club id. initData empties memberList and requests the first page,
 * starting at offset 0 with the shared page size. updateAdapter binds memberList to the list. The
 * refresh, item-click and load callbacks are each built around this activity.
 */
package com.gym.hisport.logic.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.logic.activity.adapter.UserSummaryInfoAdapter;
import com.gym.hisport.logic.datamodel.dmclub_member;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 俱乐部成员列表
 *
 */
public class ClubsVipMemberActivity extends BaseActivity {

    @ViewInject(id = R.id.head_title)
    TextView headTitle;

    @ViewInject(id = R.id.progressBar)
    ProgressBar progressBar;

    @ViewInject(id = R.id.pull_refresh_list)
    PullToRefreshListView refreshListView;

    ListView listView;
    UserSummaryInfoAdapter adapter;
    /**
     * Stays 0 when the intent has no "clubs_id" extra.
     */
    int clubsId = 0;
    ArrayList<dmclub_member> memberList = new ArrayList<dmclub_member>();


    @Override
    public int getLayoutId() {
        return R.layout.activity_clubs_member;
    }

    @Override
    public String getLayoutName() {
        return "activity_clubs_member";
    }

    @Override
    public void initView() {
        // Cleared so the next updateAdapter creates a new adapter and attaches it to the ListView
        // taken on the following line.
        adapter = null;
        listView = refreshListView.getRefreshableView();
        refreshListView.setOnRefreshListener(new ClubsVipMemberRefreshListener(this));
        listView.setOnItemClickListener(new ClubsVipMemberItemClickListener(this));
    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View view) {
        finish();
    }

    @Override
    public void initData() {
        headTitle.setText("俱乐部成员");

        // Emptied before the first page is requested, so the list starts from nothing each time
        // initData runs.
        memberList.clear();
        loadMembers(0, dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();

        clubsId = getIntent().getIntExtra("clubs_id", 0);
    }




    /**
     * offset is where the page starts and limit is how many members to ask for. initData passes 0
     * and Pull_Listitem_Count.
     */
    void loadMembers(int offset, int limit) {
        HisportApi.getClubMember(clubsId, offset, limit, new ClubsVipMemberLoadCallback(this));
    }

    /**
     * Creates and attaches the adapter on the first call, and afterwards passes memberList through
     * setData.
     */
    void updateAdapter() {
        if (adapter == null) {
            adapter = new UserSummaryInfoAdapter(this, memberList);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(memberList);
        }
    }


}
