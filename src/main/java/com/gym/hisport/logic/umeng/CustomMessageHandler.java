/*
 * Controls how pushed messages are shown. A custom, non-notification message is wrapped in a
 * ClickToastTask and posted to the main looper. A notification is built either from the app's own
 * RemoteViews layout or by the library's default builder, depending on the message's builder_id.
 */
package com.gym.hisport.logic.umeng;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.gym.hisport.R;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class CustomMessageHandler extends UmengMessageHandler {
    final Application app;
    final UMengPushManager manager;

    CustomMessageHandler(UMengPushManager manager, Application app) {
        this.manager = manager;
        this.app = app;
    }

    @Override
    public void dealWithCustomMessage(final Context context, final UMessage msg) {
        // Posting to a Handler on the application's main looper makes ClickToastTask's click
        // tracking and toast run on the UI thread, whichever thread delivers the message.
        new Handler(app.getMainLooper()).post(new ClickToastTask(this, msg, context));
    }

    @Override
    public Notification getNotification(Context context, UMessage msg) {
        Notification notification = null;
        // When msg.builder_id is 1, a custom RemoteViews layout is built. Every other value falls back to
        // the library's default notification.
        switch (msg.builder_id) {
            case 1:
                NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
                // The RemoteViews is built against this app's package, and the layout must contain
                // the four view ids filled in below.
                RemoteViews myNotificationView = new RemoteViews(context.getPackageName(),
                        R.layout.umengmsg_notification_view);
                myNotificationView.setTextViewText(R.id.notification_title, msg.title);
                myNotificationView.setTextViewText(R.id.notification_text, msg.text);
                // getLargeIcon and getSmallIconId are inherited from UmengMessageHandler; the
                // large icon is set as a bitmap and the small icon as a resource id.
                myNotificationView.setImageViewBitmap(R.id.notification_large_icon,
                        getLargeIcon(context, msg));
                myNotificationView.setImageViewResource(R.id.notification_small_icon,
                        getSmallIconId(context, msg));
                builder.setContent(myNotificationView);
                notification = builder.build();
                // Assigning contentView directly on the built Notification keeps the custom layout
                // on the returned object, however the builder applied setContent.
                notification.contentView = myNotificationView;
                break;
            default:
                notification = super.getNotification(context, msg);
                break;
        }
        return notification;
    }
}
