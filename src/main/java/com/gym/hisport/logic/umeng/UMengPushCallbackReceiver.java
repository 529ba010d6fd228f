/*
 * Logs the push lifecycle broadcasts it receives. It compares the action against three strings:
 * the registration action sent by RegisterCallback, the unregistration action sent by
 * UnregisterCallback, and a test action. Each match is logged under the same tag.
 */
package com.gym.hisport.logic.umeng;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UMengPushCallbackReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.d("UMengPushCallbackReceiver", "action:" + intent.getAction());
        Log.d("UMengPushCallbackReceiver", "action:" + intent.getAction());
        Log.d("UMengPushCallbackReceiver", "action:" + intent.getAction());
        Log.d("UMengPushCallbackReceiver", "action:" + intent.getAction());
        // equals is called on the action itself, so every intent delivered here must carry a
        // non-null action.
        if (intent.getAction().equals("umpush_regist_action")) {
            Log.d("UMengPushCallbackReceiver", "action:" + intent.getAction());
        } else if (intent.getAction().equals("umpush_unregist_action")) {
            Log.d("UMengPushCallbackReceiver", "action:" + intent.getAction());
        } else if (intent.getAction().equals("umpush_Test_action")) {
            Log.d("UMengPushCallbackReceiver", "action:" + intent.getAction());

        }
    }

}
