/*
 * Resolves a log file name against the folder LogFiles.getSportDir gives for "log"; no file is
 * created here.
 */
package com.gym.hisport.frame.util;

import com.gym.hisport.frame.logging.LogFiles;

import java.io.File;

/**
 * Log files live in the "log" folder under mssports.
 */
class LogFileHelper {

	static File getLogFile(String path) {
		return new File(LogFiles.getSportDir("log"), path);
	}
}
