/*
 * Process-wide handler for uncaught exceptions, installed once through init with the Application.
 * On a crash it shows a toast on a helper thread and collects the package version and every Build
 * field into deviceInfo. It then writes those lines plus the stack traces to a timestamped crash
 * log. Finally it waits three seconds, schedules MainActivity to start one second later through
 * AlarmManager, and exits the app. init must run before any crash, because the crash path
 * dereferences application.
 */
package com.gym.hisport.frame.util;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.gym.hisport.frame.logging.LogFiles;
import com.gym.hisport.logic.activity.MainActivity;
import com.gym.hisport.logic.common.MyApplication;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class CrashHandler implements Thread.UncaughtExceptionHandler {

	// CrashHandler instance
	private static CrashHandler instance = new CrashHandler();
	/**
	 * Set by init and read both by ToastThread and by the crash path; it is null until init runs.
	 */
	Application application;
	// The default exception handler
	private Thread.UncaughtExceptionHandler defaultHandler;
	// The ex log file name
	private String crashFileName;

	/**
	 * Filled by collectDeviceInfo and never cleared, so later collections overwrite same-named
	 * keys and keep the rest.
	 */
	private Map<String, String> deviceInfo = new HashMap<String, String>();
	/**
	 * Two-digit fields joined by hyphens with seconds resolution, so two crashes in the same
	 * second get the same file name.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	private CrashHandler() {
	}

	// Get CrashHandler instance
	public static CrashHandler getInstance() {
		return instance;
	}

	private boolean handleException(Throwable ex) {
		// A null throwable is reported as unhandled, which passes it to the default handler when
		// one exists.
		if (ex == null) {
			return false;
		}
		// Show a toast in a new thread
		new ToastThread(this).start();
		// Collect device information
		collectDeviceInfo(application.getApplicationContext());
		// Remembers the name of the most recently written log.
		crashFileName = writeCrashLog(ex);
		return true;
	}

	private String writeCrashLog(Throwable ex) {
		StringBuffer sb = new StringBuffer();

		// Device info comes first as key=value lines, and the trace text follows.
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		// Each cause in the chain is printed again as its own full trace after the main trace.
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		String fileName = dateFormat.format(new Date()) + ".log";
		sb.append(result);
		// Stored under the "crash" category of LogFiles using the timestamped name.
		LogFiles.writeFile("crash", fileName, sb.toString());

		return fileName;
	}

	/**
	 * 初始化 Init
	 */
	public void init(Application application) {
		// Keeps the previous default handler before replacing it, so unhandled cases can still
		// reach it.
		this.application = application;
		// Get the default handler
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		// new CrashHandler set as the default exception handler
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	/**
	 * Collect device information
	 *
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			// Only the version name and version code are taken from the package info; a null
			// versionName is stored as the text "null".
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {

		}

		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				// Reflects over every declared field of Build, including private ones through
				// setAccessible. A field that fails to read, or whose value is null, is skipped.
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Records the crash and schedules a restart of MainActivity, or passes the
	 * exception to the default handler when it was not handled here
	 */
	@Override
	public void uncaughtException(Thread thread, Throwable ex) {

		// handleException returns false only for a null throwable. So the else branch runs for
		// every real crash, and also for null when there is no default handler.
		if (!handleException(ex) && defaultHandler != null) {
			// Not handled here, let the default handler process it
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The three-second pause leaves time for the toast thread to show its message
				// before the process ends.
				Thread.sleep(3000L);
			} catch (InterruptedException e) {

			}

			// Restart the application
			Intent intent = new Intent(
					application.getApplicationContext(),
					MainActivity.class);
			PendingIntent restartIntent = PendingIntent.getActivity(
					application.getApplicationContext(), 0, intent,
					Intent.FLAG_ACTIVITY_NEW_TASK);

			// Schedule the restart
			AlarmManager mgr = (AlarmManager) application
					.getSystemService(Context.ALARM_SERVICE);
			// A wall-clock RTC alarm set one second ahead fires the PendingIntent that launches
			// MainActivity after the app has exited.
			mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000,
					restartIntent); // 1s later restart.

			MyApplication.exitApp(); // Exit
		}

	}

}
