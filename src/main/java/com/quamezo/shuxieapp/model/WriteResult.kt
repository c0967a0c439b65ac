/*
 * Holds one write result as nullable mutable fields, builds a styled tip text from its message
 * fields, and lets Android pass it between components as a Parcelable. writeToParcel and
 * createFromParcel must handle the fields in the same order, with each nullable Int preceded by a
 * 0/1 presence flag, so adding or reordering a field means changing both.
 */
package com.quamezo.shuxieapp.model

import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

data class WriteResult(
    var bad_is: String? = null,
    var content: String? = null,
    var content_id: Int? = null,
    var id: String? = null,
    var score: Int? = null,
    var score_text: String? = null,
    var track: String? = null,
    var work_id: String? = null,
    var message: String? = null,
    var image: String? = null,
    var message_x: String? = null,
    var message_index_x: String? = null,
    var system: String? = null,
    var played: Boolean = false,
    var tong_guo_is: String? = null,
): Parcelable {
    /**
     * Returns a SpannableStringBuilder: a colored label, then message, or nothing when message is
     * null; the stroke section is appended only when message_index_x is non-null.
     */
    fun getBihuaTip(): CharSequence {
        val builder = SpannableStringBuilder()
        val adviceLabel = SpannableString("书写建议：")
        adviceLabel.setSpan(
            ForegroundColorSpan(
                Color.parseColor("#FC5351")
            ),
            0, adviceLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        builder.append(adviceLabel)
        builder.append(message ?: "")
        message_index_x?.let {
            // Two CRLF pairs separate the stroke section from the advice text, and the second
            // label gets the same color span as the first.
            builder.append("\r\n").append("\r\n")
            val strokeLabel = SpannableStringBuilder("笔画：")
            strokeLabel.setSpan(
                ForegroundColorSpan(
                    Color.parseColor("#FC5351")
                ),
                0, strokeLabel.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            builder.append(strokeLabel)
                .append(it)
        }
        return builder
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bad_is)
        parcel.writeString(content)
        // A 0 flag marks null so createFromParcel can skip the value; e.g. score = 85 writes 1
        // then 85, while a null score writes only 0.
        if (content_id == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(content_id!!)
        }
        parcel.writeString(id)
        if (score == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(score!!)
        }
        parcel.writeString(score_text)
        parcel.writeString(track)
        parcel.writeString(work_id)
        parcel.writeString(message)
        parcel.writeString(image)
        parcel.writeString(message_x)
        parcel.writeString(message_index_x)
        parcel.writeString(system)
        // The Boolean is stored as 1 or 0 and read back as true for any nonzero value.
        parcel.writeInt(if (played) 1 else 0)
        parcel.writeString(tong_guo_is)
    }

    companion object CREATOR : Parcelable.Creator<WriteResult> {
        override fun createFromParcel(parcel: Parcel): WriteResult {
            // Arguments follow the constructor's positional order, which matches the write order;
            // each conditional read consumes the flag first and reads the value only when the flag
            // is not 0.
            return WriteResult(
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else parcel.readInt(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readInt() != 0,
                parcel.readString(),
            )
        }

        /**
         * Returns an all-null array of the requested size for the framework to fill.
         */
        override fun newArray(size: Int): Array<WriteResult?> {
            return arrayOfNulls(size)
        }
    }
}
