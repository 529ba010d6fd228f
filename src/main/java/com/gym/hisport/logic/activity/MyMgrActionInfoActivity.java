/*
 * Shows the activity track list for one admin party status, chosen by the int extra
 * "admin_party_status_id". onBeforeInit reads the id, and initData looks the status up in the
 * dmDataManager singleton, closing the screen when no status is found. Otherwise it sets the
 * title, clears the shared track list and requests fresh tracks through HisportApi. The list view
 * is rebuilt from dmDataManager's track list when a message with what equal to 8 arrives, so the
 * track data lives in the shared data manager, not in this activity.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.activity.adapter.MyMgrActionInfoAdapter;
import com.gym.hisport.logic.common.NotifyManager;
import com.gym.hisport.logic.datamodel.dmadmin_party_status;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyMgrActionInfoActivity extends BaseActivity {
	
	@ViewInject(id = R.id.head_title)
	TextView titleView;
	
	@ViewInject(id = R.id.pull_refresh_list)
	PullToRefreshListView refreshListView;
	
	ListView listView;
	MyMgrActionInfoAdapter adapter;
	
	/**
	 * Set in onBeforeInit from the launching intent; it is 0 when the intent carries no such
	 * extra.
	 */
	int adminPartyStatusId;
	/**
	 * Null until initData runs; loadTrackList dereferences it, so it is only called after the null
	 * check there.
	 */
	dmadmin_party_status partyStatus;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_mymgr_actioninfo;
	}

	@Override
	public String getLayoutName() {
		return "activity_mymgr_actioninfo";
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void initView() {
		// Starting from null makes the first refreshTrackList create and attach an adapter instead
		// of pushing data into one that does not exist.
		adapter = null;
		
		listView = refreshListView.getRefreshableView();
		refreshListView.setOnRefreshListener(new MyMgrActionInfoRefreshListener(this));
		refreshListView.setOnLastItemVisibleListener(new MyMgrActionInfoEndListener(this));
	}

	@OnClick(id = R.id.head_back)
	public void clickBack(View v) {
		finish();
	}

	@Override
	public void initData() {
		partyStatus = dmDataManager.GetInstance().getAdminPartyStatusById(adminPartyStatusId);
		if (null != partyStatus) {
			titleView.setText(partyStatus.getParty_name());
			// Hands the status id back, so the party list clears its unread count.
			setResult(RESULT_OK, getIntent());
			loadTrackList();
			
			// Notifications are refetched only when the status reports unread items; a count of 0
			// or less skips the request.
			if (partyStatus.getUnread_count() > 0) {
				NotifyManager.getInstance().fetchNotifys();
			}
		} else {
			// Without a matching status there is no party id to query, so the screen closes before
			// any request is made.
			finish();
		}
	}

	@Override
	public void onBeforeInit() {
		super.onBeforeInit();
		Intent intent = getIntent();
		adminPartyStatusId = intent.getIntExtra("admin_party_status_id", 0);
	}
	
	void loadTrackList() {
		// The shared list is emptied first, so tracks left over from a previously opened party are
		// dropped before this party's tracks are fetched.
		dmDataManager.GetInstance().clearAdminPartyTrackList();
		HisportApi.getPartyStatus(partyStatus.getParty_id(), new ActionInfoTrackCallback(this));
	}
	
	void refreshTrackList() {
		// The first call creates the adapter and binds it to the list view; later calls hand the
		// current shared list to the same adapter.
		if (null == adapter) {
			adapter = new MyMgrActionInfoAdapter(this, dmDataManager.GetInstance().getAdminPartyTrackList());
			listView.setAdapter(adapter);
		} else {
			adapter.setData(dmDataManager.GetInstance().getAdminPartyTrackList());
		}
	}
	
	@Override
	public void onMessageReceiver(Message msg) {
		
		if (msg.what == 8) {
			refreshTrackList();
		}
	}
}
