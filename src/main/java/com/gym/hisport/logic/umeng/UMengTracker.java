/*
 * Forwards activity and fragment lifecycle events to MobclickAgent analytics. The resume helpers
 * start a page named by getPageName and, for activities, also call onResume. The pause helpers end
 * that page and, for activities, call onPause. The fragment helpers only mark the page, and null
 * arguments are ignored.
 */
package com.gym.hisport.logic.umeng;

import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.base.BaseFragmentActivity;
import com.umeng.analytics.MobclickAgent;

public class UMengTracker {

    public static void resumeTracking(BaseActivity activity) {
        if (activity != null) {
            MobclickAgent.onPageStart(activity.getPageName());
            MobclickAgent.onResume(activity);
        }
    }

    public static void resumeFragmentActivityTracking(BaseFragmentActivity activity) {
        if (activity != null) {
            MobclickAgent.onPageStart(activity.getPageName());
            MobclickAgent.onResume(activity);
        }
    }

    public static void resumeFragmentTracking(BaseFragment fragment) {
        if (fragment != null) {
            MobclickAgent.onPageStart(fragment.getPageName());
        }
    }

    public static void pauseTracking(BaseActivity activity) {
        if (activity != null) {
            MobclickAgent.onPageEnd(activity.getPageName());
            MobclickAgent.onPause(activity);
        }
    }

    public static void pauseFragmentActivityTracking(BaseFragmentActivity activity) {
        if (activity != null) {
            MobclickAgent.onPageEnd(activity.getPageName());
            MobclickAgent.onPause(activity);
        }
    }

    public static void pauseFragmentTracking(BaseFragment fragment) {
        if (fragment != null) {
            // getPageName must return the same name it returned at resume for this call to close
            // the page opened there.
            MobclickAgent.onPageEnd(fragment.getPageName());
        }
    }
}
