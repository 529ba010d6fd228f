// Stand-in for the UMeng push notification click handler: PushAgent.click() calls one of these for a
// tapped notification; the defaults do nothing.
package com.umeng.message;

import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengNotificationClickHandler {

    public void dealWithCustomAction(Context context, UMessage message) {
    }

    /**
     * The defaults here open nothing; in the UMeng SDK launchApp starts the app, openUrl opens the
     * link and openActivity opens the named activity.
     */
    public void launchApp(Context context, UMessage message) {
    }

    public void openActivity(Context context, UMessage message) {
    }

    public void openUrl(Context context, UMessage message) {
    }
}
