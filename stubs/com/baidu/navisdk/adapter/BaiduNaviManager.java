// Stand-in for the Baidu Navi SDK entry point: init succeeds at once (key check passed), and
// launchNavigator keeps the route for the guide screen and, on the main looper, tells the
// listener to open it (a route needs at least two nodes, else planning fails).
package com.baidu.navisdk.adapter;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.List;

public class BaiduNaviManager {

    public interface NaviInitListener {
        void onAuthResult(int status, String msg);

        void initStart();

        void initSuccess();

        void initFailed();
    }

    public interface RoutePlanListener {
        void onJumpToNavigator();

        void onRoutePlanFailed();
    }

    public interface TTSPlayStateListener {
        void playEnd();

        void playStart();
    }

    private static BaiduNaviManager instance;
    private static boolean inited;
    /** The last planned route, shown by the guide screen. */
    List<BNRoutePlanNode> route;

    public static BaiduNaviManager getInstance() {
        if (instance == null) {
            instance = new BaiduNaviManager();
        }
        return instance;
    }

    public static boolean isNaviInited() {
        return inited;
    }

    /**
     * The listener hears start, a passed key check and success before this call returns, and the
     * folders and speech arguments are unused; the Baidu SDK loads its engine and checks the key
     * before it reports.
     */
    public void init(Activity activity, String sdcardRootPath, String appFolderName,
            NaviInitListener listener, BNOuterTTSPlayerCallback ttsCallback, Handler ttsHandler,
            TTSPlayStateListener ttsStateListener) {
        listener.initStart();
        listener.onAuthResult(0, "");
        inited = true;
        listener.initSuccess();
    }

    /**
     * No route is calculated, and preference and isGPSNav are ignored; the nodes are kept as
     * given.
     */
    public boolean launchNavigator(Activity activity, final List<BNRoutePlanNode> nodes,
            int preference, boolean isGPSNav, final RoutePlanListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (nodes == null || nodes.size() < 2) {
                    listener.onRoutePlanFailed();
                    return;
                }
                route = nodes;
                listener.onJumpToNavigator();
            }
        });
        return true;
    }
}
