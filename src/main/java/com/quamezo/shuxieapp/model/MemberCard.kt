/*
 * Holds a card's name, level, end time, pay status and price. Gson fills payStatus from the JSON
 * key "pay_status". The card writes itself to a Parcel and is rebuilt by Creator, so it can be
 * passed between Android components.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class MemberCard(var name: String? = null, var level: Int=0, var end_time: String? = null, @SerializedName("pay_status") var payStatus: Int=0, var price: String? = null) : Parcelable {

    /**
     * The write order here must match the read order in createFromParcel; any mismatch shifts
     * every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            writeString(name)
            // level and payStatus are non-null Ints that default to 0, so they need no presence
            // flag, unlike GradeModel's id.
            writeInt(level)
            writeString(end_time)
            writeInt(payStatus)
            writeString(price)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<MemberCard> {
        override fun createFromParcel(parcel: Parcel): MemberCard {
            return MemberCard(
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<MemberCard?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<MemberCard> = Creator()
    }


}
