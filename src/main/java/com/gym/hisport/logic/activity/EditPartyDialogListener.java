/*
 * Closes the party edit screen when the confirm dialog is answered yes; a no answer leaves it
 * open.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.dialog.ConfirmDialog;

/**
 * 自定义对话框的监听事件
 */
class EditPartyDialogListener implements ConfirmDialog.OnConfirmListener {

	final EditPartyActivity activity;
	EditPartyDialogListener(EditPartyActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onConfirm(boolean isSure) {
		if (isSure) {
			// 退出当前页面
			activity.finish();
		}
	}

}
