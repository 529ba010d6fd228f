/*
 * Creates one shared LogConfig on first request and resets its tag to "CommonLog" on every call.
 */
package com.gym.hisport.frame.logging;

public class LogConfigHolder {
    private static LogConfig config = null;
    
    public static LogConfig getConfig() {
        if (config == null) {
            config = new LogConfig();
        }
        config.setTag("CommonLog");
        return config;
    }
}
