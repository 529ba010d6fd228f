/*
 * Static helpers that query the app's own package metadata, check whether the app is in the
 * foreground or on the task stack, and show a dialog that places a phone call. Package lookups use
 * the calling context's own package name. Failures are logged or swallowed and come back as an
 * empty string or null instead of exceptions. showCallDialog wires the package-private
 * DismissClickListener and CallClickListener to its two buttons.
 */
package com.gym.hisport.frame.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AppUtil {

	/**
	 * Shared static map read by getCachedValue. This class never writes to it, so a lookup returns
	 * null unless other code in the package fills it.
	 */
	static Map<String, String> cache = new HashMap<>();

    public static String getVersionName(Context context) {
        // Starts empty, so any exception in the lookup below yields an empty string rather than
        // propagating.
        String verName = "";
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), 0);
            verName = packageInfo.versionName;
        } catch (Exception e) {
            Log.e("UtilsTools", e.toString());
        }
        return verName;
    }
    
    public static String getMetaDataString(Context context, String name) {
    	String value = null;
    	
        // A null context, a null name or an empty name returns null without touching the package
        // manager.
        if (context == null || name == null || "".equals(name)) {
            return value;
        }

        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            // Reads from the manifest meta-data bundle; a key absent from that bundle gives null.
            value = appInfo.metaData.getString(name);
        } catch (PackageManager.NameNotFoundException e) {

        }

        return value;
    }
    
    public static String getCachedValue(String key) {
    	return AppUtil.cache.get(key);
    }
    
    public static void showCallDialog(Activity activity, String numToCall, String title, String msg) {
    	new AlertDialog.Builder(activity).setTitle(title).setMessage(msg)
        .setNegativeButton("取消", new DismissClickListener())
        .setPositiveButton("确定",
                new CallClickListener(numToCall, activity))
                .create()
                .show();
    }
    
    public static boolean isAppInForeground(Context context) {
        ActivityManager am = (ActivityManager) context
                .getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        String currentPackageName = context.getApplicationContext().getPackageName();
        List<ActivityManager.RunningAppProcessInfo> appProcesses = am.getRunningAppProcesses();
        // With no process list the app cannot be confirmed as foreground, so the answer is false.
        if (appProcesses == null)
            return false;
        Iterator<ActivityManager.RunningAppProcessInfo> appProc = appProcesses.iterator();
        while (appProc.hasNext()) {
            ActivityManager.RunningAppProcessInfo proc = appProc.next();
            // Only the process named exactly like the package counts, so processes with a name
            // suffix never match, and only at IMPORTANCE_FOREGROUND.
            if (proc.processName.equals(currentPackageName) && proc.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
    
    public static boolean isAppOnTop(Context context) {
    	ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE); 
    	// Scans up to 100 tasks. A task matches if this package owns either its top or its base
    	// activity, so the result is true even when another app's activity sits on top of a task
    	// this app started.
    	List<ActivityManager.RunningTaskInfo>runningTaskInfos = manager.getRunningTasks(100);
    	boolean isRunning = false;
    	String packageName = context.getPackageName();    	
    	for (ActivityManager.RunningTaskInfo taskInfo : runningTaskInfos) {    	
	    	if (taskInfo.topActivity.getPackageName().equals(packageName) 
	    			|| taskInfo.baseActivity.getPackageName().equals(packageName)) {	    		 
	    		isRunning = true;
	            break;
	    	}
    	}
    	
    	return isRunning;
    }
    
}
