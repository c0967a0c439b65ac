/*
 * Holds one pen sample (position, line width, stroke start and end flags, timestamp, page and
 * paper type) that Gson can read under either camelCase or snake_case keys and that can be sent
 * through an Android Parcel. The CREATOR reads the fields in the same order that writeToParcel
 * writes them, so the two must always change together. Two extension functions copy between this
 * class and the SDK's PointData, but only for the fields both classes share.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable
import com.dalrilor.bpen.model.PointData
import com.google.gson.annotations.SerializedName

data class PointDataCompat(
    @SerializedName(value = "pageId", alternate = ["page_id"]) var page_id: Long = 0,
    var x: Float = 0f,
    var y: Float = 0f,
    var linewidth: Float = 0f,
    @SerializedName(
        value = "strokeStart",
        alternate = ["stroke_start"]
    ) var stroke_start: Boolean = false,
    @SerializedName(
        value = "strokeEnd",
        alternate = ["stroke_end"]
    ) var stroke_end: Boolean = false,
    @SerializedName(
        value = "timeStamp",
        alternate = ["time_stamp"]
    ) var time_stamp: Double = 0.0,
    @SerializedName(
        value = "paperType",
        alternate = ["paper_type"]
    ) var paper_type: Int = 0,
    var decoderate: Float = 0f,
    var isvirtual: Boolean = false,
    var color: String? = null
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<PointDataCompat> {
        override fun createFromParcel(parcel: Parcel): PointDataCompat {
            // Booleans are stored as ints, 1 for true and 0 for false, and any nonzero int reads
            // back as true; color may be null and is read back as null.
            return PointDataCompat(
                parcel.readLong(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readDouble(),
                parcel.readInt(),
                parcel.readFloat(),
                parcel.readInt() != 0,
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<PointDataCompat?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order of these writes is the parcel layout; if one moves without the matching read,
     * every later field is read from the wrong bytes.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(page_id)
        parcel.writeFloat(x)
        parcel.writeFloat(y)
        parcel.writeFloat(linewidth)
        parcel.writeInt(if (stroke_start) 1 else 0)
        parcel.writeInt(if (stroke_end) 1 else 0)
        parcel.writeDouble(time_stamp)
        parcel.writeInt(paper_type)
        parcel.writeFloat(decoderate)
        parcel.writeInt(if (isvirtual) 1 else 0)
        parcel.writeString(color)
    }
}

// Converts to the pen SDK's PointData; isvirtual and color are not carried over, time_stamp is truncated to Int.
fun PointDataCompat.toPointData(): PointData {
    val point = PointData()
    point.setX(x)
    point.setY(y)
    point.setPage_id(page_id)
    point.setLinewidth(linewidth)
    point.setStroke_start(stroke_start)
    point.setStroke_end(stroke_end)
    point.setTime_stamp(time_stamp.toInt())
    point.setPaper_type(paper_type)
    point.setDecoderate(decoderate)
    return point
}

/**
 * isvirtual stays false and color stays null from the defaults, so both are lost on a round trip;
 * a time_stamp of 1234.9 goes out as 1234 and comes back as 1234.0.
 */
fun PointData.toPointDataCompat(): PointDataCompat {
    val point = PointDataCompat()
    point.x = this.get_x()
    point.y = this.get_y()
    point.page_id = this.getPage_id()
    point.linewidth = this.getlinewidth()
    point.stroke_start = this.isStroke_start()
    point.stroke_end = this.isStroke_end()
    point.time_stamp = this.getTime_stamp().toDouble()
    point.paper_type = this.getPaper_type()
    point.decoderate = this.getDecoderate()
    return point
}
