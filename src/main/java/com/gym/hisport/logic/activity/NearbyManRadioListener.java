/*
 * Sets NearbyManActivity's keyword from the checked radio button and moves the underline. It then
 * clears the users list and reloads its first page with that keyword.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.R;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;

class NearbyManRadioListener implements MyRadioGroup.OnRadioCheckedChangeListener {

    final NearbyManActivity activity;

    NearbyManRadioListener(NearbyManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_lookat_female) {
            activity.keyword = "female";
        } else if (checkedId == R.id.radio_lookat_male) {
            activity.keyword = "man";
        } else {
            // Any other checked id sets an empty keyword, which later pages reuse.
            activity.keyword = "";
        }
        activity.updateUnderline(checkedId);

        // Clearing before the load keeps rows from the old filter out of the new list.
        activity.nearbyUsers.clear();
        activity.loadNearbyUsers(activity.keyword, 0, dmConstanDefine.Pull_Listitem_Count);
    }
}
