/*
 * Holds an id, image and title that can be read from JSON whose title arrives under either "title"
 * or "name", and that can be passed between Android components as a Parcelable.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class GradeModel(var id: Int? = null, var image: String? = null, @SerializedName("title",alternate = ["name"]) var title: String? = null) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.run {
            // A leading 0/1 flag marks whether id is present
            val id = this@GradeModel.id
            if (id == null) {
                writeInt(0)
            } else {
                writeInt(1)
                writeInt(id)
            }
            writeString(image)
            writeString(title)
        }
    }

    class Creator : Parcelable.Creator<GradeModel> {
        override fun createFromParcel(parcel: Parcel): GradeModel {
            // Reads the fields in the order writeToParcel wrote them, with the presence flag
            // first: id 5 arrives as 1 then 5, and a null id as a lone 0.
            return GradeModel(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readString(),
                    parcel.readString())
        }

        override fun newArray(size: Int): Array<GradeModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GradeModel> = Creator()
    }


}
