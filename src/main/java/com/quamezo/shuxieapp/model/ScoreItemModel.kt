/*
 * Holds one scoring record that Gson reads, taking score_text from either a score_text or a
 * score_x key, and that can be sent through an Android Parcel. createFromParcel must read fields
 * in the same order that writeToParcel writes them.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class ScoreItemModel(var bad_is:String?=null,var content:String?=null,
                          var id:Int?=null,var score:Int?=null,@SerializedName(value = "score_text",alternate = ["score_x"]) var score_text:String?=null,
                          var track:String?=null,var work_id:Int?=null,var zi:String?=null): Parcelable {
    companion object CREATOR : Parcelable.Creator<ScoreItemModel> {
        override fun createFromParcel(parcel: Parcel): ScoreItemModel {
            // Each nullable Int is a flag followed by the value only when the flag is nonzero;
            // Kotlin evaluates arguments left to right, so the flag is read first. For example, id
            // = 7 is written as 1 then 7, and id = null as a single 0.
            return ScoreItemModel(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<ScoreItemModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bad_is)
        parcel.writeString(content)
        // The let block ends with writeInt, which returns Unit and not null, so the elvis branch
        // writes 0 only when id itself is null.
        id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:let { parcel.writeInt(0) }
        score?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:let { parcel.writeInt(0) }
        parcel.writeString(score_text)
        parcel.writeString(track)
        work_id?.let {
            parcel.writeInt(1)
            parcel.writeInt(it)
        }?:let { parcel.writeInt(0) }
        // zi is written last, so it must stay the last read in createFromParcel.
        parcel.writeString(zi)
    }
}
