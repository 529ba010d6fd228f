/*
 * Opens PartysDetailActivity for the party tapped in MyPartysActivity's list, passing its id as
 * the partys_id extra and waiting for a result under request code 10016.
 */
package com.gym.hisport.logic.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gym.hisport.logic.datamodel.dmpartys;

class MyPartysItemClickListener implements AdapterView.OnItemClickListener {

    final MyPartysActivity activity;

    MyPartysItemClickListener(MyPartysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position is one ahead of the adapter index, so position 1 reads adapter item 0.
        dmpartys party = activity.adapter.getItem(position - 1);
        if (party != null) {
            Intent intent = new Intent(activity, PartysDetailActivity.class);
            intent.putExtra("partys_id", party.getId());
            activity.startActivityForResult(intent, 10016);
        }
    }
}
