package com.alrato.bpendemojava.common;

import java.io.File;

public class FileUtil {
    /**
     * The demo's data folder, without a trailing "/". Set when the application starts.
     */
    public static String FOLD_PATH;

    public static boolean createFold() {
        File fold = new File(FOLD_PATH);
        return fold.isDirectory() || fold.mkdirs();
    }
}
