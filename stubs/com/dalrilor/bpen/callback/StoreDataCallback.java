// Stand-in for the pen SDK (a device that can't be had here): one recorded packet read back from a raw-data file.
package com.dalrilor.bpen.callback;

import com.dalrilor.bpen.model.PointData;

import java.util.List;

public interface StoreDataCallback {
    void RealtimeCalback(byte[] rawdata, List<PointData> list);

    void BatchTimeCalback(byte[] rawdata, List<PointData> list);
}
