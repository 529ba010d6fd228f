package com.gym.hisport.logic.map;

import com.gym.hisport.frame.dialog.ConfirmDialog;

/**
 * Exit-confirm listener for BNGuideActivity: yes sets exitConfirmed before finishing the activity,
 * and no does nothing, so guidance keeps running.
 */
class GuideExitListener implements ConfirmDialog.OnConfirmListener {

	final BNGuideActivity activity;

	GuideExitListener(BNGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(boolean isSure) {
		// 确认后结束导航: the dialog is not shown again, and onDestroy ends the guidance.
		if (isSure) {
			activity.exitConfirmed = true;
			activity.finish();
		}
	}

}
