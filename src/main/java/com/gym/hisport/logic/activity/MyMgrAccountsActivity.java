/*
 * Account management menu with a title, a back button that finishes, and two rows that each start
 * another screen, one for user details and one for editing the address. Each row is bound to its
 * handler by @OnClick with the row's view id.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.annotation.ViewInject;
import com.gym.hisport.frame.base.BaseActivity;

public class MyMgrAccountsActivity extends BaseActivity {
	@ViewInject(id = R.id.head_title)
	TextView titleText;


	@Override
	public int getLayoutId() {
		return R.layout.activity_mymgr_accounts;
	}

	@Override
	public String getLayoutName() {
		return "activity_mymgr_accounts";
	}

	@Override
	public void initView() {

	}

	@OnClick(id = R.id.head_back)
	public void clickBack(View v) {
		finish();
	}

	@OnClick(id = R.id.user_detail_layout)
	public void clickUserDetail(View v) {
		// Started with no extras, so this intent passes no data to the details screen.
		Intent i = new Intent(this, AccountUserDetailsActivity.class);
		startActivity(i);
	}

	/**
	 * The account_address_layout row opens AccountsEditAddressActivity.
	 */
	@OnClick(id = R.id.account_address_layout)
	public void clickAccountAddress(View v) {
		Intent i = new Intent(this, AccountsEditAddressActivity.class);
		startActivity(i);
	}

	@Override
	public void initData() {
		// Only the title is set, since the rows carry no data to load.
		titleText.setText("我的记账");
	}

	@Override
	public String getPageName() {
		return null;
	}

}
