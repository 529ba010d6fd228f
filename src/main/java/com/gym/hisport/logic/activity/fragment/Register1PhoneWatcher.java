package com.gym.hisport.logic.activity.fragment;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Text watcher that calls Register1Fragment.updateNextButton once each edit of its field is
 * complete; the before and during callbacks are empty.
 */
class Register1PhoneWatcher implements TextWatcher {

	final Register1Fragment fragment;

	Register1PhoneWatcher(Register1Fragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {
		fragment.updateNextButton();
	}

}
