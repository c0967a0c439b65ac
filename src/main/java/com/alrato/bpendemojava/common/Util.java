package com.alrato.bpendemojava.common;

public class Util {
    /**
     * The value's text as an int, for example "0520" gives 520. Anything that is not a number gives 0.
     */
    public static int getIntByStr(Object value) {
        try {
            return Integer.parseInt(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
