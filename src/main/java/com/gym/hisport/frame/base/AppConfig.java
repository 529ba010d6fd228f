/*
 * Holds process-wide configuration as static fields, filled once by init at application start from
 * manifest meta-data read through AppUtil. Other code reads env, serverUrl, serverName and
 * requestTimeout after that call.
 */
package com.gym.hisport.frame.base;

import android.app.Application;

import com.gym.hisport.frame.util.AppUtil;

/***
 * 项目配置
 */
public class AppConfig {
	public static String env;
	public static String ENV_DEBUG = "debug";
	public static String ENV_RELEASE = "release";
	public static String ENV_DEV_TEST = "dev_test";
	public static String ENV_DEV_UAT = "dev_uat";
	public static String ENV_PRO = "pro";
	public static String serverName;
	public static String serverUrl;
	public static boolean isDebug = false;
	/**
	 * development mode flag
	 */
	public static boolean isDevMode = false;

	public static int requestTimeout = 20;

	public static void init(Application app) {
		// isDebug is set to false just before the test, so init takes the second branch: env
		// becomes "release" and requestTimeout 20.
		isDebug = false;
		serverUrl = AppUtil.getMetaDataString(app, "SERVER_URL");
		serverName = AppUtil.getMetaDataString(app, "SERVER_NAME");
		if (isDebug) {
			env = ENV_DEBUG;
			requestTimeout = 10;
		} else {
			env = ENV_RELEASE;
			requestTimeout = 20;
		}

	}
}
