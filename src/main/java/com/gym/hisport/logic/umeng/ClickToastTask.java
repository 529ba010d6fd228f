package com.gym.hisport.logic.umeng;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

/**
 * Runs on the main thread via CustomMessageHandler. It records a click for the message, then shows
 * message.custom in a long toast prefixed with "a:".
 */
class ClickToastTask implements Runnable {
    final CustomMessageHandler handler;
    final UMessage message;
    final Context context;

    ClickToastTask(CustomMessageHandler handler, UMessage message, Context context) {
        this.handler = handler;
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        final UTrack uTrack = UTrack.getInstance(handler.app.getApplicationContext());
        uTrack.trackMsgClick(message);
        Toast.makeText(context, "a:" + message.custom, Toast.LENGTH_LONG)
                .show();
    }
}
