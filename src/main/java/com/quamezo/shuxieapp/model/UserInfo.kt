/*
 * User profile data that Gson fills from JSON and that can also be passed inside a Parcel. Each
 * nested object is written after an int flag, so the reading constructor knows whether to create
 * it or leave it null.
 */
package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * Gson fills userinfo from either the "userInfo" or the "userinfo" JSON key.
 */
data class UserInfo(
    @SerializedName(value = "userInfo",alternate = ["userinfo"])
    var userinfo: UserinfoBean? = null,
    var member_card: MemberCard? = null,
    var grade_text: String? = null,
    var countLianZi: Int = 0,
    var couponsNum: Int = 0
) : Parcelable {
    /**
     * Reads values in writeToParcel order. A nonzero flag means the nested object's fields follow
     * and are read by that type's own CREATOR.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) UserinfoBean.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) MemberCard.CREATOR.createFromParcel(parcel) else null,
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt()
    ) {
    }

    /**
     * A null member_card writes only a single 0. Otherwise it writes 1 and then the object's own
     * fields.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (userinfo == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            userinfo?.writeToParcel(parcel, flags)
        }
        if (member_card == null)
            parcel.writeInt(0)
        else {
            parcel.writeInt(1)
            member_card?.writeToParcel(parcel, flags)
        }
        parcel.writeString(grade_text)
        parcel.writeInt(countLianZi)
        parcel.writeInt(couponsNum)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR exposes it as the static CREATOR field that Parcelable
     * requires.
     */
    companion object CREATOR : Parcelable.Creator<UserInfo> {
        override fun createFromParcel(parcel: Parcel): UserInfo {
            return UserInfo(parcel)
        }

        override fun newArray(size: Int): Array<UserInfo?> {
            return arrayOfNulls(size)
        }
    }
}
