/*
 * Row holder that looks up the tx_mac and tx_name text views once, when the row view is created.
 */
package com.alrato.bpendemojava.holder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alrato.bpendemojava.R;

public class BlueDeviceholder extends RecyclerView.ViewHolder {
    public TextView tx_mac;
    public TextView tx_name;

    public BlueDeviceholder(View itemView) {
        super(itemView);
        tx_mac = itemView.findViewById(R.id.tx_mac);
        tx_name = itemView.findViewById(R.id.tx_name);
    }
}
