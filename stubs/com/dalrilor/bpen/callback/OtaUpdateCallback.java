// Stand-in for the pen SDK (a device that can't be had here): progress of a firmware download and update.
package com.dalrilor.bpen.callback;

public interface OtaUpdateCallback {
    void downloadSucesscallback();

    void downloadProgresscallback(int percent);

    void onFirmwareValidating();

    void onDownloadErrorCallback(int errorCode, String errorMsg);

    void onDeviceConnecting();

    void onDeviceConnected();

    void onDfuProcessStarting();

    void onDfuProcessStarted();

    void onProgressChanged(int percent, float speed, float avgSpeed, int currentPart, int partsTotal);

    void onDeviceDisconnecting();

    void onDeviceDisconnected();

    void onDfuCompleted();

    void onError(int i, String s);
}
