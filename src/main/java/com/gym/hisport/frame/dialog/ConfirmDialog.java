/*
 * Builds and shows an alert dialog whose two buttons both route to this object's onClick, which
 * closes the dialog and then tells an optional listener which button was pressed.
 */
package com.gym.hisport.frame.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框: shows itself when built; the ok button reports true and the cancel button false.
 */
public class ConfirmDialog implements DialogInterface.OnClickListener {

	public interface OnConfirmListener {
		void onConfirm(boolean isSure);
	}

	private OnConfirmListener listener;

	/**
	 * Showing happens inside the constructor, so setOnConfirmListener is chained on afterwards;
	 * the listener is only read when a button is clicked.
	 */
	public ConfirmDialog(Context context, String title, String okText, String cancelText, String message) {
		new AlertDialog.Builder(context).setTitle(title).setMessage(message)
				.setPositiveButton(okText, this)
				.setNegativeButton(cancelText, this)
				.create()
				.show();
	}

	public ConfirmDialog setOnConfirmListener(OnConfirmListener listener) {
		this.listener = listener;
		return this;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		if (listener != null)
			listener.onConfirm(which == DialogInterface.BUTTON_POSITIVE);
	}
}
