/*
 * Sets up Baidu navigation for one activity and launches guidance between two points. The
 * constructor registers the activity in NaviRoutePlanListener's shared list. It then initializes
 * the engine only when external storage is mounted and its mssports directory exists or can be
 * made; NaviInitCallback applies the settings once init succeeds. startNavigation does nothing
 * until the engine reports it is initialized, and unregisterActivity removes the activity from the
 * shared list again.
 */
package com.gym.hisport.logic.map;

import android.app.Activity;
import android.os.Environment;
import android.os.Handler;

import com.baidu.navisdk.adapter.BNOuterLogUtil;
import com.baidu.navisdk.adapter.BNOuterTTSPlayerCallback;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BNaviSettingManager;
import com.baidu.navisdk.adapter.BaiduNaviManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 封装对百度导航的访问
 * 该类是使用导航功能的入口
 */
public class NaviHelper {

	/**
	 * Set by ensureStorageDir and passed to the engine as its storage root; it is null when no
	 * external storage is mounted.
	 */
	private String storagePath = null;

	Activity activity;
	private Handler handler = new NaviHandler(this);
	private BNOuterTTSPlayerCallback ttsCallback = new TtsPlayerCallback(this);
	private BaiduNaviManager.TTSPlayStateListener ttsStateListener = new TtsPlayStateListener(this);

	public NaviHelper(Activity activity) {
		this.activity = activity;
		setup();
	}

	/**
     * 确保储存目录存在
     */
    private boolean ensureStorageDir() {
		// Stored on the field because initNavi reads it after this method returns true.
		this.storagePath = getStoragePath();
		if (storagePath == null) {
			return false;
		}
		boolean success = true;
        // 导航引擎使用的储存目录
        File dir = new File(storagePath, "mssports");
        // An existing directory counts as success; mkdir creates only the last level, under a root
        // already known to exist.
        if (!dir.exists()) {
            try {
				success = dir.mkdir();
			} catch (Exception e) {
				e.printStackTrace();
				success = false;
			}
        }
        return success;
    }

	/**
	 * 返回外部储存根目录，未挂载时返回null
	 */
	private String getStoragePath() {
		String storagePath = null;
		String status = Environment.getExternalStorageState();
		//检查sd卡存不存在
		if (status.equalsIgnoreCase("mounted")) {
			storagePath = Environment.getExternalStorageDirectory().toString();
		}
		return storagePath;
	}

	/**初始化百度导航引擎*/
	private void initNavi() {
		BaiduNaviManager.getInstance().init(activity, storagePath, "mssports", new NaviInitCallback(this), null, handler, null);
	}

	/**
	 * 设置 导航引擎属性
	 */
	final void applyNaviSettings() {
		BNaviSettingManager.setDayNightMode(2);//日夜模式
		BNaviSettingManager.setShowTotalRoadConditionBar(1);//预览时候显示实时路况条
		BNaviSettingManager.setVoiceMode(1);
		BNaviSettingManager.setPowerSaveMode(2);
		BNaviSettingManager.setRealRoadCondition(1);
	}

	void setup() {
		// Registered before engine init, so the activity is in the shared list even when init is
		// skipped.
		NaviRoutePlanListener.activities.add(activity);
		BNOuterLogUtil.setLogSwitcher(true);
		// With no usable storage the engine is never initialized, and startNavigation later
		// returns without acting.
		if (ensureStorageDir()) {
			initNavi();
		}
	}

	public void startNavigation(double startLng, double startLat, double endLng, double endLat) {
		startNavigation(startLng, startLat, endLng, endLat, BNRoutePlanNode.CoordinateType.BD09LL);
	}
	
	public void startNavigation(double startLng, double startLat, double endLng, double endLat, BNRoutePlanNode.CoordinateType coordinateType) {
		if (BaiduNaviManager.isNaviInited()) {
			BNRoutePlanNode startNode = new BNRoutePlanNode(startLng, startLat, "", null, coordinateType);
			BNRoutePlanNode endNode = new BNRoutePlanNode(endLng, endLat, "", null, coordinateType);
			if (startNode != null && endNode != null) {
				List<BNRoutePlanNode> list = new ArrayList<BNRoutePlanNode>();
				list.add(startNode);
				list.add(endNode);
				// The start node goes first and the end node second; the start node is also handed
				// to the listener for the guide screen.
				BaiduNaviManager.getInstance().launchNavigator(activity, list, 1, true, new NaviRoutePlanListener(activity, startNode));
			}
		}
	}

	public void unregisterActivity() {
		NaviRoutePlanListener.activities.remove(activity);
	}
}
