/*
 * Finishes the home page when the exit dialog is confirmed; declining keeps it open.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.dialog.ConfirmDialog;

/**
 * 自定义对话框的监听事件
 */
class HomePageExitListener implements ConfirmDialog.OnConfirmListener {

	final HomePageActivity activity;
	HomePageExitListener(HomePageActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(boolean isSure) {
		if (isSure) {
			activity.finish();
		}
	}

}
