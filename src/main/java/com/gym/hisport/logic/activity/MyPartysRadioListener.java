/*
 * Switches MyPartysActivity between the parties the user published and the ones they joined. It
 * then clears the shared party list and reloads the first page for the chosen tab.
 */
package com.gym.hisport.logic.activity;

import android.view.View;

import com.gym.hisport.R;
import com.gym.hisport.frame.datamodel.dmConstanDefine;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.rewriteview.MyRadioGroup;

class MyPartysRadioListener implements MyRadioGroup.OnRadioCheckedChangeListener {

    final MyPartysActivity activity;

    MyPartysRadioListener(MyPartysActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(MyRadioGroup group, int checkedId) {
        if (checkedId == R.id.radio_mypublish) {
            activity.partyType = "my_party";
        } else if (checkedId == R.id.radio_myjoin) {
            activity.partyType = "my_join";
        } else {
            // Any other id leaves partyType, the list and the underline unchanged.
            return;
        }
        activity.progressBar.setVisibility(View.VISIBLE);
        // Clearing first makes the list start fresh, so later pull-up offsets count only parties
        // of the new type.
        dmDataManager.GetInstance().clearPartysList();
        activity.loadPartys(activity.partyType, 0, dmConstanDefine.Pull_Listitem_Count);

        activity.updateUnderline(checkedId);
    }
}
