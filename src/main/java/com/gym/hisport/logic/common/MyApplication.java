/*
 * Starts app-wide services when the process starts, in a fixed order after the base class set-up:
 * the map SDK, location helper, push manager, data manager and then NotifyManager.
 */
package com.gym.hisport.logic.common;

import com.baidu.mapapi.SDKInitializer;
import com.gym.hisport.frame.base.BaseApplication;
import com.gym.hisport.frame.datamodel.dmDataManager;
import com.gym.hisport.logic.map.LocationHelper;
import com.gym.hisport.logic.umeng.UMengPushManager;

public class MyApplication extends BaseApplication {
    @Override
    public void onCreate() {
        super.onCreate();

        SDKInitializer.initialize(this);


        LocationHelper.getInstance().init(this);


        UMengPushManager.getInstance().init(this);

        dmDataManager.GetInstance().init();

        // getInstance builds the notify manager here, which registers it with MessageCenter; init
        // itself does nothing.
        NotifyManager.getInstance().init();
    }
}
