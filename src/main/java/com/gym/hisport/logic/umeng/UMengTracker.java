package com.gym.hisport.logic.umeng;

import com.gym.hisport.frame.base.BaseActivity;
import com.gym.hisport.frame.base.BaseFragment;
import com.gym.hisport.frame.base.BaseFragmentActivity;
import com.umeng.a.b;

/**
 * Called from lifecycle hooks. Every resume call should be matched by a pause call with the same
 * page name. Null arguments are ignored.
 */
public class UMengTracker {

    public static void resumeTracking(BaseActivity activity) {
        if (activity != null) {
            b.a(activity.getPageName());
            b.b(activity);
        }
    }

    public static void resumeFragmentActivityTracking(BaseFragmentActivity activity) {
        if (activity != null) {
            b.a(activity.getPageName());
            b.b(activity);
        }
    }

    /**
     * Fragments make only the page-name call and never the call that takes the activity itself.
     */
    public static void resumeFragmentTracking(BaseFragment fragment) {
        if (fragment != null) {
            b.a(fragment.getPageName());
        }
    }

    /**
     * Must pass the same page name used in the matching resume call.
     */
    public static void pauseTracking(BaseActivity activity) {
        if (activity != null) {
            b.b(activity.getPageName());
            b.a(activity);
        }
    }

    public static void pauseFragmentActivityTracking(BaseFragmentActivity activity) {
        if (activity != null) {
            b.b(activity.getPageName());
            b.a(activity);
        }
    }

    public static void pauseFragmentTracking(BaseFragment fragment) {
        if (fragment != null) {
            b.b(fragment.getPageName());
        }
    }
}
