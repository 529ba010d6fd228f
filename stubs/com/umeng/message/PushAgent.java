// Stand-in for the UMeng push agent: enable() registers at once with a device token made once per
// process and tells the register callback on the main looper. Nothing arrives by itself:
// deliver() hands a message to the message handler, a custom one (display_type "custom") to
// dealWithCustomMessage, any other one as the notification it builds; click() is a tap on that
// notification, handed to the click handler by the body's "after_open" as the push service does.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;
import com.umeng.message.entity.UMessage;

public class PushAgent {

    private static PushAgent instance;
    private Context context;
    private final TagManager tagManager = new TagManager();
    private UmengMessageHandler messageHandler = new UmengMessageHandler();
    private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();
    private IUmengRegisterCallback registerCallback;
    private int notificationId;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Only the first context makes the agent; later calls replace the context that deliver and
     * click use.
     */
    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        // One agent per process, on the application that asks last (a test host makes a new one
        // per test).
        instance.context = context.getApplicationContext();
        return instance;
    }

    public void enable(IUmengRegisterCallback callback) {
        if (callback != null) {
            registerCallback = callback;
        }
        if (!isRegistered()) {
            // The token is a random UUID without dashes, made locally; the UMeng SDK gets the
            // device token from its push service.
            UmengRegistrar.registrationId = UUID.randomUUID().toString().replace("-", "");
        }
        final IUmengRegisterCallback registered = registerCallback;
        if (registered != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    registered.onRegistered(UmengRegistrar.registrationId);
                }
            });
        }
    }

    public boolean isRegistered() {
        return UmengRegistrar.registrationId.length() > 0;
    }

    public void setMergeNotificaiton(boolean merge) {
    }

    /**
     * Debug output is never written, and setUnregisterCallback keeps nothing, so no unregister
     * callback ever runs.
     */
    public void setDebugMode(boolean debug) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        clickHandler = handler;
    }

    public void setRegisterCallback(IUmengRegisterCallback callback) {
        registerCallback = callback;
    }

    public void setUnregisterCallback(IUmengUnregisterCallback callback) {
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    /** Delivers a push message to this app, as if it had come from the push service. */
    public void deliver(UMessage message) {
        if ("custom".equals(message.getRaw().optString("display_type"))) {
            messageHandler.dealWithCustomMessage(context, message);
        } else {
            Notification notification = messageHandler.getNotification(context, message);
            NotificationManager manager =
                    (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Each notification gets the next id, starting at 1, so none replaces an earlier one.
            manager.notify(++notificationId, notification);
        }
    }

    /** Taps the notification of a delivered message: go_app, go_url, go_activity or go_custom. */
    public void click(UMessage message) {
        String afterOpen = message.getRaw().optJSONObject("body").optString("after_open", "go_app");
        if ("go_url".equals(afterOpen)) {
            clickHandler.openUrl(context, message);
        } else if ("go_activity".equals(afterOpen)) {
            clickHandler.openActivity(context, message);
        } else if ("go_custom".equals(afterOpen)) {
            clickHandler.dealWithCustomAction(context, message);
        } else {
            clickHandler.launchApp(context, message);
        }
    }
}
