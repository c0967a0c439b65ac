/*
 * Represents one writing record for a character, with its score, track and work id, and lets it be
 * parcelled on its own or nested inside a SectionContentModel history list. Each of its three
 * nullable ints is written as a 0/1 flag followed by the value when present. createFromParcel
 * reads the fields back in the same sequence, so reordering either side would misalign every
 * record that follows in the enclosing parcel.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

data class SectionContentTop3Model(
    var bad_is: String? = null,
    var content: String? = null,
    var id: Int? = null,
    var score: Int? = null,
    var score_text: String? = null,
    var track: String? = null,
    var work_id: Int? = null

):Parcelable{
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bad_is)
        parcel.writeString(content)
        if (id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        // A null score writes only 0, so it comes back as null rather than 0.
        if (score == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(score!!)
        }
        parcel.writeString(score_text)
        parcel.writeString(track)
        if (work_id == null) parcel.writeInt(0) else {
            parcel.writeInt(1)
            parcel.writeInt(work_id!!)
        }
    }

    override fun describeContents(): Int {
        return 0
    }



    companion object CREATOR : Parcelable.Creator<SectionContentTop3Model> {
        /**
         * The reads consume flag and value pairs in the same order as the writes: id, then score,
         * then work_id.
         */
        override fun createFromParcel(parcel: Parcel): SectionContentTop3Model {

            return SectionContentTop3Model(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt()
            )
        }

        override fun newArray(size: Int): Array<SectionContentTop3Model?> {
            return arrayOfNulls(size)
        }
    }
}
