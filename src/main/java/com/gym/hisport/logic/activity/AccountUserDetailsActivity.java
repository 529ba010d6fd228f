/*
 * Shows a pull-to-refresh list of users whose pay histories are fetched page by page from
 * HisportApi. initData sets the title and requests the first page, starting at index 0 with
 * dmConstanDefine.Pull_Listitem_Count items. The reply goes to AccountUserDetailsCallback, which
 * is handed this activity, as are the refresh and item-click listeners. That lets them reach the
 * package-private users list, loadUserList and refreshAdapter. refreshAdapter pushes users into
 * the list view.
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
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.logic.activity.adapter.UserInfoAdapter;
import com.gym.hisport.logic.datamodel.dmuser;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

public class AccountUserDetailsActivity extends BaseActivity {
    /**
     * The adapter is built over this same list instance, and setData is given it again on later
     * refreshes.
     */
    ArrayList<dmuser> users = new ArrayList<dmuser>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_userdetails;
    }

    /**
     * Here start_index is the offset and count the page size; nothing is returned, because the
     * result goes to a new AccountUserDetailsCallback.
     */
    void loadUserList(int start_index,int count){
        HisportApi.getPayHistoriesWithUser(start_index,count,new AccountUserDetailsCallback(this));
    }

    @Override
    public String getLayoutName() {
        return "activity_account_userdetails";
    }

    @ViewInject(id = R.id.head_title)
    TextView headTitle;

    @ViewInject(id = R.id.pull_refresh_list)
    PullToRefreshListView pullRefreshList;
    ListView listView;
    UserInfoAdapter adapter = null;


    @Override
    public void initView() {
        // Reset so that the first refreshAdapter call builds and attaches a new adapter to this
        // list view.
        adapter = null;
        listView = pullRefreshList.getRefreshableView();

        //刷新设置
        pullRefreshList.setOnRefreshListener(new AccountUserDetailsRefreshListener(this));
        //单个项目选中
        listView.setOnItemClickListener(new AccountUserDetailsItemClickListener(this));
    }

    @OnClick(id = R.id.head_left)
    public void clickBack(View v){
        finish();
    }


    @Override
    public void initData() {
        headTitle.setText("用户明细");
        loadUserList(0,dmConstanDefine.Pull_Listitem_Count);
    }

    @Override
    public String getPageName() {
        return null;
    }


    /**
     * The first call creates and attaches the adapter; later calls only pass users to setData, so
     * the ListView keeps one adapter. listView must already be set by initView.
     */
    void refreshAdapter(){
        if (adapter == null){
            adapter = new UserInfoAdapter(this,users);
            listView.setAdapter(adapter);
        }else{
            adapter.setData(users);
        }
    }

}
