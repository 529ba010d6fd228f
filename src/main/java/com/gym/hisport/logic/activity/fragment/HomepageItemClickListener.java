/*
 * Opens the detail screen for a tapped party, passing its id and asking for a result. Click
 * positions are offset by one from adapter indices: a tap at position 1 reads item 0, and a null
 * item is ignored. Request code 10016 is matched in HomepageFragment.onActivityResult.
 */
package com.gym.hisport.logic.activity.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.gym.hisport.logic.activity.PartysDetailActivity;
import com.gym.hisport.logic.datamodel.dmpartys;

class HomepageItemClickListener implements AdapterView.OnItemClickListener {

    final HomepageFragment fragment;

    HomepageItemClickListener(final HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dmpartys partys = fragment.adapter.getItem(position - 1);
        if (partys != null) {
            Intent intent = new Intent(fragment.activity, PartysDetailActivity.class);
            intent.putExtra("partys_id", partys.getId());
            fragment.startActivityForResult(intent, 10016);
        }
    }

}
