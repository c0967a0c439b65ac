/*
 * Holds one section's data, which Gson can fill from JSON and Android can pass between components
 * as a Parcelable. writeToParcel and CREATOR.createFromParcel must stay in lockstep: the same
 * field order, a 0/1 presence flag before each nullable Int and before the content list, and for
 * the list a count followed by each element written by SectionContentModel. A new field has to be
 * added at the same position in both methods, or every later read shifts.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Every property is a nullable var defaulting to null, so Gson or a caller may leave any of them
 * unset; content accepts the content, zis or zi_ids_x JSON key.
 */
data class SectionModel(
    var chapter: String? = null,
    var name: String? = null,//标题
    @SerializedName(value = "content", alternate = ["zis", "zi_ids_x"])
    var content: List<SectionContentModel>? = null,//内容
    var grade_id: Int? = null,
    var id: Int? = null,
    var image: String? = null,
    var level: Int? = null,
    var lian_xi_shi_jian: String? = null,
    var wan_cheng_cheng_du: String? = null,
    var wan_cheng_cheng_du_x: String? = null,
    var zi_ids: String? = null,
    var type: String? = null,
    var yin_is: String? = null,
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(chapter)
        parcel.writeString(name)
        // 0 marks a null list; 1 is followed by the size and the elements, so an empty list (1,
        // then 0) stays distinct from null when read back.
        if (content == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(content!!.size)
            // For size 0 the range 0..-1 is empty, so no elements are written.
            for (i in 0..content!!.size - 1) {
                content!!.get(i).writeToParcel(parcel, flags)
            }
        }
        // Ints have no null in a Parcel, so each nullable Int gets a flag first: id = 7 writes 1
        // then 7, and id = null writes only 0.
        if (grade_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(grade_id!!)
        }
        if (id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(id!!)
        }
        parcel.writeString(image)
        if (level == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(level!!)
        }
        parcel.writeString(lian_xi_shi_jian)
        parcel.writeString(wan_cheng_cheng_du)
        parcel.writeString(wan_cheng_cheng_du_x)
        parcel.writeString(zi_ids)
        parcel.writeString(type)
        parcel.writeString(yin_is)
    }

    /**
     * 0 means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SectionModel> {
        /**
         * Reads values in exactly the order writeToParcel wrote them, consuming each flag before
         * its value.
         */
        override fun createFromParcel(parcel: Parcel): SectionModel {
            val chapter = parcel.readString()
            val name = parcel.readString()
            var content: ArrayList<SectionContentModel>? = null

            if (parcel.readInt() == 0) {
                content = null
            } else {
                content = java.util.ArrayList()
                val size = parcel.readInt()
                for (i in 0 .. size -1) {
                    // Each element reads its own fields from the same parcel, so
                    // SectionContentModel's reader must match its writer.
                    content!!.add(SectionContentModel.CREATOR.createFromParcel(parcel))
                }
            }
            var grade_id: Int? = null
            if (parcel.readInt() == 0) {
                grade_id = null
            } else {
                grade_id = parcel.readInt()
            }
            var id: Int? = null
            if (parcel.readInt() == 0) {
                id = null
            } else {
                id = parcel.readInt()
            }

            val image = parcel.readString()
            var level: Int? = null
            if (parcel.readInt() == 0) {
                level = null
            } else {
                level = parcel.readInt()
            }
            val lian_xi_shi_jian = parcel.readString()
            val wan_cheng_cheng_du = parcel.readString()
            val wan_cheng_cheng_du_x = parcel.readString()
            val zi_ids = parcel.readString()
            val type = parcel.readString()
            val yin_is = parcel.readString()

            // Arguments are positional and must follow the constructor's property order.
            return SectionModel(
                chapter,
                name,
                content,
                grade_id,
                id,
                image,
                level,
                lian_xi_shi_jian,
                wan_cheng_cheng_du,
                wan_cheng_cheng_du_x,
                zi_ids,
                type,
                yin_is
            )
        }

        /**
         * Slots start as null for the caller to fill.
         */
        override fun newArray(size: Int): Array<SectionModel?> {
            return arrayOfNulls(size)
        }
    }
}
