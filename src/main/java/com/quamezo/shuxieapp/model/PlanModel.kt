/*
 * Carries a plan, with a nullable list of PlanItemModel, across an Android Parcel; the list sits
 * between image and name as a flag, a count and each item's own layout, and the Parcel constructor
 * reads it back in that order.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

data class PlanModel(
    var id: Int = 0,
    var image: String? = null,
    var items: List<PlanItemModel>? = null,
    var name: String? = null,
    var accept_is:String?=null
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { PlanItemModel.CREATOR.createFromParcel(parcel) },
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(id)
        parcel.writeString(image)
        // A 0/1 flag marks whether items is present, followed by its size and entries
        val items = items
        if (items == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(items.size)
            for (item in items) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(name)
        parcel.writeString(accept_is)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanModel> {
        override fun createFromParcel(parcel: Parcel): PlanModel {
            return PlanModel(parcel)
        }

        override fun newArray(size: Int): Array<PlanModel?> {
            return arrayOfNulls(size)
        }
    }
}
