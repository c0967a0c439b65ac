/*
 * Carries one challenge's fields and turns them into, and back from, an Android Parcel so the
 * object can be passed between components. writeToParcel writes the fields in declaration order,
 * and the Parcel constructor reads them back in that same order. The nullable id and the nested
 * zis list each get a leading 0/1 flag, and the CREATOR companion is what Android calls to rebuild
 * instances.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

data class ChallengeModel(
    var admin_id: String? = null,
    var content: String? = null,
    var create_at: String? = null,
    var end_at: String? = null,
    var id: Int? = null,
    var image: String? = null,
    var images: String? = null,
    var images_array: List<String>? = null,
    var images_fist: String? = null,
    var start_at: String? = null,
    var title: String? = null,
    var type: String? = null,
    var zis: List<SectionContentModel>? = null
) : Parcelable {
    // Nullable values are preceded by a presence flag: 0 = null, 1 = value follows
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() == 0) null else List(parcel.readInt()) { SectionContentModel.CREATOR.createFromParcel(parcel) }
    )

    /**
     * The write order here must match the Parcel constructor exactly, because moving or skipping
     * one write shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(admin_id)
        parcel.writeString(content)
        parcel.writeString(create_at)
        parcel.writeString(end_at)
        // For example, id = 7 writes 1 and then 7, while a null id writes only 0.
        val id = this.id
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id)
        }
        parcel.writeString(image)
        parcel.writeString(images)
        // Parcel encodes a null string list on its own, so no presence flag is written for this
        // field.
        parcel.writeStringList(images_array)
        parcel.writeString(images_fist)
        parcel.writeString(start_at)
        parcel.writeString(title)
        parcel.writeString(type)
        val zis = this.zis
        if (zis == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Two entries write 1, then 2, then each entry's own fields in turn, and the
            // constructor reads them back the same way through SectionContentModel.CREATOR.
            parcel.writeInt(zis.size)
            for (model in zis) {
                model.writeToParcel(parcel, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ChallengeModel> {
        override fun createFromParcel(parcel: Parcel): ChallengeModel {
            return ChallengeModel(parcel)
        }

        override fun newArray(size: Int): Array<ChallengeModel?> {
            return arrayOfNulls(size)
        }
    }
}
