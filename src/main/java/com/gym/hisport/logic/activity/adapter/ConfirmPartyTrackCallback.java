/*
 * Handles a successful check-in confirmation from ConfirmPartyTrackClickListener. It stores the
 * returned admin party track list in dmDataManager, shows a success toast on the adapter's context
 * and asks NotifyManager to fetch notifications again.
 */
package com.gym.hisport.logic.activity.adapter;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.common.NotifyManager;
import com.gym.hisport.logic.datamodel.dmadmin_party_track;

import java.util.ArrayList;

class ConfirmPartyTrackCallback extends ApiCallback {

    final ConfirmPartyTrackClickListener owner;

    ConfirmPartyTrackCallback(ConfirmPartyTrackClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object obj) {
        ArrayList<dmadmin_party_track>  list = (ArrayList<dmadmin_party_track> )obj;
        // A null result skips the store update, but the toast and the notification fetch still
        // run.
        if (list != null) {
            dmDataManager.GetInstance().updateAdminPartyTrackList(list);
        }
        StringUtil.showToast(owner.adapter.context, "确认成功");
        NotifyManager.getInstance().fetchNotifys();
    }
}
