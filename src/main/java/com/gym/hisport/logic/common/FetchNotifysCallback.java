/*
 * Receives the server's notification counts and hands them to NotifyManager, which stores them and
 * broadcasts message 900.
 */
package com.gym.hisport.logic.common;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.logic.datamodel.dmResult_Notifys;

class FetchNotifysCallback extends ApiCallback {
    final NotifyManager _owner;

    FetchNotifysCallback(NotifyManager _owner) {
        this._owner = _owner;
    }

    @Override
    public void onSuccess(Object obj) {
        // The cast assumes the API layer delivers a dmResult_Notifys here; a null result is
        // ignored by updateNotifys.
        dmResult_Notifys notifys = (dmResult_Notifys) obj;
        _owner.updateNotifys(notifys);
    }
}
