/*
 * Thread that shows the crash toast for CrashHandler, using the handler's application context.
 */
package com.gym.hisport.frame.util;

import android.os.Looper;
import android.widget.Toast;

class ToastThread extends Thread {

    final CrashHandler crashHandler;

    ToastThread(CrashHandler crashHandler) {
        this.crashHandler = crashHandler;
    }

    @Override
    public void run() {
        // A Looper is prepared on this new thread so the toast can be shown there. loop then
        // blocks, so the thread keeps running until the process exits.
        Looper.prepare();
        Toast.makeText(crashHandler.application.getApplicationContext(),
                "很抱歉，程序出现异常，即将退出。", Toast.LENGTH_LONG).show();
        Looper.loop();
    }
}
