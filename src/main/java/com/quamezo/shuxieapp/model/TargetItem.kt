/*
 * Holds one target entry and makes it a Parcelable. The two Ints are non-null and written without
 * flags, while the zi_ids_x list uses the same layout as SectionModel's content: a 0/1 flag, then
 * the count and each element. The private Parcel constructor reads that layout back, and CREATOR
 * delegates to it.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

data class TargetItem(
    var complete_is:Int = 0,
    var id:Int = 0,
    var name:String? = null,
    var type:String? = null,
    var zi_ids_x:List<SectionContentModel>? = null,
) : Parcelable {
    /**
     * This order is the contract that the private constructor follows: complete_is, id, name,
     * type, then the list.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(complete_is)
        parcel.writeInt(id)
        parcel.writeString(name)
        parcel.writeString(type)
        if (zi_ids_x == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(zi_ids_x!!.size)
            for (i in 0..zi_ids_x!!.size - 1) {
                zi_ids_x!!.get(i).writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Arguments are evaluated left to right, so the reads happen in writeToParcel's order.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        // presence flag, then the element count
        parcel.readInt().let { flag ->
            if (flag == 0) {
                null
            } else {
                val size = parcel.readInt()
                // The list is presized to the written count; a count of 0 gives an empty but
                // non-null list.
                val arrayList = java.util.ArrayList<SectionContentModel>(size)
                var i: Int
                i = 0
                while (i < size) {
                    arrayList.add(SectionContentModel.CREATOR.createFromParcel(parcel))
                    ++i
                }
                arrayList
            }
        }
    ) {
    }

    companion object CREATOR : Parcelable.Creator<TargetItem> {
        override fun createFromParcel(parcel: Parcel): TargetItem {
            // Reading is delegated to the private constructor, so the layout is decoded in one
            // place.
            return TargetItem(parcel)
        }

        override fun newArray(size: Int): Array<TargetItem?> {
            return arrayOfNulls(size)
        }
    }
}
