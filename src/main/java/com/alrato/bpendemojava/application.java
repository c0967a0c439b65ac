package com.alrato.bpendemojava;

import android.app.Application;

import com.alrato.bpendemojava.common.FileUtil;

/**
 * The demo's Application. It places the demo's data folder under the app's external files.
 */
public class application extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        FileUtil.FOLD_PATH = getExternalFilesDir(null).getPath() + "/bpen";
        FileUtil.createFold();
    }
}
