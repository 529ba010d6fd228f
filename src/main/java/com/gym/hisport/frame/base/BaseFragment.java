/*
 * Base for support-library fragments. onAttach keeps the host activity, and onCreateView inflates
 * the root view from a layout id or name, injects views into it and runs the subclass init hooks.
 * onDetach clears the child fragment manager by reflection. Between onResume and onPause the
 * fragment is in MessageCenter's receivers and is page-tracked.
 */
package com.gym.hisport.frame.base;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gym.hisport.frame.inject.ViewInjector;
import com.gym.hisport.frame.message.MessageCenter;
import com.gym.hisport.frame.message.MessageReceiver;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.umeng.UMengTracker;

import java.lang.reflect.Field;

public abstract class BaseFragment extends Fragment implements MessageReceiver {
	/**
	 * Set in onAttach; getColorById, showToast and inflateByName use it, so they need the fragment
	 * to be attached.
	 */
	public Activity activity;
	public View rootView;

	public abstract int getLayoutId();

	public abstract String getLayoutName();

	public abstract void initView();

	public abstract void initData();

	public abstract String getPageName();

	public int getColorById(int id) {
		return activity.getResources().getColor(id);
	}

	/**
	 * Inflated without a parent; a 0 id logs an error and yields null, so createView can fall back
	 * to the layout name.
	 */
	public View inflateById(LayoutInflater inflater, int layoutId) {

        View view = null;
        if (layoutId != 0) {
            view = inflater.inflate(layoutId, null, false);
        } else
            Log.e(getClass().getSimpleName(),
                    " No resource identifier found for layout 'id=" + layoutId
                            + "'");

        return view;
    }

    /**
     * Same id-then-name fallback as the activity bases, but a fragment with neither just gets a
     * null root view; nothing is finished.
     */
    View createView(LayoutInflater inflater, ViewGroup container,
					Bundle savedInstanceState) {

		View view = null;

		int layoutId = getLayoutId();
		if (layoutId != 0)
			view = inflateById(inflater, layoutId);
		if (view == null) {
			String layoutName = getLayoutName();
			if (layoutName != null && layoutName.length() > 0)
				view = inflateByName(inflater, layoutName);
		}

		return view;
	}

	public View inflateByName(LayoutInflater inflater, String layoutName) {

        View view = null;

        int layoutId = ResourceUtil.getLayoutId(activity, layoutName);

        if (layoutId != 0) {
            view = inflater.inflate(layoutId, null, false);
        } else
            Log.e(getClass().getSimpleName(),
                    " No resource identifier found for layout 'name="
                            + layoutName + "'");

        return view;
    }

	public abstract void onEvent(int what, Object data);

	public void showToast(String text) {
		StringUtil.showToast(activity, text);
	}

	public Drawable getDrawableById(int id) {
		return getResources().getDrawable(id);
	}

	public void onBeforeInit() {

	}

	public void onAfterInit() {

	}

	public void injectViews() {
		ViewInjector.inject(this, rootView);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Unlike BaseActivity, views are injected before onBeforeInit here, so both hooks already
        // see the injected fields; initView and then initData run last.
        rootView = createView(inflater, container, savedInstanceState);
        injectViews();
        onBeforeInit();
        onAfterInit();
        initView();
        initData();
        return rootView;
    }

	@Override
	public void onDetach() {
		super.onDetach();

		// Sets the private mChildFragmentManager field of the support Fragment class to null. If
		// that field is absent in the linked library or cannot be written, onDetach throws a
		// RuntimeException.
		try {
			Field childFragmentManager = Fragment.class
					.getDeclaredField("mChildFragmentManager");
			childFragmentManager.setAccessible(true);
			childFragmentManager.set(this, null);

		} catch (NoSuchFieldException e) {
			throw new RuntimeException(e);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}

	}

	@Override
	public void onMessageReceiver(Message message) {

	}

	@Override
	public void onPause() {
		// The tracker and receiver removal run before super.onPause, and in onResume before
		// super.onResume, the reverse of the activity bases.
		UMengTracker.pauseFragmentTracking(this);
		MessageCenter.getInstance().removeReceiver(this);
		super.onPause();
	}

	@Override
	public void onResume() {
		UMengTracker.resumeFragmentTracking(this);
		MessageCenter.getInstance().addReceiver(this);
		super.onResume();
	}
}
