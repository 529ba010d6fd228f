/*
 * Base for the app's plain activities. onCreate records the activity in BaseApplication, sets the
 * content view from a layout id or, failing that, a layout name, then runs the subclass hooks in a
 * fixed order. The activity is added to MessageCenter's receivers in onResume and removed in
 * onPause, and the tracker and push manager are driven from the same lifecycle callbacks.
 */
package com.gym.hisport.frame.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;

import com.gym.hisport.frame.inject.ViewInjector;
import com.gym.hisport.frame.message.MessageCenter;
import com.gym.hisport.frame.message.MessageReceiver;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.umeng.UMengPushManager;
import com.gym.hisport.logic.umeng.UMengTracker;

/**
 * activity的基类
 * 
 * 
 */
public abstract class BaseActivity extends Activity implements MessageReceiver {
	public abstract int getLayoutId();

	protected boolean setLayoutById(int layoutId) {
		if (layoutId != 0) {
			setContentView(layoutId);
			return true;
		} else
			Log.e(getClass().getSimpleName(), " No resource identifier found for layout 'id=" + layoutId + "'");
		return false;
	}

	protected boolean setLayoutByName(String layoutName) {
		int layoutId = ResourceUtil.getLayoutId(this, layoutName);

		if (layoutId != 0) {
			setContentView(layoutId);
			return true;
		} else
			Log.e(getClass().getSimpleName(), " No resource identifier found for layout 'name=" + layoutName + "'");
		return false;
	}

	public abstract String getLayoutName();

	public abstract void initView();

	public abstract void initData();

	public abstract String getPageName();

	/**
	 * Tries getLayoutId first; a 0 id falls back to getLayoutName resolved through ResourceUtil.
	 * If neither gives a layout the activity is finished, though onCreate still goes on to run the
	 * init hooks.
	 */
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
	protected void onCreate(Bundle savedInstanceState) {
		// currentActivity is read by BaseDialog.isContextInvalid and
		// ResourceUtil.getStyleIdFromApp; it is set here and in onRestart, not in onResume.
		BaseApplication.currentActivity = this;
		BaseApplication.addActivity(this);
		super.onCreate(savedInstanceState);
		loadLayout();
		// Order matters: onBeforeInit runs once the layout exists but before views are injected,
		// onAfterInit after injection, and initView before initData so data setup can use the
		// injected views.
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
		UMengTracker.pauseTracking(this);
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
		UMengTracker.resumeTracking(this);
		MessageCenter.getInstance().addReceiver(this);
		UMengPushManager.getInstance().processPushMessage(this);
	}

	public int getColorById(int id) {
		return getResources().getColor(id);
	}

	public int getIdByName(String typeName) {
		return ResourceUtil.getViewId(this, typeName);
	}

	public float getDimensionById(int id) {
		return getResources().getDimension(id);
	}

	public Drawable getDrawableById(int id) {
		return getResources().getDrawable(id);
	}

	public void showToast(String text) {
		StringUtil.showToast(this, text);
	}
}
