package com.quamezo.shuxieapp.model

import android.os.Parcel
import android.os.Parcelable

data class UserinfoBean(
    var user_id: Int = 0,
    var group_id: String? = null,
    var nickname: String? = null,
    var avatar: String? = null,
    var phone: String? = null,
    var token: String? = null
) : Parcelable {

    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(user_id)
        parcel.writeString(group_id)
        parcel.writeString(nickname)
        parcel.writeString(avatar)
        parcel.writeString(phone)
        parcel.writeString(token)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<UserinfoBean> {
        override fun createFromParcel(parcel: Parcel): UserinfoBean {
            return UserinfoBean(parcel)
        }

        override fun newArray(size: Int): Array<UserinfoBean?> {
            return arrayOfNulls(size)
        }
    }
}
