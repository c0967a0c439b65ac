/*
 * Lists scanned Bluetooth devices in a RecyclerView, showing each one's address and name, and
 * passes the name and address of a tapped row to a ConnectionInterface callback. Devices enter the
 * backing list through addDevice, which skips repeats and unnamed devices. The adapter never
 * notifies itself of changes, so any refresh after a true result from addDevice is up to the
 * caller.
 */
package com.alrato.bpendemojava.Adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.alrato.bpendemojava.R;
import com.alrato.bpendemojava.callback.ConnectionInterface;
import com.alrato.bpendemojava.holder.BlueDeviceholder;

import java.util.HashMap;
import java.util.List;

public class BlueAdapter extends RecyclerView.Adapter<BlueDeviceholder> {
    private Context context;
    private List<BluetoothDevice> data;
    private HashMap<String,Integer> datarssi;
    int time = 60;
    ConnectionInterface callback;
    /**
     * Leaves callback and datarssi unset; only the three-argument constructor assigns them.
     */
    public BlueAdapter(Context context,List<BluetoothDevice> data) {
        this.context = context;
        this.data = data;
    }

    public BlueAdapter(Context context, ConnectionInterface callback,List<BluetoothDevice> data) {
        this.context = context;
        this.data = data;
        this.datarssi = new HashMap<String,Integer>();
        this.callback = callback;
    }

    @Override
    public BlueDeviceholder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_bluedevice, parent, false);
        return new BlueDeviceholder(view);
    }

    @Override
    public void onBindViewHolder(BlueDeviceholder holder, int position) {
        // Binds only positions inside the current list; any other position keeps whatever the
        // holder last showed.
        if (position < data.size()){
            BluetoothDevice bt_data = data.get(position);
            Log.d("scan"," scan###onBindViewHolder "+data.get(position).getName());
            // Captured here so the click handler reports the device that was bound at this time,
            // even if the holder is reused later.
            String mac = bt_data.getAddress();
            String name = bt_data.getName();

            holder.tx_mac.setText(bt_data.getAddress());
            holder.tx_name.setText(bt_data.getName());

            // 连接监听
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    callback.callback(name,mac);
                }
            });
        }

    }
    /**
     * Returns true only when the device was appended. BluetoothDevice equality compares addresses,
     * so a second scan result for the same address returns false. A device whose name is null is
     * never added.
     */
    public  boolean addDevice(BluetoothDevice device){
        Log.d("scan"," scan### "+device.getName()+"  "+data.size());
        if (!data.contains(device) && !(device.getName() == null)) {
            data.add(device);
            Log.d("scan"," scan###  add  ");

            return true;
        }
        return false;
    }

    @Override
    public int getItemCount() {
        Log.d("blueDelegate"," scan###getItemCount "+data.size());
        return data.size();
    }
}
