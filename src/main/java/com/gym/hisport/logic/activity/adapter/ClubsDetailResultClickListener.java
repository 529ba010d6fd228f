/*
 * Works like ClubsDetailClickListener, but it opens ClubsDetailActivity through
 * startActivityForResult with request code 10014, so the launching Activity receives the result in
 * onActivityResult. ViewClickBinder.bindClubsDetailForResult attaches it.
 */
package com.gym.hisport.logic.activity.adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.gym.hisport.logic.activity.ClubsDetailActivity;

final class ClubsDetailResultClickListener implements View.OnClickListener {

    final Activity activity;
    final int clubsId;

    ClubsDetailResultClickListener(Activity activity, int clubsId) {
        this.activity = activity;
        this.clubsId = clubsId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ClubsDetailActivity.class);
        intent.putExtra("clubs_id", clubsId);
        activity.startActivityForResult(intent, 10014);
    }
}
