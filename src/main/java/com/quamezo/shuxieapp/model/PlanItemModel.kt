/*
 * Carries one plan item's six fields across an Android Parcel, writing and reading them in one
 * fixed order with strings and ints interleaved, so changing either side alone misreads every
 * later field.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

data class PlanItemModel(
    var accept_percent: String? = null,
    var id: Int = 0,
    var name: String? = null,
    var plan_id: Int = 0,
    var sync_ids: String? = null,
    var video_ids: String? = null

) : Parcelable {
    /**
     * id and plan_id need no presence flag because they are non-null Ints.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    /**
     * PlanModel calls this directly for each of its items, so this layout is nested inside a
     * PlanModel parcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(accept_percent)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeInt(plan_id)
        parcel.writeString(sync_ids)
        parcel.writeString(video_ids)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<PlanItemModel> {
        override fun createFromParcel(parcel: Parcel): PlanItemModel {
            return PlanItemModel(parcel)
        }

        override fun newArray(size: Int): Array<PlanItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
