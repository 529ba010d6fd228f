/*
 * Reacts to the homepage date tabs by setting the fragment's date filter, moving the underline and
 * reloading the party list from the first page.
 */
package com.gym.hisport.logic.activity.fragment;

import com.gym.hisport.R;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;

class HomepageDateChangeListener implements MyRadioGroup.OnRadioCheckedChangeListener {

    final HomepageFragment fragment;

    HomepageDateChangeListener(final HomepageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {

        if (checkedId == R.id.radio_tomorrow) {
            fragment.dateType = "tomorrow";
        } else if (checkedId == R.id.radio_houtian) {
            fragment.dateType = "aftertomorrow";
        } else if (checkedId == R.id.radio_liangtianhou) {
            fragment.dateType = "2dayslater";
        } else {
            fragment.dateType = "now";
        }

        fragment.updateDateIndicator(checkedId);

        // 清空活动列表
        dmDataManager.GetInstance().clearPartysList();
        // The shared list is emptied first so entries for the previous day are dropped before the
        // first page for the new day is requested. dateType is set above because loadPartys reads
        // it when it builds the request.
        fragment.loadPartys(0, dmConstanDefine.Pull_Listitem_Count);

    }

}
