// Stand-in for the UMeng push notification click handler; the stand-in shows no clickable
// notification, so nothing calls these.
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
