/*
 * Text watcher that makes PassworkOperateActivity recompute its submit state after every change to
 * the watched field; the before and during callbacks are empty.
 */
package com.gym.hisport.logic.activity;

import android.text.Editable;
import android.text.TextWatcher;

class CodeTextWatcher implements TextWatcher {

	final PassworkOperateActivity activity;

	CodeTextWatcher(PassworkOperateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.updateSubmitState();
	}

}
