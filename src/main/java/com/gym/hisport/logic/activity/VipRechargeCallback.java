/*
 * After a recharge, stores the first card of the reply as the activity's vipCard, refreshes the
 * count text from it and shows a toast.
 */
package com.gym.hisport.logic.activity;

import com.gym.hisport.frame.api.ApiCallback;
import com.gym.hisport.frame.util.StringUtil;
import com.gym.hisport.logic.datamodel.dmclub_card;

import java.util.ArrayList;

class VipRechargeCallback extends ApiCallback {

    final MyMgrClubsActionVipActivity activity;

    VipRechargeCallback(MyMgrClubsActionVipActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object result) {
        ArrayList<dmclub_card> card = (ArrayList<dmclub_card>) result;
        // With a null or empty reply the previous card stays, and the toast still shows.
        if (card != null && card.size() > 0) {
            activity.vipCard = card.get(0);
        }
        activity.refreshCountText();

        StringUtil.showToast(activity, "充值成功");
    }
}
