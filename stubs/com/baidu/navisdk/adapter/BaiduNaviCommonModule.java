// Stand-in for the Baidu Navi SDK guide module: hands everything to BNRouteGuideManager.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.view.View;

public class BaiduNaviCommonModule {

    private final Activity activity;
    private final BNRouteGuideManager.OnNavigationListener listener;
    private View view;

    BaiduNaviCommonModule(Activity activity, BNRouteGuideManager.OnNavigationListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void onCreate() {
        view = BNRouteGuideManager.getInstance().onCreate(activity, listener);
    }

    public View getView() {
        return view;
    }

    public void onResume() {
        BNRouteGuideManager.getInstance().onResume();
    }

    public void onPause() {
        BNRouteGuideManager.getInstance().onPause();
    }

    public void onStop() {
        BNRouteGuideManager.getInstance().onStop();
    }

    public void onDestroy() {
        BNRouteGuideManager.getInstance().onDestroy();
    }

    public void onBackPressed(boolean showDialog) {
        BNRouteGuideManager.getInstance().onBackPressed(showDialog);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
    }
}
