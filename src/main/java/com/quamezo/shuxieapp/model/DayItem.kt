/*
 * Carries one day's progress counters and its target list, and turns them into, and back from, an
 * Android Parcel. writeToParcel writes the four ints, then the flagged target list, then type, and
 * the Parcel constructor reads them back in that exact order. index defaults to 1 rather than 0.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

data class DayItem (
    var complete_percent: Int = 0,
    var count: Int = 0,
    var current_is: Int = 0,
    var index: Int = 1,
    var targets: List<TargetItem>? = null,
    var type: String? = null
): Parcelable {
    // The target list is preceded by a presence flag: 0 = null, 1 = size and items follow
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { TargetItem.CREATOR.createFromParcel(parcel) },
        parcel.readString()
    )

    /**
     * The Parcel constructor's reads must follow these writes in order. A null targets list writes
     * just 0, while three targets write 1, then 3, then each TargetItem's fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(complete_percent)
        parcel.writeInt(count)
        parcel.writeInt(current_is)
        parcel.writeInt(index)
        val targets = this.targets
        if (targets == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(targets.size)
            for (item in targets) {
                item.writeToParcel(parcel, flags)
            }
        }
        parcel.writeString(type)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DayItem> {
        override fun createFromParcel(parcel: Parcel): DayItem {
            return DayItem(parcel)
        }

        override fun newArray(size: Int): Array<DayItem?> {
            return arrayOfNulls(size)
        }
    }
}
