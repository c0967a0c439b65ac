/*
 * Carries a plan entry's ids, index and two type strings across an Android Parcel; writeToParcel
 * and the Parcel constructor, reached via CREATOR, must keep the same field order.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

data class Plan2Item(
    var ids: String? = null,
    var index: Int? = null,
    var type: String? = null,
    var type_x: String? = null
) : Parcelable {
    /**
     * Reads the presence flag, then the index only when the flag is nonzero, so a null index and
     * an index of 0 stay distinct.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ids)
        // A 0/1 flag marks whether index is present
        val index = index
        if (index == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(index)
        }
        parcel.writeString(type)
        parcel.writeString(type_x)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds this creator by the name CREATOR when it rebuilds instances.
     */
    companion object CREATOR : Parcelable.Creator<Plan2Item> {
        override fun createFromParcel(parcel: Parcel): Plan2Item {
            return Plan2Item(parcel)
        }

        override fun newArray(size: Int): Array<Plan2Item?> {
            return arrayOfNulls(size)
        }
    }
}
