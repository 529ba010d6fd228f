/*
 * After the server marks friend notifications read, asks NotifyManager to refetch so the stored
 * counts update.
 */
package com.gym.hisport.logic.common;

import com.gym.hisport.frame.api.ApiCallback;

class MarkFriendsReadCallback extends ApiCallback {
    final NotifyManager _owner;

    MarkFriendsReadCallback(NotifyManager _owner) {
        this._owner = _owner;
    }

    @Override
    public void onSuccess(Object obj) {
        _owner.fetchNotifys();
    }
}
