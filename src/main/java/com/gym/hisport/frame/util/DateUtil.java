/*
 * Formats the current time with a caller-supplied SimpleDateFormat pattern, using the default
 * locale and time zone.
 */
package com.gym.hisport.frame.util;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtil {

    public static String formatCurrentDate(String format) {
        Date today = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(today);
    }
}
