/*
 * Carries one handwriting track record, holding its stroke points as a JSON string in track, and
 * can be passed inside a Parcel. writeToParcel and CREATOR.createFromParcel must handle the seven
 * fields in the same order, so the two must be changed together.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

data class TrackPointDataModel(

    var type: String = "system",
    var item_id: Int=0,
    var content: String = "",
    var track: String = "",
    var cat: String = "",
    var update_id:String?=null,
    var work_id: String =""
) : Parcelable {



    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TrackPointDataModel> {
            // Reads the fields back in the order writeToParcel wrote them. Every string except
            // update_id is read with !!, so a null there throws a NullPointerException.
            override fun createFromParcel(parcel: Parcel): TrackPointDataModel {
                return TrackPointDataModel(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString(),
                    parcel.readString()!!
                )
            }

            override fun newArray(size: Int): Array<TrackPointDataModel?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * update_id is the only field that may be written as null; the read side expects non-null
     * values for every other string.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeInt(item_id)
        parcel.writeString(content)
        parcel.writeString(track) // 直接写入JSON字符串
        parcel.writeString(cat)
        parcel.writeString(update_id)
        parcel.writeString(work_id)
    }
}
