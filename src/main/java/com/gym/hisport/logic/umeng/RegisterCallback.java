/*
 * Once push registration succeeds, broadcasts "umpush_regist_action" from the application so
 * UMengPushCallbackReceiver can react. The registration id is not put in the intent.
 */
package com.gym.hisport.logic.umeng;

import android.app.Application;
import android.content.Intent;

import com.umeng.message.IUmengRegisterCallback;

class RegisterCallback implements IUmengRegisterCallback {
    final UMengPushManager manager;
    final Application application;

    RegisterCallback(UMengPushManager manager, Application application) {
        this.manager = manager;
        this.application = application;
    }

    @Override
    public void onRegistered(final String registrationId) {
        Intent intent = new Intent("umpush_regist_action");
        application.sendBroadcast(intent);
    }
}
