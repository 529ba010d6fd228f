/*
 * Static helpers that attach click listeners opening a user or club detail screen to a view. Each
 * one does nothing when the context or activity or the view is null, or when the id is 0, and then
 * any listener already on the view stays in place.
 */
package com.gym.hisport.logic.activity.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public class ViewClickBinder {
    public static void bindUserDetail(Context context, View view, int userId) {
        if (context == null || view == null) {
            return;
        }

        if (userId == 0) {
            return;
        }

        view.setOnClickListener(new UserDetailClickListener(context, userId));
    }

    public static void bindClubsDetail(Context context, View view, int clubsId) {
        if (context == null || view == null) {
            return;
        }

        if (clubsId == 0) {
            return;
        }

        view.setOnClickListener(new ClubsDetailClickListener(context, clubsId));
    }

    /**
     * Takes an Activity rather than a Context because its listener calls startActivityForResult.
     */
    public static void bindClubsDetailForResult(Activity activity, View view, int clubsId) {
        if (activity == null || view == null) {
            return;
        }

        if (clubsId == 0) {
            return;
        }

        view.setOnClickListener(new ClubsDetailResultClickListener(activity, clubsId));
    }
}
