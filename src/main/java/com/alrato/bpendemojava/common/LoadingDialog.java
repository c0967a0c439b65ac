/*
 * Shows and cancels a single app-wide loading dialog held in a static field.
 */
package com.alrato.bpendemojava.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrato.bpendemojava.R;

/**
 * One loading dialog at a time, kept here so it can be cancelled without a reference.
 */
public class LoadingDialog {
    private static Dialog loadingDialog;

    public static void showDialogForLoading(Context context, String msg, boolean cancelable) {
        // Cancels any dialog still showing, so a second show replaces the first rather than
        // stacking on it.
        cancelDialogForLoading();
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_loading, null);
        ((TextView) layout.findViewById(R.id.txt_title)).setText(msg);
        loadingDialog = new Dialog(context, R.style.CustomProgressDialog);
        loadingDialog.setCancelable(cancelable);
        loadingDialog.setContentView(layout);
        loadingDialog.show();
    }

    public static void cancelDialogForLoading() {
        if (loadingDialog != null) {
            loadingDialog.cancel();
            // Clearing the field makes repeated cancels no-ops and drops the reference to the old
            // dialog and its context.
            loadingDialog = null;
        }
    }
}
