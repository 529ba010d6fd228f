/*
 * Routes taps on push notifications back into UMengPushManager. A tap that carries a custom action
 * goes through dealWithCustomAction. Taps that open the app, an activity or a URL are forwarded to
 * the matching open method.
 */
package com.gym.hisport.logic.umeng;

import android.content.Context;

import com.gym.hisport.frame.util.AppUtil;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class AppClickHandler extends UmengNotificationClickHandler {
    final UMengPushManager manager;

    AppClickHandler(UMengPushManager manager) {
        this.manager = manager;
    }

    // 应用在前台时处理自定义消息，否则启动app
    @Override
    public void dealWithCustomAction(Context context, UMessage message) {
        if (AppUtil.isAppOnTop(context)) {
            manager.processCustomAction(context, message);
        } else {
            launchApp(context, message);
        }
    }

    @Override
    public void launchApp(Context context, UMessage message) {
        // The open methods use the static UMengPushManager.instance rather than the manager field,
        // so getInstance must have run before any notification is tapped.
        UMengPushManager.instance.openApp(context, message);
    }

    @Override
    public void openActivity(Context context, UMessage message) {
        UMengPushManager.instance.openActivity(context, message);
    }

    @Override
    public void openUrl(Context context, UMessage message) {
        UMengPushManager.instance.openUrl(context, message);
    }
}
