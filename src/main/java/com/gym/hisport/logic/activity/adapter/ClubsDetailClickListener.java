/*
 * Click handler that opens ClubsDetailActivity for one club and passes its id under the extra key
 * clubs_id. ViewClickBinder.bindClubsDetail creates it only for a non-null context and view and a
 * nonzero id.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gym.hisport.logic.activity.ClubsDetailActivity;

final class ClubsDetailClickListener implements View.OnClickListener {

    final int clubsId;
    final Context context;

    ClubsDetailClickListener(Context context, int clubsId) {
        this.context = context;
        this.clubsId = clubsId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, ClubsDetailActivity.class);
        intent.putExtra("clubs_id", clubsId);
        context.startActivity(intent);
    }
}
