/*
 * Click handler that opens UserDetailActivity for one user and passes the id under user_id.
 * ViewClickBinder.bindUserDetail attaches it, for example to each ClubRankAdapter child row.
 */
package com.gym.hisport.logic.activity.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.gym.hisport.logic.activity.UserDetailActivity;

final class UserDetailClickListener implements View.OnClickListener {

    final int userId;
    final Context context;

    UserDetailClickListener(Context context, int userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(context, UserDetailActivity.class);
        intent.putExtra("user_id", userId);
        context.startActivity(intent);
    }
}
