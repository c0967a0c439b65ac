// Stand-in for the pen SDK (a device that can't be had here): firmware update. The newest firmware the version
// check offers is copied into the folder, then handed to the Nordic DFU service, whose progress is reported.
package com.dalrilor.bpen.blemanager;

import android.content.Context;
import android.os.Build;

import com.dalrilor.bpen.callback.CheckVersionCallback;
import com.dalrilor.bpen.callback.OtaUpdateCallback;
import com.dalrilor.bpen.command.BiBiCommand;
import com.dalrilor.bpen.model.Pen;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import no.nordicsemi.android.dfu.DfuBaseService;
import no.nordicsemi.android.dfu.DfuProgressListenerAdapter;
import no.nordicsemi.android.dfu.DfuServiceInitiator;
import no.nordicsemi.android.dfu.DfuServiceListenerHelper;

/**
 * Downloads the zip offered by the version check and runs a Nordic DFU update with it, passing the
 * DFU listener's events on to the OtaUpdateCallback. The four-argument otaWithPen streams the
 * offered URL into folder/<version>.zip, reporting percent progress, and then calls update. The
 * five-argument form calls update directly on an existing file. update registers the listener for
 * the pen's address before it starts the DFU service, and the listener unregisters itself on
 * completion, abort or error.
 */
public class OtaUpdateManager {
    private final Context context;
    private final Class<? extends DfuBaseService> service;
    private final OtaUpdateCallback callback;

    private final DfuProgressListenerAdapter listener = new DfuProgressListenerAdapter() {
        @Override
        public void onDeviceConnecting(String deviceAddress) {
            callback.onDeviceConnecting();
        }

        @Override
        public void onDeviceConnected(String deviceAddress) {
            callback.onDeviceConnected();
        }

        @Override
        public void onDfuProcessStarting(String deviceAddress) {
            callback.onDfuProcessStarting();
        }

        @Override
        public void onDfuProcessStarted(String deviceAddress) {
            callback.onDfuProcessStarted();
        }

        @Override
        public void onProgressChanged(String deviceAddress, int percent, float speed, float avgSpeed, int currentPart, int partsTotal) {
            callback.onProgressChanged(percent, speed, avgSpeed, currentPart, partsTotal);
        }

        @Override
        public void onFirmwareValidating(String deviceAddress) {
            callback.onFirmwareValidating();
        }

        @Override
        public void onDeviceDisconnecting(String deviceAddress) {
            callback.onDeviceDisconnecting();
        }

        @Override
        public void onDeviceDisconnected(String deviceAddress) {
            callback.onDeviceDisconnected();
        }

        @Override
        public void onDfuCompleted(String deviceAddress) {
            DfuServiceListenerHelper.unregisterProgressListener(context, this);
            callback.onDfuCompleted();
        }

        @Override
        public void onDfuAborted(String deviceAddress) {
            DfuServiceListenerHelper.unregisterProgressListener(context, this);
            callback.onError(-1, "aborted");
        }

        @Override
        public void onError(String deviceAddress, int error, int errorType, String message) {
            DfuServiceListenerHelper.unregisterProgressListener(context, this);
            callback.onError(error, message);
        }
    };

    public OtaUpdateManager(Context context, Class<? extends DfuBaseService> service, OtaUpdateCallback callback) {
        this.context = context;
        this.service = service;
        this.callback = callback;
    }

    public void otaWithPen(Context ctx, Pen pen, String folder) {
        BiBiCommand.checkFirmwareVersion(new CheckVersionCallback() {
            @Override
            public void callback(int newversion, String version, String otafile) {
                if (newversion != 1) {
                    callback.onDownloadErrorCallback(newversion, "no newer firmware");
                    return;
                }
                File zip = new File(folder, version + ".zip");
                try {
                    URLConnection connection = new URL(otafile).openConnection();
                    long total = connection.getContentLengthLong();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(zip)) {
                        for (int n; (n = in.read(buffer)) > 0; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            callback.downloadProgresscallback(total > 0 ? (int) (done * 100 / total) : 0);
                        }
                    }
                } catch (IOException e) {
                    callback.onDownloadErrorCallback(-1, e.getMessage());
                    return;
                }
                callback.downloadSucesscallback();
                update(pen, zip.getPath());
            }

            @Override
            public void onError(int errcode, String msg) {
                callback.onDownloadErrorCallback(errcode, msg);
            }
        });
    }

    public void otaWithPen(Context ctx, Pen pen, String folder, String fileName) {
        update(pen, folder + "/" + fileName);
    }

    private void update(Pen pen, String zip) {
        DfuServiceListenerHelper.registerProgressListener(context, listener, pen.getAddress());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            DfuServiceInitiator.createDfuNotificationChannel(context);
        }
        new DfuServiceInitiator(pen.getAddress()).setDeviceName(pen.getName()).setZip(zip).start(context, service);
    }
}
