/*
 * Converts a score record to and from an Android Parcel so it can be passed between components,
 * for example in an Intent or Bundle. writeToParcel emits the fields in declaration order, and
 * Creator.createFromParcel reads them back in that same order. Both must therefore change together
 * whenever a field is added, removed or reordered. Nested ScoreItemModel lists are handed off to
 * that class's own parcel code.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

import java.util.ArrayList

data class ScoreModel(
    var bad: List<String>? = null,
    var create_at: Int? = null,
    var extra: String? = null,
    var id: Int? = null,
    var item_id: Int? = null,
    var items: List<ScoreItemModel>? = null,
    var items_lt90: List<ScoreItemModel>? = null,
    var score: Int? = null,
    var type: String? = null,
    var user_id: Int? = null,
    var score_text: String? = null,
) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ScoreModel> = Creator()
    }

    class Creator : Parcelable.Creator<ScoreModel> {
        override fun createFromParcel(parcel: Parcel): ScoreModel {
            val bad = parcel.createStringArrayList()
            // The first readInt consumes the presence flag, and the second consumes the value only
            // when the flag is nonzero; for example, ints 1, 42 give 42, while a 0 gives null and
            // leaves the next field's data unread.
            val createAt = if (parcel.readInt() == 0) null else parcel.readInt()
            val extra = parcel.readString()
            val id = if (parcel.readInt() == 0) null else parcel.readInt()
            val itemId = if (parcel.readInt() == 0) null else parcel.readInt()
            val items: ArrayList<ScoreItemModel>?
            if (parcel.readInt() == 0) {
                items = null
            } else {
                // The count is written only when the flag is 1, so a present but empty list writes
                // 1, 0 and comes back as an empty list, not null.
                val count = parcel.readInt()
                items = ArrayList(count)
                for (i in 0 until count) {
                    // Each element reads its own fields from the shared parcel position, so the
                    // count must match what writeToParcel wrote or every later field shifts.
                    items.add(ScoreItemModel.CREATOR.createFromParcel(parcel))
                }
            }
            val itemsLt90: ArrayList<ScoreItemModel>?
            if (parcel.readInt() == 0) {
                itemsLt90 = null
            } else {
                val count = parcel.readInt()
                itemsLt90 = ArrayList(count)
                for (i in 0 until count) {
                    itemsLt90.add(ScoreItemModel.CREATOR.createFromParcel(parcel))
                }
            }
            val score = if (parcel.readInt() == 0) null else parcel.readInt()
            val type = parcel.readString()
            val userId = if (parcel.readInt() == 0) null else parcel.readInt()
            val scoreText = parcel.readString()
            return ScoreModel(bad, createAt, extra, id, itemId, items, itemsLt90, score, type, userId, scoreText)
        }

        /**
         * Used by the framework to size arrays of parcelled ScoreModel objects, and every slot
         * starts as null.
         */
        override fun newArray(size: Int): Array<ScoreModel?> {
            return arrayOfNulls(size)
        }
    }

    // Nullable values are written as a presence flag (0 or 1) followed by the value.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // bad uses Parcel's own string-list format rather than a presence flag, which pairs with
        // createStringArrayList on read.
        parcel.writeStringList(bad)
        val createAt = create_at
        if (createAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(createAt)
        }
        parcel.writeString(extra)
        val idValue = id
        if (idValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(idValue)
        }
        val itemId = item_id
        if (itemId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemId)
        }
        val itemList = items
        if (itemList == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Example: a list of two items writes 1, 2, then each item's fields in list order.
            parcel.writeInt(itemList.size)
            for (model in itemList) {
                model.writeToParcel(parcel, flags)
            }
        }
        val itemsLt90 = items_lt90
        if (itemsLt90 == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(itemsLt90.size)
            for (model in itemsLt90) {
                model.writeToParcel(parcel, flags)
            }
        }
        val scoreValue = score
        if (scoreValue == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(scoreValue)
        }
        parcel.writeString(type)
        val userId = user_id
        if (userId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(userId)
        }
        parcel.writeString(score_text)
    }

    /**
     * 0 means the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
