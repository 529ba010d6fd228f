/*
 * Club management menu: it sets the title, the back button closes the screen, and two rows open
 * the member card recharge screen and the club creation screen, both started without a result.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseActivity;

public class MyMgrClubsActivity extends BaseActivity {
	
	@ViewInject(id = R.id.head_title)
	TextView titleView;
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_mymgr_clubs;
	}

	@Override
	public String getLayoutName() {
		return "activity_mymgr_clubs";
	}

	@Override
	public String getPageName() {
		return null;
	}

	@Override
	public void initView() {
		
	}

	@OnClick(id = R.id.action_vip_layout)
	public void clickActionVip(View v) {
		Intent intent = new Intent(this, MyMgrClubsActionVipActivity.class);
		startActivity(intent);
	}
	
	@OnClick(id = R.id.head_back)
	public void clickBack(View v) {
		finish();
	}
	
	@OnClick(id = R.id.create_clubs_layout)
	public void clickCreateClubs(View v) {
		Intent intent = new Intent(this, CreateClubsActivity.class);
		startActivity(intent);
	}
	
	@Override
	public void initData() {
		titleView.setText("俱乐部管理");
	}

}
