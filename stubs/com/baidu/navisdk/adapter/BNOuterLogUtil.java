// Stand-in for the Baidu Navi SDK log switch: the stand-in writes no log.
package com.baidu.navisdk.adapter;

public class BNOuterLogUtil {

    /**
     * The switch is ignored and nothing is logged; the Baidu SDK turns its own log output on or
     * off.
     */
    public static void setLogSwitcher(boolean on) {
    }
}
