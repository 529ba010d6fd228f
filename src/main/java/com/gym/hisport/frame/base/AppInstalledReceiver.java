/*
 * Reacts to package broadcasts. For an added package, it strips the "package:" prefix from the
 * intent data to get the bare package name. It then deletes the file whose path
 * AppUtil.getCachedValue returns for that name. Last, it starts a background thread that polls
 * every half second until AppUtil reports the app in the foreground. isWaiting and watcher are
 * shared between onReceive and that thread.
 */
package com.gym.hisport.frame.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.gym.hisport.frame.util.AppUtil;
import com.gym.hisport.frame.util.StringUtil;

import java.io.File;

public class AppInstalledReceiver extends BroadcastReceiver {
	String packageName;
	boolean isWaiting;
	InstallWatcher watcher;

	@Override
	public void onReceive(Context context, Intent intent) {
		if (intent != null) {
			packageName = intent.getDataString();
			if (packageName.contains("package:"))
				packageName = packageName.replace("package:", "");
		}
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			if (StringUtil.isNotEmpty(packageName)) {
				String path = AppUtil.getCachedValue(packageName);
				if (StringUtil.isNotEmpty(path)) {
					File file = new File(path);
					if (file.exists())
						file.delete();
				}
			}
			isWaiting = true;
			if (watcher == null) {
				watcher = new InstallWatcher(context);
				watcher.start();
			}
		} else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {

		}
	}

	private class InstallWatcher extends Thread {
		Context context;

		public InstallWatcher(Context context) {
			this.context = context;
		}

		@Override
		public void run() {
			super.run();
			while (isWaiting) {
				if (AppUtil.isAppInForeground(context)) {
					isWaiting = false;
					// watcher is this same thread, so the interrupt makes the following sleep
					// throw at once; the exception is caught and the loop ends because isWaiting
					// is now false.
					watcher.interrupt();
					watcher = null;
				}
				try {
					Thread.sleep(500);// 阻断0.5秒
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
}
