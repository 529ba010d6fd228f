/*
 * Once push unregistration completes, broadcasts "umpush_unregist_action" from the application for
 * UMengPushCallbackReceiver to log. The response string passed in is not forwarded.
 */
package com.gym.hisport.logic.umeng;

import android.app.Application;
import android.content.Intent;

import com.umeng.message.IUmengUnregisterCallback;

class UnregisterCallback implements IUmengUnregisterCallback {
    final UMengPushManager manager;
    final Application application;

    UnregisterCallback(UMengPushManager manager, Application application) {
        this.manager = manager;
        this.application = application;
    }

    @Override
    public void onUnregistered(final String response) {
        Intent intent = new Intent("umpush_unregist_action");
        application.sendBroadcast(intent);
    }
}
