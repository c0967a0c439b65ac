// Stand-in for the pen SDK (a device that can't be had here): answer to a firmware version check.
package com.dalrilor.bpen.callback;

public interface CheckVersionCallback {
    void callback(int newversion, String version, String otafile);

    void onError(int errcode, String msg);
}
