/*
 * Admin menu screen where each clickable row starts another screen. Only the party management row
 * is started for a result, with request code 10019. A red point on the screen is shown when
 * NotifyManager reports new check-ins. onResume asks NotifyManager to refetch on every return to
 * this screen, and the point is only updated when a message with what equal to 900 arrives.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.logic.common.NotifyManager;

public class MyMgrActivity extends BaseActivity {
	
	@ViewInject(id = R.id.head_title)
	TextView titleView;
	
	@ViewInject(id = R.id.actionmgr_red_point)
	ImageView redPoint;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_mymgr;
	}

	@Override
	public String getLayoutName() {
		return "activity_mymgr";
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void initView() {		
	}

	@OnClick(id = R.id.account_address_layout)
	public void clickAccountAddress(View v) {
		Intent intent = new Intent(this, AccountsEditAddressActivity.class);
		startActivity(intent);
	}
	
	@OnClick(id = R.id.action_mgr_layout)
	public void clickActionMgr(View v) {
		Intent intent = new Intent(this, MyPartysMgrActivity.class);
		// The result for 10019 reaches onActivityResult, which only forwards to the base class, so
		// nothing in this class acts on it.
		startActivityForResult(intent, 10019);
	}
	
	@OnClick(id = R.id.action_vip_layout)
	public void clickActionVip(View v) {
		Intent intent = new Intent(this, MyMgrClubsActionVipActivity.class);
		startActivity(intent);
	}
	
	@OnClick(id = R.id.my_account_layout)
	public void clickMyAccount(View v) {
		Intent intent = new Intent(this, MyMgrAccountsActivity.class);
		startActivity(intent);
	}
	
	@OnClick(id = R.id.clubs_mgr_layout)
	public void clickClubsMgr(View v) {
		Intent intent = new Intent(this, MyMgrClubsActivity.class);
		startActivity(intent);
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
	
	@OnClick(id = R.id.user_detail_layout)
	public void clickUserDetail(View v) {
		Intent intent = new Intent(this, AccountUserDetailsActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void initData() {
		// Only the title is set here; the red point starts in whatever state the layout gives it
		// until the first 900 message.
		titleView.setText("我的管理");
	}

	/**
	 * Any count above 0 shows the point; 0 or less hides it with GONE, so it takes no layout
	 * space.
	 */
	void refreshRedPoint() {
		if (NotifyManager.getInstance().getNewCheckinCount() > 0) {
			redPoint.setVisibility(View.VISIBLE);
		} else {
			redPoint.setVisibility(View.GONE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onMessageReceiver(Message msg) {
		// The base class handles the message first; this class adds only the red point refresh for
		// code 900.
		super.onMessageReceiver(msg);
		
		if (msg.what == 900) {
			refreshRedPoint();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		
		// Runs on the first display and on every return from a child screen, so check-ins made
		// meanwhile can update the red point.
		NotifyManager.getInstance().fetchNotifys();
	}
	
	
}
