// Stand-in for the pen SDK (a device that can't be had here): the pen service. It keeps the delegate the code
// registers and the state of the pen it talks to; deliverPoints is the pen sending what is written on paper.
package com.dalrilor.bpen.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.dalrilor.bpen.binder.BiBiBinder;
import com.dalrilor.bpen.delegate.BlueDelegate;
import com.dalrilor.bpen.model.Pen;
import com.dalrilor.bpen.model.PointData;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class BluetoothLEService extends Service {
    public static final int MEMORY_POINTS = 100000;
    public static BluetoothLEService running;

    public BlueDelegate delegate;
    public Pen pen;
    public int battery = 100;
    public String firmware = "BP-0520";
    public int mode;
    public int sleeptime;
    public int camera;
    public int flashes;
    public boolean filterNearStrokeEnd;
    public final List<PointData> stored = new ArrayList<>();
    public int synced;
    public DataOutputStream raw;
    public String rawPath;
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }

    @Override
    public void onDestroy() {
        if (running == this) {
            running = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new BiBiBinder(this);
    }

    public void setblueDelegate(BlueDelegate delegate) {
        this.delegate = delegate;
    }

    public void tell(Consumer<BlueDelegate> call) {
        main.post(() -> {
            if (delegate != null) {
                call.accept(delegate);
            }
        });
    }

    public void deliverPoints(List<PointData> points) {
        List<PointData> sent = new ArrayList<>();
        for (int i = 0; i < points.size(); i++) {
            boolean nearEnd = i + 1 < points.size() && points.get(i + 1).isStroke_end() && !points.get(i).isStroke_start();
            if (!(filterNearStrokeEnd && nearEnd)) {
                sent.add(points.get(i));
            }
        }
        if (pen == null) {
            stored.addAll(sent);
            return;
        }
        int m = mode;
        record(m, sent);
        tell(d -> {
            if (m == 0) {
                d.notifyRealTimePointData(sent);
            } else {
                d.notifyBatchPointData(sent);
            }
        });
    }

    public void record(int mode, List<PointData> points) {
        if (raw == null) {
            return;
        }
        try {
            byte[] packet = packet(mode, points);
            raw.writeInt(packet.length);
            raw.write(packet);
            raw.flush();
        } catch (IOException e) {
            raw = null;
        }
    }

    private static byte[] packet(int mode, List<PointData> points) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.writeByte(mode);
        out.writeInt(points.size());
        for (PointData p : points) {
            out.writeLong(p.getPage_id());
            out.writeInt(p.getPaper_type());
            out.writeFloat(p.get_x());
            out.writeFloat(p.get_y());
            out.writeFloat(p.getlinewidth());
            out.writeBoolean(p.isStroke_start());
            out.writeBoolean(p.isStroke_end());
            out.writeInt(p.getTime_stamp());
            out.writeFloat(p.getDecoderate());
        }
        return bytes.toByteArray();
    }

    public static List<PointData> points(byte[] packet) throws IOException {
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(packet));
        in.readByte();
        int n = in.readInt();
        List<PointData> points = new ArrayList<>();
        for (int i = 0; i < n; i++) {
            PointData p = new PointData();
            p.setPage_id(in.readLong());
            p.setPaper_type(in.readInt());
            p.setX(in.readFloat());
            p.setY(in.readFloat());
            p.setLinewidth(in.readFloat());
            p.setStroke_start(in.readBoolean());
            p.setStroke_end(in.readBoolean());
            p.setTime_stamp(in.readInt());
            p.setDecoderate(in.readFloat());
            points.add(p);
        }
        return points;
    }
}
