/*
 * Writes debug lines and errors to logcat under one tag, gated by LogConfig.
 */
package com.gym.hisport.frame.util;

import android.util.Log;

import com.gym.hisport.frame.logging.LogConfig;

/**
 * Logging facade. Errors are also appended to the error log file.
 */
public class LogUtil {
	private static final String TAG = "CommonLog";

	public static void log(String msg) {
		if (LogConfig.enabled && LogConfig.level <= Log.DEBUG)
			Log.d(TAG, msg);
	}

	public static void logError(String msg) {
		if (!LogConfig.enabled)
			return;
		Log.e(TAG, msg);
		// Each error starts its own thread that hands the message to LogWriter for error.log, so
		// the caller never waits on file output.
		new Thread(new LogWriter("error.log", msg)).start();
	}
}
