/*
 * Base for activities that host support fragments, with the same create sequence as BaseActivity:
 * registration with BaseApplication, layout by id or name, hooks, then initView and initData.
 * switchFragment swaps one fragment into a container and remembers it, and onActivityResult
 * forwards results to that remembered fragment. The activity is in MessageCenter's receivers
 * between onResume and onPause.
 */
package com.gym.hisport.frame.base;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import com.gym.hisport.frame.inject.ViewInjector;
import com.gym.hisport.frame.message.MessageCenter;
import com.gym.hisport.frame.message.MessageReceiver;
import com.gym.hisport.logic.umeng.UMengPushManager;
import com.gym.hisport.logic.umeng.UMengTracker;

public abstract class BaseFragmentActivity extends FragmentActivity implements
		MessageReceiver {
	/**
	 * Holds only the last fragment placed through switchFragment; it is the one target of
	 * forwarded activity results.
	 */
	protected BaseFragment currentFragment = null;

	/**
	 * 跳转
	 * 
	 * @param targetFragment
	 * @param resId
	 */
	protected void switchFragment(BaseFragment targetFragment, int resId,
			int enterAnim, int exitAnim) {
		// A null fragment or a 0 container id is ignored silently, and currentFragment stays as it
		// was.
		if (targetFragment == null || resId == 0)
			return;
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction transaction = fm.beginTransaction();

		// Custom animations apply to operations added after them, so they are set before replace.
		// replace removes the fragments in container resId and adds the target. commit is
		// asynchronous, so the fragment is not yet attached when currentFragment is updated.
		transaction.setCustomAnimations(enterAnim, exitAnim);
		transaction.replace(resId, targetFragment);

		transaction.commit();
		currentFragment = targetFragment;
	}

	protected boolean setLayoutById(int layoutId) {
		if (layoutId != 0) {
			setContentView(layoutId);
			return true;
		} else
			Log.e(getClass().getSimpleName(),
					" No resource identifier found for layout 'id=" + layoutId
							+ "'");
		return false;
	}

	protected boolean setLayoutByName(String layoutName) {
		int layoutId = ResourceUtil.getLayoutId(this, layoutName);

		if (layoutId != 0) {
			setContentView(layoutId);
			return true;
		} else
			Log.e(getClass().getSimpleName(),
					" No resource identifier found for layout 'name="
							+ layoutName + "'");
		return false;
	}

	public abstract int getLayoutId();

	public abstract String getLayoutName();

	public abstract void initView();

	public abstract void initData();

	public abstract String getPageName();

	void loadLayout() {
		boolean useLayout = false;
		int layoutId = getLayoutId();
		if (layoutId != 0)
			useLayout = setLayoutById(layoutId);
		if (!useLayout) {
			String layoutName = getLayoutName();
			if (layoutName != null && layoutName.length() > 0)
				useLayout = setLayoutByName(layoutName);
		}

		if (!useLayout) {
			finish();
		}
	}

	public void onBeforeInit() {

	}

	public void onAfterInit() {

	}

	public void injectViews() {
		ViewInjector.inject(this);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// After the activity's own handling in super, only currentFragment receives the forwarded
		// result; other fragments get nothing from here.
		if (currentFragment != null) {
			currentFragment.onActivityResult(requestCode, resultCode, data);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		BaseApplication.currentActivity = this;
		BaseApplication.addActivity(this);
		// currentActivity is set and the activity is listed before super.onCreate; injection then
		// follows onBeforeInit, the same order as BaseActivity.
		super.onCreate(savedInstanceState);
		loadLayout();
		onBeforeInit();
		injectViews();
		onAfterInit();
		initView();
		initData();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseApplication.removeActivity(this);
	}

	@Override
	public void onMessageReceiver(Message message) {

	}

	@Override
	protected void onPause() {
		super.onPause();
		UMengTracker.pauseFragmentActivityTracking(this);
		MessageCenter.getInstance().removeReceiver(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		BaseApplication.currentActivity = this;
		UMengPushManager.getInstance().processPushMessage(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		UMengTracker.resumeFragmentActivityTracking(this);
		MessageCenter.getInstance().addReceiver(this);
		UMengPushManager.getInstance().processPushMessage(this);
	}
}
