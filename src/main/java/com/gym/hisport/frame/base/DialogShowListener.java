/*
 * Runs a dialog's entry animation on each show. It defaults to sliding from the bottom and stores
 * that default back in the dialog, so later shows reuse it.
 */
package com.gym.hisport.frame.base;

import android.content.DialogInterface;

import com.gym.hisport.frame.rewriteview.anim.AnimationStyle;

class DialogShowListener implements DialogInterface.OnShowListener {
	final BaseDialog dialog;

	DialogShowListener(BaseDialog dialog) {
		this.dialog = dialog;

	}

	@Override
	public void onShow(DialogInterface dialogInterface) {
		if (dialog.animType == null) {
			dialog.animType = AnimationStyle.SlideBottom;
		}
		dialog.showWithAnimation(dialog.animType);
	}

}
