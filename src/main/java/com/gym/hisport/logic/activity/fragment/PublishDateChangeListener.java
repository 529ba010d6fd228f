/*
 * Keeps the publish fragment in step with its date radio group. The newly checked button becomes
 * selectedRadio, and the date fields and labels are recomputed from today plus that button's
 * offset.
 */
package com.gym.hisport.logic.activity.fragment;

import android.widget.RadioButton;

import com.gym.hisport.frame.rewriteview.MyRadioGroup;

class PublishDateChangeListener implements MyRadioGroup.OnRadioCheckedChangeListener {

    final PublishActionFragment fragment;

    PublishDateChangeListener(final PublishActionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        fragment.selectedRadio = (RadioButton) group.findViewById(checkedId);
        fragment.updateDate(checkedId);
    }

}
