/*
 * Lists the user's doubles teams in two list views inside a pull-to-refresh scroll view: pending
 * invitations and other teams. initData empties dmDataManager's teammate list and requests the
 * first page with onlyConfirm set. On message 9, refreshTeamLists splits that shared list and
 * pushes each part into its adapter. Taps on the teams list go to SelectMyTeamItemClickListener.
 */
package com.gym.hisport.logic.activity;

import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.ViewUtil;
import com.gym.hisport.logic.activity.adapter.MyGroupInviteAdapter;
import com.gym.hisport.logic.activity.adapter.MyGroupTeammateAdapter;
import com.gym.hisport.logic.datamodel.dmdouble_team;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;

public class SelectMyTeamActivity extends BaseActivity {
	@ViewInject(R.id.head_title)
	TextView headTitle;

	@ViewInject(R.id.pull_refresh_scrollview)
	PullToRefreshScrollView refreshScrollView;

	@ViewInject(R.id.mInvite_listView)
	ListView inviteListView;
	@ViewInject(R.id.mMyTeams_listView)
	ListView myTeamsListView;

	MyGroupTeammateAdapter teammateAdapter;
	MyGroupInviteAdapter inviteAdapter;

	@Override
	public int getLayoutId() {
		return R.layout.activity_select_myteam;
	}

	void loadTeams(boolean onlyConfirm, int start, int count) {
		HisportApi.getMyTeams(onlyConfirm, start, count,new SelectMyTeamCallback(this));
	}

	@Override
	public String getLayoutName() {
		return "activity_select_myteam";
	}

	@Override
	public void initView() {
		// Reset so that refreshTeamLists builds new adapters on its first call after view setup.
		teammateAdapter = null;
		inviteAdapter = null;
		refreshScrollView.setOnRefreshListener(new SelectMyTeamRefreshListener(this));
		
		myTeamsListView.setOnItemClickListener(new SelectMyTeamItemClickListener(this));

	}

	@OnClick(R.id.head_back)
	public void clickBack(View v) {
		finish();
	}

	@Override
	public void initData() {

		headTitle.setText("我的组合");

		dmDataManager.GetInstance().clearMyDoubleTeammateList();
		
		// Passes true as onlyConfirm, with offset 0 and one page of Pull_Listitem_Count items.
		loadTeams(true, 0, dmConstanDefine.Pull_Listitem_Count);
	}

	@Override
	public String getPageName() {

		return null;
	}

	void refreshTeamLists() {
		// New lists are built on each call, so entries from an earlier split never carry over. A
		// team whose status is pending goes to invites, and every other team goes to teammates.
		ArrayList<dmdouble_team> invites = new ArrayList<dmdouble_team>();
		ArrayList<dmdouble_team> teammates = new ArrayList<dmdouble_team>();
		
		for(dmdouble_team tm:dmDataManager.GetInstance().getMyDoubleTeammateList()){
			if(tm.isStatus_pending())
				invites.add(tm);
			else
				teammates.add(tm);
		}
		
		
		if (inviteAdapter == null) {
			inviteAdapter = new MyGroupInviteAdapter(this, invites);
			inviteListView.setAdapter(inviteAdapter);

		} else {
			inviteAdapter.setData(invites);
		}
		// Runs after the adapter update so that it works on the current rows; the teams list gets
		// the same treatment below.
		ViewUtil.fitListViewHeight(inviteListView);

		if (teammateAdapter == null) {
			teammateAdapter = new MyGroupTeammateAdapter(this, teammates, true);
			myTeamsListView.setAdapter(teammateAdapter);
		}else{
			teammateAdapter.setData(teammates);
		}
			

		ViewUtil.fitListViewHeight(myTeamsListView);

		
	}

	@Override   

	public void onMessageReceiver(Message msg) {
		super.onMessageReceiver(msg);

		// 组合列表已加载
		if (msg.what == 9)
			refreshTeamLists();
	}
}
