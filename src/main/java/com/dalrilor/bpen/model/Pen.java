/*
 * Represents a scanned Bluetooth pen by address and name, and can be passed between Android
 * components as a Parcelable. The device constructor rewrites the address of pens whose name marks
 * DFU mode and flags them with isIndfu. equals and hashCode use only the address, so pens with the
 * same address collapse together in sets and compare equal in lists.
 */
package com.dalrilor.bpen.model;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrilor.bpen.common.CommonUtils;

import java.util.Objects;

public class Pen implements android.os.Parcelable {

    String address;
    String name;
    int rssi = 0;
    boolean isIndfu = false;


    /**
     * Reads the fields in the exact order writeToParcel writes them; changing one order without
     * the other assigns values to the wrong fields.
     */
    protected Pen(Parcel in) {
        address = in.readString();
        name = in.readString();
        rssi = in.readInt();
        isIndfu = in.readByte() != 0;
    }

    public Pen(BluetoothDevice device, int rssi) {
        // With a null device or a null name nothing is assigned: address and name stay null, rssi
        // stays 0 and isIndfu stays false.
        if (device != null && device.getName() != null) {
            try {
                String str = device.getAddress();
                String[] strs = str.split(":");
                if (device != null && device.getName() != null && (device.getName().contains("B2DFU") || device.getName().contains("B5DFU"))) {
                    // In DFU mode the last address byte is one higher than the normal address
                    byte[] bMacAddress = CommonUtils.hexToBytes(str.replaceAll(":", ""));
                    // bMacAddress[5] is a signed byte, so the mask wraps the result into 0 to 255:
                    // a last byte of 0x00 gives -1 & 0xff = 255, written "ff".
                    String strAddrLowMinus = Integer.toHexString((bMacAddress[5] - 1) & 0xff);
                    String factoryAddrLowMinus = "";
                    // Pads to two hex digits: a last byte of 0x0A minus one gives "9", which
                    // becomes "09", keeping six two-digit groups.
                    if (strAddrLowMinus.length() == 1) {
                        factoryAddrLowMinus = "0" + strAddrLowMinus;
                    } else {
                        factoryAddrLowMinus = strAddrLowMinus;
                    }
                    // The first five groups are kept exactly as the device reported them; only the
                    // last is replaced and upper-cased, so "...:EE:0A" becomes "...:EE:09".
                    this.address = strs[0] + ":" + strs[1] + ":" + strs[2] + ":" + strs[3] + ":" + strs[4] + ":" + factoryAddrLowMinus.toUpperCase();
                    this.name = device.getName();
                    this.isIndfu = true;
                } else {
                    this.address = device.getAddress();
                    this.name = device.getName();
                    this.isIndfu = false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final Creator<Pen> CREATOR = new Creator<Pen>() {
        @Override
        public Pen createFromParcel(Parcel in) {
            return new Pen(in);
        }

        @Override
        public Pen[] newArray(int size) {
            return new Pen[size];
        }
    };

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isIndfu() {
        return isIndfu;
    }

    public void setIndfu(boolean indfu) {
        isIndfu = indfu;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof Pen) {
            // Name, rssi and isIndfu are ignored; two pens whose addresses are both null are
            // equal, since Objects.equals treats two nulls as equal.
            return Objects.equals(address, ((Pen) obj).getAddress());
        }
        return false;
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(address);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.address);
        parcel.writeString(this.name);
        parcel.writeInt(this.rssi);
        // The boolean is stored as one byte and read back by testing for nonzero.
        parcel.writeByte((byte) (this.isIndfu ? 1 : 0));
    }
}
