/*
 * Opens UserDetailActivity for the member tapped in PartysMemberActivity's list, passing the
 * member's id as the user_id extra; no result is awaited.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gym.hisport.logic.datamodel.dmuser;

class PartysMemberItemClickListener implements AdapterView.OnItemClickListener {

    final PartysMemberActivity activity;

    PartysMemberItemClickListener(PartysMemberActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The tapped position is one ahead of the adapter index, so an i of 3 reads item 2.
        dmuser user = activity.adapter.getItem(i - 1);
        if (user != null) {
            Intent intent = new Intent(activity, UserDetailActivity.class);
            intent.putExtra("user_id", user.getId());
            activity.startActivity(intent);
        }
    }
}
