/*
 * Shows a one-field input dialog at once. The field starts with the given text, and either button
 * dismisses the dialog and then passes the field's current text to the callback.
 */
package com.alrato.bpendemojava.common;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alrato.bpendemojava.R;
import com.alrato.bpendemojava.callback.CommonInterface;

/**
 * A dialog with one text field. Confirm calls back with pos 1 and the text, cancel with pos 0.
 */
public class DialogEditBox {
    public static void showDialog(Context context, String title, String label, String text, String positiveText,
                                  String negativeText, final CommonInterface callback) {
        // A new dialog is built on every call and no reference is kept, so only the buttons or
        // back close it.
        final Dialog dialog = new Dialog(context, R.style.CustomDialog);
        View layout = LayoutInflater.from(context).inflate(R.layout.dialog_edittext, null);
        ((TextView) layout.findViewById(R.id.dialogtitle)).setText(title);
        ((TextView) layout.findViewById(R.id.dialogdetail)).setText(label);
        final EditText edt_detail = layout.findViewById(R.id.edt_detail);
        edt_detail.setText(text);
        TextView sure = layout.findViewById(R.id.dialogsure);
        TextView cancle = layout.findViewById(R.id.dialogcancle);
        sure.setText(positiveText);
        cancle.setText(negativeText);
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The text is read after dismiss(), which works because the EditText still holds
                // it. A null callback would throw here, on the tap.
                callback.callback(1, edt_detail.getText().toString());
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Cancel also returns the edited text, with pos 0, so the callback must check pos
                // before using the text.
                callback.callback(0, edt_detail.getText().toString());
            }
        });
        dialog.setContentView(layout);
        dialog.show();
    }
}
