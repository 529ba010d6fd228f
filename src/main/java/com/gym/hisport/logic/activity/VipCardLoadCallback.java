/*
 * Keeps the first club card of the reply as MyMgrClubsActionVipActivity's vipCard, then refreshes
 * its count text.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.logic.datamodel.dmclub_card;

import java.util.ArrayList;

class VipCardLoadCallback extends ApiCallback {

    final MyMgrClubsActionVipActivity activity;

    VipCardLoadCallback(MyMgrClubsActionVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList<dmclub_card> card = (ArrayList<dmclub_card>) result;
        // A null or empty reply leaves the old vipCard in place, but the count text is refreshed
        // anyway.
        if (card != null && card.size() > 0) {
            activity.vipCard = card.get(0);
        }
        activity.refreshCountText();
    }
}
