/*
 * Wraps a list of cells and makes it Parcelable by writing the item count and then each item in
 * order; createFromParcel reads them back in that same order.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

data class PaperItemModel(var list:List<PaperItemModelItem> = emptyList()):Parcelable{

    companion object CREATOR : Parcelable.Creator<PaperItemModel> {
        override fun createFromParcel(parcel: Parcel): PaperItemModel {
            // The count written first decides how many items are read, so it must match the size
            // written by writeToParcel.
            val count = parcel.readInt()
            val list = ArrayList<PaperItemModelItem>(count)
            for (i in 0 until count) {
                list.add(PaperItemModelItem.createFromParcel(parcel))
            }
            return PaperItemModel(list)
        }

        override fun newArray(size: Int): Array<PaperItemModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(list.size)

        // Each item writes its own fields in sequence, directly after the count.
        list.forEach {
            it.writeToParcel(parcel,flags)
        }
    }
}
