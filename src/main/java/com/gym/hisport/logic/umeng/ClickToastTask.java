package com.gym.hisport.logic.umeng;

import android.content.Context;
import android.widget.Toast;

import com.umeng.message.UTrack;

/**
 * Runs on the main thread via CustomMessageHandler. It records a click for the message, then shows
 * message.n in a long toast prefixed with "a:".
 */
class ClickToastTask implements Runnable {
    final CustomMessageHandler handler;
    final com.umeng.message.a.a message;
    final Context context;

    ClickToastTask(CustomMessageHandler handler, com.umeng.message.a.a message, Context context) {
        this.handler = handler;
        this.message = message;
        this.context = context;
    }

    @Override
    public void run() {
        final UTrack uTrack = UTrack.getInstance(handler.app.getApplicationContext());
        uTrack.trackMsgClick(message);
        Toast.makeText(context, "a:" + message.n, Toast.LENGTH_LONG)
                .show();
    }
}
