/*
 * Application entry point that starts shared services and keeps a static list of live activities.
 * BaseActivity and BaseFragmentActivity add themselves in onCreate and remove themselves in
 * onDestroy, so exitApp can finish each tracked screen before killing the process.
 */
package com.gym.hisport.frame.base;

import android.app.Activity;
import android.app.Application;

import com.gym.hisport.frame.api.RequestDispatcher;
import com.gym.hisport.frame.util.CrashHandler;
import com.gym.hisport.frame.util.SharedPrefsUtil;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;

public class BaseApplication extends Application {
	public static Activity currentActivity = null;

	private static ArrayList<Activity> activityStack = new ArrayList<Activity>();

	public static void addActivity(Activity activity) {
		activityStack.add(activity);
	}

	public static void removeActivity(Activity activity) {
		activityStack.remove(activity);
	}

	@Override
	public void onCreate() {
		// The crash handler is set up first, even ahead of super.onCreate; AppConfig.init then
		// runs before the other services start, so its static fields are already filled when they
		// do.
		CrashHandler.getInstance().init(this);
		super.onCreate();
		AppConfig.init(this);
		SharedPrefsUtil.init(this);
		initImageLoader();
		RequestDispatcher.getInstance().startDispatcher();
	}

	/**
	 * 退出应用程序
	 */
	public static void exitApp() {
		for (Activity activity : activityStack) {
			if (activity != null)
				activity.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/***
	 * 显示图片得第三方工具
	 */
	private void initImageLoader() {
		// Images are cached on disk without a size limit under the app's own cache directory in
		// "mssports/imageLoader", with MD5-based file names. Loading runs last-in-first-out at two
		// below normal thread priority, and only one size of each image is kept in memory.
		File cacheDir = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "mssports/imageLoader");
		@SuppressWarnings("deprecation")
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
				.threadPriority(Thread.NORM_PRIORITY - 2).denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()).tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCache(new UnlimitedDiscCache(cacheDir))
				.build();
		ImageLoader.getInstance().init(config);
	}
}
