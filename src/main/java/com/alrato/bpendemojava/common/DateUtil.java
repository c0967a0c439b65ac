/*
 * Formats a date by pattern and default locale, with a new SimpleDateFormat per call.
 */
package com.alrato.bpendemojava.common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {
    public static String getDateString(Date date, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }
}
