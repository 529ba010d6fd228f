/*
 * Click handler for one track row in MyMgrActionInfoAdapter. It sends the track's party id and
 * user id to HisportApi.confirmCheckin, and ConfirmPartyTrackCallback reads the adapter field back
 * for its toast context.
 */
package com.gym.hisport.logic.activity.adapter;

import android.view.View;

import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.logic.datamodel.dmadmin_party_track;

class ConfirmPartyTrackClickListener implements View.OnClickListener {

    final MyMgrActionInfoAdapter adapter;
    final dmadmin_party_track track;

    ConfirmPartyTrackClickListener(MyMgrActionInfoAdapter adapter, dmadmin_party_track track) {
        this.adapter = adapter;
        this.track = track;
    }

    @Override
    public void onClick(View v) {
        HisportApi.confirmCheckin(track.getParty_id(), track.getUser_id(), new ConfirmPartyTrackCallback(this));
    }
}
