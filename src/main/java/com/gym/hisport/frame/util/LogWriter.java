/*
 * Runnable that appends the content as one line to the file LogFileHelper resolves for the path.
 * It opens the file in append mode and closes it on every run.
 */
package com.gym.hisport.frame.util;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;

final class LogWriter implements Runnable {

	final String path;
	final String content;

	LogWriter(String path, String content) {
		this.path = path;
		this.content = content;
	}

	@Override
	public void run() {
		File logFile = LogFileHelper.getLogFile(this.path);
		PrintWriter pw = null;
		try {
			// Create the printwriter to write log
			pw = new PrintWriter(new BufferedWriter(
					new FileWriter(logFile, true)));
			pw.println(this.content);
			pw.flush();
		} catch (IOException e) {

			// An IOException is passed to LogUtil instead of being rethrown from run.
			LogUtil.log(e.toString());
		} finally {
			if (pw != null) {
				// Closing in finally releases the file even when writing fails.
				pw.close();
				pw = null;
			}
		}
	}

}
