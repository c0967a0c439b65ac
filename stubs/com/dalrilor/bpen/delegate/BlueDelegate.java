// Stand-in for the pen SDK (a device that can't be had here): what the pen reports to the code.
package com.dalrilor.bpen.delegate;

import android.bluetooth.BluetoothGatt;

import com.dalrilor.bpen.model.Pen;
import com.dalrilor.bpen.model.PointData;

import java.util.List;

public interface BlueDelegate {
    void didDiscoverWithPen(Pen pen, int rssi);

    void didConnect(Pen pen, int status, int state);

    void didConnectFail(BluetoothGatt gatt, int status, int state);

    void didDisconnect(Pen pen, int status, int state);

    void notifyWrittingBatchPointData(List<PointData> list);

    void accelerometerDataSendFromPenOnXYZ(float x, float y, float z, int angle);

    void notifyBoundMobile(String phone);

    void notifyChargeState(int state);

    void notifyBattery(int battery);

    void notifyModel(String model);

    void notifyFirmwareWithNewVersion(String firm);

    void notifyCameraState();

    void unsynchronizedDataWithPercentage(float percentage);

    void notifyContinueToUseSuccess();

    void notifyContinueToUseFail();

    void notifyDataSynchronizationMode(int mode);

    void notifyRealTimePointData(List<PointData> list);

    void notifyBatchPointData(List<PointData> list);

    void notifySyncComplete();

    void notifyOfflineBatchPointData(List<PointData> list, int restpack);
}
