// Stand-in for the Baidu Navi SDK guide screen: instead of a rendered map its view is a text
// naming the end of the last planned route. Back ends the guidance and tells the listener.
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import java.util.List;

public class BNRouteGuideManager {

    public interface OnNavigationListener {
        void onNavigationOver(int actionType, Object arg);

        void notifyOtherAction(int actionType, int arg1, int arg2, Object obj);
    }

    public static class CustomizedLayerItem {
        public CustomizedLayerItem(double longitude, double latitude,
                BNRoutePlanNode.CoordinateType coordinateType, Drawable icon, int alignType) {
        }
    }

    private static BNRouteGuideManager instance;
    private OnNavigationListener listener;

    public static BNRouteGuideManager getInstance() {
        if (instance == null) {
            instance = new BNRouteGuideManager();
        }
        return instance;
    }

    public View onCreate(Activity activity, OnNavigationListener listener) {
        this.listener = listener;
        TextView view = new TextView(activity);
        List<BNRoutePlanNode> route = BaiduNaviManager.getInstance().route;
        if (route != null) {
            BNRoutePlanNode end = route.get(route.size() - 1);
            view.setText("导航至 " + (TextUtils.isEmpty(end.name)
                    ? end.getLatitude() + "," + end.getLongitude() : end.name));
        }
        return view;
    }

    public void onBackPressed(boolean showDialog) {
        if (listener != null) {
            listener.onNavigationOver(0, null);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        listener = null;
    }

    /**
     * The items are dropped and showCustomizedLayer does nothing, so no icons appear; the Baidu
     * SDK draws them as a layer over the guide map.
     */
    public void setCustomizedLayerItems(List<CustomizedLayerItem> items) {
    }

    public void showCustomizedLayer(boolean show) {
    }
}
