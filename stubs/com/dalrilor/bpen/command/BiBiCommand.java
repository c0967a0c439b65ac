// Stand-in for the pen SDK (a device that can't be had here): the commands. Scanning reports the pens the
// Bluetooth adapter knows; the other commands act on the pen held by the running BluetoothLEService.
package com.dalrilor.bpen.command;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalrilor.bpen.callback.CheckVersionCallback;
import com.dalrilor.bpen.callback.StoreDataCallback;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.Pen;
import com.dalrilor.bpen.model.PointData;
import com.dalrilor.bpen.service.BluetoothLEService;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Simulates the pen by keeping its state in fields of BluetoothLEService.running and answering
 * through that service's delegate; most commands do nothing or fail when no service is running.
 * Scanning posts one pass on the main thread that reports bonded devices with a non-null name.
 * connect picks the bonded device whose address matches, then replays battery, firmware and mode.
 * Stored points past the synced index are sent in packets of at most 100 and marked synced.
 * Reading a raw file expects length-prefixed packets, and each packet's first byte selects
 * real-time or batch delivery. The firmware check compares the number after the last hyphen in zip
 * names in the service's firmware folder with the current firmware.
 */
public class BiBiCommand {
    private static final Handler main = new Handler(Looper.getMainLooper());
    private static final Runnable scan = () -> {
        BluetoothLEService s = BluetoothLEService.running;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (s == null || s.delegate == null || adapter == null) {
            return;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            if (device.getName() != null) {
                s.delegate.didDiscoverWithPen(new Pen(device, 0), 0);
            }
        }
    };

    private static BluetoothLEService connected() {
        BluetoothLEService s = BluetoothLEService.running;
        return s != null && s.pen != null ? s : null;
    }

    public static boolean startScanWithQueue(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        main.removeCallbacks(scan);
        main.post(scan);
        return true;
    }

    public static void stopscan(Context context) {
        main.removeCallbacks(scan);
    }

    public static void connect(Context context, String mac, boolean autoConnect) {
        BluetoothLEService s = BluetoothLEService.running;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (s == null || adapter == null) {
            return;
        }
        for (BluetoothDevice device : adapter.getBondedDevices()) {
            Pen pen = new Pen(device, 0);
            if (mac != null && mac.equals(pen.getAddress())) {
                s.pen = pen;
                s.tell(d -> d.didConnect(pen, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED));
                s.tell(BlueDelegate::notifyContinueToUseSuccess);
                s.tell(d -> d.notifyBattery(s.battery));
                s.tell(d -> d.notifyFirmwareWithNewVersion(s.firmware));
                s.tell(d -> d.notifyDataSynchronizationMode(s.mode));
                return;
            }
        }
        s.tell(d -> d.didConnectFail(null, BluetoothGatt.GATT_FAILURE, BluetoothProfile.STATE_DISCONNECTED));
    }

    public static void disconnect(Context context) {
        BluetoothLEService s = connected();
        if (s != null) {
            Pen pen = s.pen;
            s.pen = null;
            s.tell(d -> d.didDisconnect(pen, BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_DISCONNECTED));
        }
    }

    public static boolean isConnect(Context context) {
        return connected() != null;
    }

    public static String getConnectedDevice() {
        BluetoothLEService s = connected();
        return s != null ? s.pen.getAddress() : "";
    }

    public static void shouldFilterPointsNearStrokeEnd(boolean filter) {
        BluetoothLEService s = BluetoothLEService.running;
        if (s != null) {
            s.filterNearStrokeEnd = filter;
        }
    }

    public static void switchSynchronizationMode(Context context, int mode) {
        BluetoothLEService s = connected();
        if (s != null) {
            s.mode = mode;
        }
    }

    public static void notifyFlashLight(Context context) {
        BluetoothLEService s = connected();
        if (s != null) {
            s.flashes++;
        }
    }

    public static void setsleeptime(Context context, int minutes) {
        BluetoothLEService s = connected();
        if (s != null) {
            s.sleeptime = minutes;
        }
    }

