/*
 * Holds logging settings: a process-wide level and enabled flag, plus a per-instance tag.
 */
package com.gym.hisport.frame.logging;

public class LogConfig {
    public static int level = 2;
    public static boolean enabled = true;

    private String tag = "CommonLog";

    public void setTag(String tag) {
        this.tag = tag;
    }
}
