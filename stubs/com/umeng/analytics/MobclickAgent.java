// Stand-in for UMeng analytics: page start and end, session resume and pause. Nothing is recorded
// or sent.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    /**
     * Each call does nothing here; the UMeng SDK records the pages and sessions for its analytics.
     */
    public static void onPageStart(String pageName) {
    }

    public static void onResume(Context context) {
    }

    public static void onPageEnd(String pageName) {
    }

    public static void onPause(Context context) {
    }
}
