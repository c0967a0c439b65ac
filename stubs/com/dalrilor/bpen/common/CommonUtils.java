// Stand-in for the pen SDK (a device that can't be had here): the conversions the models use.
package com.dalrilor.bpen.common;

public class CommonUtils {
    public static float toWidth(int rawWidth) {
        return rawWidth / 100f;
    }

    public static float toFloat(String value) {
        return Float.parseFloat(value);
    }

    public static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
