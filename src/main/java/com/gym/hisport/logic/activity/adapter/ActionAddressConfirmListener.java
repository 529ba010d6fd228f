/*
 * Handles the confirm tap on an address row. It puts this address's id under "address_id" in the
 * hosting activity's own intent, returns that intent as a RESULT_OK result and finishes the
 * activity. The adapter's context must be a BaseActivity, or the cast fails.
 */
package com.gym.hisport.logic.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.logic.datamodel.dmpartys_address;

class ActionAddressConfirmListener implements View.OnClickListener {

	final ActionAddressAdapter adapter;
	final dmpartys_address address;

	ActionAddressConfirmListener(ActionAddressAdapter adapter, dmpartys_address address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		BaseActivity activity = ((BaseActivity) adapter.context);
		Intent intent = activity.getIntent();
		intent.putExtra("address_id", address.getId());
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
