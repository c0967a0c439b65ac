/*
 * Builds a styled two-button dialog from a custom layout. The Builder collects the title, the
 * button texts and the listeners, and create() inflates the layout, fills it and wires each button
 * to its listener. create() returns the dialog without showing it, so the caller must call show().
 */
package com.alrato.bpendemojava.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.alrato.bpendemojava.R;

/**
 * A confirm dialog with a title and two buttons. Each button calls its listener with the dialog, which
 * the listener dismisses itself.
 */
public class DialogCommon extends Dialog {

    /**
     * Private, so dialogs are only made through Builder.create(), which supplies the theme.
     */
    private DialogCommon(Context context, int theme) {
        super(context, theme);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        /**
         * Only keeps the context, so it may be built while its activity is still being constructed.
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public DialogCommon create() {
            // The normaldialog style is applied here; the dialog is final so both click handlers
            // can pass it to the listeners.
            final DialogCommon dialog = new DialogCommon(context, R.style.normaldialog);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_normal_layout, null);
            ((TextView) layout.findViewById(R.id.dialogtitle)).setText(title);
            TextView sure = layout.findViewById(R.id.dialogsure);
            TextView cancle = layout.findViewById(R.id.dialogcancle);
            sure.setText(positiveText);
            cancle.setText(negativeText);
            // Listeners are read from the builder at tap time, so a setPositiveButton call after
            // create() changes the action but not the text shown.
            sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no positive listener a tap does nothing and the dialog stays open.
                    if (positiveListener != null) {
                        positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                    }
                }
            });
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same for cancel: with no listener the tap is ignored, and the dialog closes
                    // only through back or the listener's own dismiss.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                }
            });
            dialog.setContentView(layout);
            return dialog;
        }
    }
}
