/*
 * A dialog that slides up from the bottom and offers to choose a photo, take a photo or cancel. A
 * shared instance is built on the current activity and rebuilt when its context is no longer
 * valid. Each button dismisses the dialog first, then asks the attached ImagePicker to start the
 * matching activity.
 */
package com.gym.hisport.frame.photo;

import android.content.Context;
import android.view.View;

import com.gym.hisport.R;
import com.gym.hisport.frame.annotation.OnClick;
import com.gym.hisport.frame.base.BaseApplication;
import com.gym.hisport.frame.base.BaseDialog;
import com.gym.hisport.frame.rewriteview.anim.AnimationStyle;

public class CameraDialog extends BaseDialog {
	private static  CameraDialog instance;
	private ImagePicker listener;
 
	public CameraDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	public static CameraDialog getInstance() {
		// Rebuilding on an invalid context keeps the dialog from being shown on an activity that
		// has gone away.
		if(instance == null || instance.isContextInvalid()) {
			instance = new CameraDialog(BaseApplication.currentActivity,
					R.style.dialog_untran);
		}
		return instance;
	}
	@Override
	public int getLayoutId() {
		return R.layout.dialog_camera_view;
	}

	@Override
	public String getLayoutName() {

		return "dialog_camera_view";
	}

	@Override
	public void initView() {
		setAnimType(AnimationStyle.SlideBottom);
	}

	/**
	 * Returns the shared instance, not this, so it is meant to be chained after getInstance.
	 */
	public CameraDialog setListener(ImagePicker listener) {
		this.listener = listener;
		return instance;
	}

	@OnClick(R.id.camera_dialog_layout)
	public void clickCameraDialogLayout(View v) {
		dismiss();
	}
	@OnClick(R.id.selectPhoto)
	public void clickSelectPhoto(View v) {
		// Dismissing before starting the picker closes the dialog before the next activity opens;
		// with no listener, the button only dismisses.
		dismiss();
		if (listener != null)
			listener.pickPhoto();
	}

	@OnClick(R.id.takePhoto)
	public void clickTakePhoto(View v) {
		dismiss();
		if (listener != null)
			listener.takePhoto();
	}
	@OnClick(R.id.cancle)
	public void clickCancle(View v) {
		dismiss();
	}
}
