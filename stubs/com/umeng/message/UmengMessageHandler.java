// Stand-in for the UMeng push message handler: custom messages are ignored unless overridden,
// and the default notification shows the title and text with the app icon.
package com.umeng.message;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class UmengMessageHandler {

    public void dealWithCustomMessage(Context context, com.umeng.message.a.a message) {
    }

    public Notification getNotification(Context context, com.umeng.message.a.a message) {
        return new Notification.Builder(context)
                .setSmallIcon(getSmallIconId(context, message))
                .setContentTitle(message.g)
                .setContentText(message.h)
                .build();
    }

    public Bitmap getLargeIcon(Context context, com.umeng.message.a.a message) {
        return BitmapFactory.decodeResource(context.getResources(), getSmallIconId(context, message));
    }

    public int getSmallIconId(Context context, com.umeng.message.a.a message) {
        return context.getApplicationInfo().icon;
    }
}
