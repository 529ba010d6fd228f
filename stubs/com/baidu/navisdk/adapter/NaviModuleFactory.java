// Stand-in for the Baidu Navi SDK module factory: only the guide module is made.
package com.baidu.navisdk.adapter;

import android.app.Activity;

public class NaviModuleFactory {

    private static final NaviModuleFactory manager = new NaviModuleFactory();

    public static NaviModuleFactory getNaviModuleManager() {
        return manager;
    }

    /**
     * moduleType and businessType are ignored, so the guide module is always returned; the Baidu
     * factory picks the module by type.
     */
    public BaiduNaviCommonModule getNaviCommonModule(int moduleType, Activity activity,
            int businessType, BNRouteGuideManager.OnNavigationListener listener) {
        return new BaiduNaviCommonModule(activity, listener);
    }
}
