package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

/**
 * A corner of a paper cell, in pen coordinates.
 */
data class Point(var x: Double = 0.0, var y: Double = 0.0) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeDouble(x)
        parcel.writeDouble(y)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Point> {
        override fun createFromParcel(parcel: Parcel): Point {
            return Point(parcel.readDouble(), parcel.readDouble())
        }

        override fun newArray(size: Int): Array<Point?> {
            return arrayOfNulls(size)
        }
    }
}
