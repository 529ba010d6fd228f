/*
 * Shows the admin's party statuses as an expandable list grouped by day. initData clears
 * dmDataManager's admin status list and requests it through HisportApi.getAdminPartyDetailList.
 * refreshAdapter regroups the shared list by the date part of each start time, binds or updates
 * the adapter, and then expands every group. When a detail screen started with request 10009
 * returns RESULT_OK with a status id, that status's unread count is set to 0 in the shared model
 * and the groups are rebuilt.
 */
package com.gym.hisport.logic.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.activity.adapter.MyMgrPartyStatusAdapter;
import com.gym.hisport.logic.datamodel.dmadmin_party_status;
import com.gym.hisport.logic.datamodel.dmadmin_party_status_group;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

import java.util.ArrayList;
import java.util.List;

public class MyPartysMgrActivity extends BaseActivity {
	
	@ViewInject(id = R.id.head_title)
	TextView titleView;
	
	@ViewInject(id = R.id.mPullToRefreshExpandableListView)
	PullToRefreshExpandableListView refreshListView;
	
	ExpandableListView expandableListView;
	MyMgrPartyStatusAdapter adapter;
	/**
	 * One list object, emptied and refilled by each groupByDate and passed to the adapter on every
	 * refresh.
	 */
	ArrayList<dmadmin_party_status_group> groups = new ArrayList<dmadmin_party_status_group>();
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_mymgr_actions;
	}

	@Override
	public String getLayoutName() {
		return "activity_mymgr_actions";
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void initView() {
		// Reset so the first refreshAdapter creates and binds a new adapter.
		adapter = null;
		
		expandableListView = refreshListView.getRefreshableView();
	}

	@OnClick(id = R.id.head_back)
	public void clickBack(View v) {
		finish();
	}
	
	@OnClick(id = R.id.publish_action_txt)
	public void clickPublishAction(View v) {
		Intent intent = new Intent(this, PublishPartysActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void initData() {
		titleView.setText("活动管理");
		loadAdminStatus();
		
	}

	void loadAdminStatus() {
		dmDataManager.GetInstance().clearAdminPartyStatusList();
		HisportApi.getAdminPartyDetailList(new PartysMgrStatusCallback(this));
	}
	
	void refreshAdapter() {
		groupByDate();
		
		// Passing null removes the default group indicator from the expandable list.
		expandableListView.setGroupIndicator (null);
		if (null == adapter) {
			adapter = new MyMgrPartyStatusAdapter(this, groups);
			expandableListView.setAdapter(adapter);
		} else {
			adapter.setData(groups);
		}
		
		// Every group is expanded after each refresh, so all days show their statuses open.
		int count = adapter.getGroupCount();
		for(int i=0;i<count;i++) {
			expandableListView.expandGroup(i);
		}
	}
	
	void groupByDate() {
		// Cleared first so statuses are not added twice when the list is regrouped.
		groups.clear(); 
		
		List<dmadmin_party_status> adminPartyStatusList = dmDataManager.GetInstance().getAdminPartyStatusList();
		for (dmadmin_party_status partyStatus : adminPartyStatusList) {
			
			// A start time with a day part and a time part separated by a space gives two pieces,
			// and the first one becomes the group key; values that split into any other number of
			// pieces are left out of every group.
			List<String> timeArray = StringUtil.splitNonEmpty(partyStatus.getStart_time(), " ");
			if (timeArray.size() == 2) {
				String date = timeArray.get(0);
				dmadmin_party_status_group group = null;
				// A linear search over existing groups keeps the groups in the order their day
				// first appears in the shared list, and keeps each status in its source order
				// within its group.
				for (dmadmin_party_status_group g : groups) {
					if (g.date.equals(date)) {
						group = g;
						break;
					}
				}
				if (null == group) {
					group = new dmadmin_party_status_group();
					group.date = date;
					groups.add(group);
				}
				
				group.list.add(partyStatus);
			}
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		
		if (10009 == requestCode) {
			if (Activity.RESULT_OK == resultCode) {
				int adminPartyStatusId = data.getIntExtra("admin_party_status_id", 0);
				// 0 means the reply lacked an id, so nothing is changed.
				if (0 != adminPartyStatusId) {
					dmadmin_party_status partyStatus = dmDataManager.GetInstance().getAdminPartyStatusById(adminPartyStatusId);
					if (null != partyStatus) {
						// The shared model object itself is updated and the groups are then
						// rebuilt from it, so the cleared unread count shows in the list.
						partyStatus.setUnread_count(0);
						refreshAdapter();
					}
				}
			}
		}
	}
	
	
}