    public static void cameraControl(Context context, int state) {
        BluetoothLEService s = connected();
        if (s != null) {
            s.camera = state;
        }
    }

    public static void askPenToUpdateReminingDataBytes(Context context) {
        BluetoothLEService s = connected();
        if (s != null) {
            float percentage = (s.stored.size() - s.synced) * 100f / BluetoothLEService.MEMORY_POINTS;
            s.tell(d -> d.unsynchronizedDataWithPercentage(percentage));
        }
    }

    public static void startSynchronizationBatchDatas(Context context) {
        BluetoothLEService s = connected();
        if (s == null) {
            return;
        }
        List<PointData> todo = new ArrayList<>(s.stored.subList(s.synced, s.stored.size()));
        s.synced = s.stored.size();
        int packets = (todo.size() + 99) / 100;
        for (int i = 0; i < packets; i++) {
            List<PointData> part = new ArrayList<>(todo.subList(i * 100, Math.min(todo.size(), i * 100 + 100)));
            int rest = packets - i - 1;
            s.record(1, part);
            s.tell(d -> d.notifyOfflineBatchPointData(part, rest));
        }
        s.tell(BlueDelegate::notifySyncComplete);
    }

    public static void deleteSynchronizedDataInPen(Context context) {
        BluetoothLEService s = connected();
        if (s != null) {
            s.stored.subList(0, s.synced).clear();
            s.synced = 0;
        }
    }

    public static void checkFirmwareVersion(CheckVersionCallback callback) {
        BluetoothLEService s = BluetoothLEService.running;
        if (s == null) {
            callback.onError(-1, "pen service not running");
            return;
        }
        File[] zips = new File(s.getFilesDir(), "firmware").listFiles((dir, name) -> name.endsWith(".zip"));
        String newest = s.pen != null ? s.firmware : "";
        File update = null;
        if (zips != null) {
            for (File zip : zips) {
                if (version(zip.getName()) > version(newest)) {
                    newest = zip.getName();
                    update = zip;
                }
            }
        }
        if (update == null) {
            callback.callback(0, newest, "");
        } else {
            callback.callback(1, newest.substring(0, newest.length() - 4), update.toURI().toString());
        }
    }

    private static int version(String name) {
        String digits = name.replace(".zip", "");
        try {
            return Integer.parseInt(digits.substring(digits.lastIndexOf("-") + 1));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public static int BeginSaveRawDataToFile(Context context, String folder, String fileName) {
        BluetoothLEService s = BluetoothLEService.running;
        if (s == null) {
            return -4;
        }
        File dir = new File(folder);
        if (!dir.isDirectory()) {
            return -2;
        }
        File file = new File(dir, fileName);
        try {
            if (!file.createNewFile()) {
                return -3;
            }
        } catch (IOException e) {
            return -3;
        }
        try {
            s.raw = new DataOutputStream(new FileOutputStream(file));
        } catch (IOException e) {
            return -4;
        }
        s.rawPath = file.getPath();
        return 1;
    }

    public static String CloseSaveRawDataToFile() {
        BluetoothLEService s = BluetoothLEService.running;
        if (s == null || s.raw == null) {
            return "";
        }
        try {
            s.raw.close();
        } catch (IOException ignored) {
        }
        s.raw = null;
        return s.rawPath;
    }

    public static int ReadRawDataFromFile(Context context, String filePath, StoreDataCallback callback) {
        File file = new File(filePath);
        if (!file.isFile()) {
            return -2;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            while (true) {
                int length;
                try {
                    length = in.readInt();
                } catch (EOFException e) {
                    return 1;
                }
                byte[] packet = new byte[length];
                in.readFully(packet);
                List<PointData> points = BluetoothLEService.points(packet);
                if (packet[0] == 0) {
                    callback.RealtimeCalback(packet, points);
                } else {
                    callback.BatchTimeCalback(packet, points);
                }
            }
        } catch (IOException e) {
            return -4;
        }
    }
}
