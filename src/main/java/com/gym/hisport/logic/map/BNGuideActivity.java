/*
 * Hosts a Baidu navigation guidance screen and forwards each lifecycle, back-press and
 * configuration event to either a navigation common module or the BNRouteGuideManager singleton,
 * chosen by useCommonModule. onCreate registers the activity in the shared
 * NaviRoutePlanListener.activities collection, builds the guidance view and reads the route plan
 * node from the launching intent. onDestroy removes the activity from that collection again. Each
 * resume reschedules a delayed message on a handler bound to the main looper. The back key is
 * intercepted to ask through a confirmation dialog whether to end navigation.
 */
package com.gym.hisport.logic.map;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;

import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviCommonModule;
import com.baidu.navisdk.adapter.NaviModuleFactory;
import com.gym.hisport.R;
import com.gym.hisport.frame.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航引导界面Activity
 */
public class BNGuideActivity extends Activity {

    final String activityClassName = BNGuideActivity.class.getName();
    private BNRoutePlanNode routePlanNode = null;
    private BaiduNaviCommonModule naviCommonModule = null;
    // 为true时按返回键不再弹出结束导航的确认框
    boolean exitConfirmed = false;

    int guideState = 0;
    /**
     * Private and never reassigned in this class, so every forwarding check below takes the
     * common-module branch.
     */
    private boolean useCommonModule = true;
    /**
     * Created lazily by initHandler and used by onResume to schedule message 1; stays null until
     * onCreate runs.
     */
    private Handler timeoutHandler = null;
    /**
     * Built during field initialization, before onCreate, with a reference to this activity, then
     * handed to whichever guide module onCreate creates.
     */
    private BNRouteGuideManager.OnNavigationListener navigationListener =
            new GuideNavigationListener(this);

    // 定制开发兴趣点图层
    final void showCustomizedLayerMarker() {
        List<BNRouteGuideManager.CustomizedLayerItem> mCustomizedLayerItems = new ArrayList<>();
        if (routePlanNode != null) {
            // A single item at the route plan node's coordinates, in the node's own coordinate
            // type, drawn with the launcher icon.
            mCustomizedLayerItems.add(new BNRouteGuideManager.CustomizedLayerItem(
                    routePlanNode.getLongitude(), routePlanNode.getLatitude(),
                    routePlanNode.getCoordinateType(),
                    getResources().getDrawable(R.drawable.ic_launcher),
                    1));
            BNRouteGuideManager.getInstance().setCustomizedLayerItems(mCustomizedLayerItems);
        }
        // When routePlanNode is null no items are set, but the layer is still switched on.
        BNRouteGuideManager.getInstance().showCustomizedLayer(true);
    }

    private void initHandler() {
        // The null check keeps a second call from replacing the handler and losing its queued
        // messages.
        if (timeoutHandler == null)
            timeoutHandler = new GuideHandler(this, getMainLooper());
    }

    @Override
    public void onBackPressed() {
        if (useCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onBackPressed(false);
            }
        } else {
            BNRouteGuideManager.getInstance().onBackPressed(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (useCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onConfigurationChanged(newConfig);
            }
        } else {
            BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before anything else and removed at the end of onDestroy, so the shared collection
        // holds this activity from creation to destruction.
        NaviRoutePlanListener.activities.add(this);
        // 初始化Handler
        initHandler();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
        }
        View view = null;
        if (useCommonModule) {
            naviCommonModule = NaviModuleFactory.getNaviModuleManager().getNaviCommonModule(
                    0, this, 5, navigationListener);
            // If the factory returns null, no content view is set and the later lifecycle calls
            // skip the module.
            if (naviCommonModule != null) {
                naviCommonModule.onCreate();
                view = naviCommonModule.getView();
            }
        } else {
            view = BNRouteGuideManager.getInstance().onCreate(this, navigationListener);
        }

        if (view != null) {
            setContentView(view);
        }
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // A missing intent, extras bundle or key leaves routePlanNode null, which
                // showCustomizedLayerMarker tolerates.
                routePlanNode = (BNRoutePlanNode) bundle.getSerializable("routePlanNode");
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onDestroy();
            }
        } else {
            //结束导航
            BNRouteGuideManager.getInstance().onDestroy();
        }
        NaviRoutePlanListener.activities.remove(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!exitConfirmed) {

                // The dialog is shown only while exitConfirmed is false; GuideExitListener
                // decides what happens after the choice.
                new ConfirmDialog(this, "提示", "确定", "取消", "是否结束导航？")
                        .setOnConfirmListener(new GuideExitListener(this));
            }
            // The back key event is consumed whether or not the dialog appears, so the default key
            // handling never runs for it.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (useCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onPause();
            }
        } else {
            BNRouteGuideManager.getInstance().onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (useCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onResume();
            }
        } else {
            BNRouteGuideManager.getInstance().onResume();
        }
        if (timeoutHandler != null) {
            // Removing any pending message 1 first means repeated resumes restart the 20-second
            // delay instead of queueing several; for example, resumes at 0 s and 15 s leave one
            // message due at 35 s.
            timeoutHandler.removeMessages(1);
            timeoutHandler.sendEmptyMessageDelayed(1, 20 * 1000);
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        if (useCommonModule) {
            if (naviCommonModule != null) {
                naviCommonModule.onStop();
            }
        } else {
            BNRouteGuideManager.getInstance().onStop();
        }
    }
}
