/*
 * Launch screen that turns on push through the push manager in onCreate and, in initData, posts
 * MainActivityDelayedTask to run one second later. autoLogin logs in with saved credentials when
 * auto login is enabled. Otherwise it opens HomePageActivity and finishes.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.gym.hisport.R;
import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.gym.hisport.logic.umeng.UMengPushManager;

public class MainActivity extends BaseActivity {

	final Handler mHandler = new Handler();

	@Override
	public int getLayoutId() {
		return R.layout.activity_main;
	}

	@Override
	public String getLayoutName() {
		return "activity_main";
	}

	@Override
	public void initView() {
	}

	@Override
	public void initData() {
		// Posted on mHandler with a 1000 ms delay so onDestroy can cancel it.
		mHandler.postDelayed(new MainActivityDelayedTask(this), 1000);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Passing null removes every pending callback and message, so the delayed task cannot run
		// after the activity is destroyed.
		mHandler.removeCallbacksAndMessages(null);
	}

	@Override
	public String getPageName() {
		return null;
	}

	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 启用推送
		UMengPushManager.getInstance().enablePush(this);

	}

	// 检查是否需要自动登录
	void autoLogin() {

		String acct = SharedPrefsUtil.getPref("Login_Account");
		String pswd = SharedPrefsUtil.getPref("Login_Password");
		boolean enabled = SharedPrefsUtil.isPrefEnabled("Login_AutoLogin");
		// All three conditions are required; a saved account with no saved password goes straight
		// to the home page.
		if (enabled && !acct.isEmpty() && !pswd.isEmpty()) {
			HisportApi.loginAndOpen(this, acct, pswd,
					new MainActivityLoadCallback(this));
		} else {
			Intent mainIntent = new Intent(this, HomePageActivity.class);
			startActivity(mainIntent);
			// Finishing removes this screen from the back stack, so Back on the home page does not
			// return here.
			finish();
		}
	}
}
