package com.alrato.bpendemojava.service;

import android.app.Activity;

import com.alrato.bpendemojava.activity.ScanActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

/**
 * The firmware update service; its notification opens the scan screen.
 */
public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return ScanActivity.class;
    }
}
