/*
 * Holds the latest unread-notification counts in one shared instance for screens to query. Refresh
 * runs through MessageCenter: setRefreshEnabled(true) schedules message 994, onMessageReceiver
 * turns each 994 into fetchNotifys, and FetchNotifysCallback passes the result to updateNotifys,
 * which swaps in the new counts and sends message 900. The mark-read methods call the server only
 * when the matching count is above zero, and refetch once that call succeeds. Disabling refresh
 * cancels the timer and zeroes the counts.
 */
package com.gym.hisport.logic.common;

import android.os.Message;

import com.gym.hisport.frame.api.HisportApi;
import com.gym.hisport.frame.message.MessageCenter;
import com.gym.hisport.frame.message.MessageReceiver;
import com.gym.hisport.logic.datamodel.dmResult_Notifys;

import java.util.TimerTask;

public class NotifyManager implements MessageReceiver {

    TimerTask refreshTimer;
    dmResult_Notifys notifys = new dmResult_Notifys();
    static NotifyManager instance;

    /**
     * Registering here is what lets the scheduled 994 messages reach onMessageReceiver; it runs
     * once, on the first getInstance call.
     */
    protected NotifyManager() {
        MessageCenter.getInstance().addReceiver(this);
    }

    public static NotifyManager getInstance() {
        if (instance == null) {
            instance = new NotifyManager();
        }
        return instance;
    }

    /**
     * A null result is dropped and the old counts stay; otherwise the stored object is replaced
     * whole, not merged field by field.
     */
    void updateNotifys(dmResult_Notifys n) {

        if (n == null) {
            return;
        }

        notifys = n;
        MessageCenter.getInstance().sendMessage(900);
    }


    public void setRefreshEnabled(boolean enabled) {
        if (enabled) {
            // Repeated enable calls keep the one existing timer instead of stacking a second
            // schedule.
            if (refreshTimer == null) {
                // 每45秒发送一次994消息，触发拉取通知
                refreshTimer = MessageCenter.getInstance().scheduleTask(994, 0, 1000 * 45);
            }
        } else {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }

            // Clearing also sends 900, so listeners redraw with zero counts after refresh stops.
            clearNotifys();
        }
    }

    public void init() {

    }

    public boolean hasNewNotifys() {
        // Only friend and double-team counts feed this badge; check-ins count toward hasNewScores
        // instead.
        return notifys.getNew_friends() != 0 || notifys.getNew_create_double_team() != 0;
    }

    public int getNewFriendsCount() {
        return notifys.getNew_friends();
    }

    public int getNewDoubleTeamCount() {
        return notifys.getNew_create_double_team();
    }

    public int getNewCheckinCount() {
        return notifys.getNew_checkin();
    }

    public boolean hasNewScores() {
        return notifys.getNew_single_scores() != 0 || notifys.getNew_team_scores() != 0 || notifys.getNew_checkin() != 0;
    }

    public int getNewSingleScoresCount() {
        return notifys.getNew_single_scores();
    }

    public int getNewTeamScoresCount() {
        return notifys.getNew_team_scores();
    }

    public void fetchNotifys() {
        HisportApi.getNotifications(new FetchNotifysCallback(this));
    }

    void clearNotifys() {
        // reset zeroes the held object in place rather than allocating a new one.
        notifys.reset();
        MessageCenter.getInstance().sendMessage(900);
    }

    public void markFriendsRead() {
        // A zero count means there is nothing to mark, so no request or refetch happens.
        if (getNewFriendsCount() > 0) {
            HisportApi.readNotificationsByType("new_friends", new MarkFriendsReadCallback(this));
        }
    }

    public void markDoubleTeamRead() {
        if (getNewDoubleTeamCount() > 0) {
            HisportApi.readNotificationsByType("new_create_double_team", new MarkDoubleTeamReadCallback(this));
        }
    }

    @Override
    public void onMessageReceiver(Message msg) {
        if (msg.what == 994) {
            fetchNotifys();
        }
    }
}
