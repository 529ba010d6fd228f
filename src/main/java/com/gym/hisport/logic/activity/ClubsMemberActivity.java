/*
 * Lists a club's members, for the "clubs_id" extra, in a pull-to-refresh list. initData clears the
 * shared members list and requests the first page starting at offset 0. The refresh, item-click
 * and load callbacks each receive this activity. updateAdapter builds the adapter on its first
 * call and afterwards hands the same members list to it through setData.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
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
public class ClubsMemberActivity extends BaseActivity {

    /**
     * 标题
     */
    @ViewInject(id = R.id.head_title)
    TextView titleTxt;

    /**
     * 加载进度
     */
    @ViewInject(id = R.id.progressBar)
    ProgressBar progressBar;

    @ViewInject(id = R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    /**
     * The inner ListView from the pull-to-refresh wrapper; adapter and item clicks are attached to
     * it rather than to the wrapper.
     */
    ListView listView;

    UserSummaryInfoAdapter adapter;

    int clubsId = 0;
    /**
     * One list is shared with the adapter for the activity's lifetime; it is cleared before the
     * first request.
     */
    ArrayList<dmclub_member> members = new ArrayList<dmclub_member>();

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
        // Starting from null makes the first updateAdapter call create the adapter and attach it
        // to listView.
        adapter = null;

        listView = pullRefreshList.getRefreshableView();
        pullRefreshList.setOnRefreshListener(new ClubsMemberRefreshListener(this));
        listView.setOnItemClickListener(new ClubsMemberItemClickListener(this));
    }

    @OnClick(id = R.id.head_back)
    public void clickBack(View v) {
        finish();
    }

    @Override
    public void initData() {
        titleTxt.setText("俱乐部成员");

        members.clear();

        // The first page starts at index 0, with dmConstanDefine.Pull_Listitem_Count as its size.
        requestMembers(0, dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public String getPageName() {
        return null;
    }

    @Override
    public void onBeforeInit() {
        super.onBeforeInit();

        Intent intent = getIntent();
        clubsId = intent.getIntExtra("clubs_id", 0);
    }

    void updateAdapter() {
        if (adapter == null) {
            adapter = new UserSummaryInfoAdapter(this, members);
            listView.setAdapter(adapter);
        } else {
            adapter.setData(members);
        }
    }

    /**
     * start_index is the offset of the first member to fetch and page_size is the number
     * requested; the result goes to ClubsMemberLoadCallback.
     */
    void requestMembers(int start_index, int page_size) {
        HisportApi.getClubMember(clubsId, start_index, page_size,
                new ClubsMemberLoadCallback(this));
    }
}
