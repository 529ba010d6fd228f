package com.gym.hisport.frame.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.gym.hisport.frame.inject.ViewInjector;
import com.gym.hisport.frame.rewriteview.anim.AnimationBuilder;
import com.gym.hisport.frame.rewriteview.anim.AnimationStyle;

/**
 * Base for full-screen dialogs. The constructor builds the content view from a layout id or name,
 * injects views into it, calls initView and installs a show listener that animates the content
 * each time the dialog appears. The static currentContext is shared by every dialog: each
 * constructor sets it, inflation uses it, and dismiss clears it.
 */
public abstract class BaseDialog extends Dialog {
	protected Context context;
	public static Context currentContext;
	protected View contentView;

	private int animDuration = -1;

	public static interface ChangeListener {
		void onChanged(int response);
	}

	protected ChangeListener listener;

	/**
	 * Subclass overrides (getLayoutId, getLayoutName, initView) are called from this superclass
	 * constructor, so subclass fields are not yet initialised when they execute.
	 */
	protected BaseDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
		currentContext = context;
		contentView = createContentView();
		setContentView(contentView);
		ViewInjector.inject(this, contentView);
		initView();
		bindShowListener();
	}

	public abstract int getLayoutId();

	public abstract String getLayoutName();

	public abstract void initView();

	public View createContentView() {
		View view = null;

		int layoutId = getLayoutId();
		if (layoutId != 0) {
			view = inflateById(layoutId);
		}
		if (view == null) {
			String layoutName = getLayoutName();
			if (layoutName != null && layoutName.length() > 0)
				view = inflateByName(layoutName);
		}
		return view;
	}

	public View inflateById(int layoutId) {
		View view = null;
		if (layoutId != 0) {
			view = View.inflate(currentContext, layoutId, null);
		} else
			Log.e(getClass().getSimpleName(),
					" No resource identifier found for layout 'id=" + layoutId
							+ "'");

		return view;
	}

	public View inflateByName(String layoutName) {

		View view = null;

		int layoutId = ResourceUtil.getLayoutId(context, layoutName);

		if (layoutId != 0) {
			view = View.inflate(currentContext, layoutId, null);
		} else
			Log.e(getClass().getSimpleName(),
					" No resource identifier found for layout 'name="
							+ layoutName + "'");
		return view;
	}

	public void setListener(ChangeListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// After super.onCreate, the window's attributes are stretched to MATCH_PARENT in both
		// width and height.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.height = WindowManager.LayoutParams.MATCH_PARENT;
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		getWindow().setAttributes(lp);

	}

	protected void bindShowListener() {
		setOnShowListener(new DialogShowListener(this));
	}

	/***
	 * 显示带动画
	 * 
	 * @param animateStyle
	 *            动画的样式
	 */
	protected void showWithAnimation(AnimationStyle animateStyle) {
		if (contentView != null) {
			AnimationBuilder builder = animateStyle.getBuilder();
			// -1 keeps the builder's own duration; any other value is applied as its absolute
			// value.
			if (animDuration != -1)
				builder.setDuration(Math.abs(animDuration));
			builder.apply(contentView);
		}
	}

	AnimationStyle animType = null;

	public void setAnimType(AnimationStyle animType) {
		this.animType = animType;
	}

	/**
	 * True when no dialog context is recorded, or the recorded one is not
	 * BaseApplication.currentActivity, for example after dismiss cleared it or another activity
	 * became current.
	 */
	public boolean isContextInvalid() {
		return currentContext == null
				|| !currentContext.equals(BaseApplication.currentActivity);

	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Clearing the shared context after dismissing makes isContextInvalid report true until
		// another dialog is constructed.
		currentContext = null;
	}

}
