// Stand-in for the UMeng push notification click handler: PushAgent.click() calls one of these for a
// tapped notification; the defaults do nothing.
package com.umeng.message;

import android.content.Context;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, com.umeng.message.a.a message) {
    }

    public void launchApp(Context context, com.umeng.message.a.a message) {
    }

    public void openActivity(Context context, com.umeng.message.a.a message) {
    }

    public void openUrl(Context context, com.umeng.message.a.a message) {
    }
}
