/*
 * Opens the pay detail screen for the user row tapped in the account user details list, passing
 * that user's id as the "user_id" extra.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gym.hisport.logic.datamodel.dmuser;

class AccountUserDetailsItemClickListener implements AdapterView.OnItemClickListener {

	final AccountUserDetailsActivity activity;
	
	AccountUserDetailsItemClickListener(AccountUserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The tapped position is shifted down by one before the adapter lookup, so list position 3
		// reads adapter item 2; a null item does nothing.
		dmuser info = activity.adapter.getItem(position - 1);
		if (info != null) {
			Intent intent = new Intent(activity, AccountUserPayDetailActivity.class);
			intent.putExtra("user_id", info.getId());
			activity.startActivity(intent);
		}
	}

}
