/*
 * Handles a tap on an address row's check box. Tapping the box that is already the adapter's
 * selected box only checks it again; any other tap asks HisportApi to make this address the
 * default, and UserInfoUpdateCallback handles the reply.
 */
package com.gym.hisport.logic.activity.adapter;

import android.view.View;

import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.logic.datamodel.dmpartys_address;

class ActionAddressClickListener implements View.OnClickListener {

	final ActionAddressAdapter adapter;
	final dmpartys_address address;

	ActionAddressClickListener(ActionAddressAdapter adapter, dmpartys_address address) {
		this.adapter = adapter;
		this.address = address;
	}

	@Override
	public void onClick(View v) {
		// click on the selected one.
		if (adapter.selectedBox == v) {
			adapter.selectedBox.setChecked(true);
			return;
		} else {
			HisportApi.setDefaultPartyAddress(address.getId(), new UserInfoUpdateCallback(this));
		}
	}
}
