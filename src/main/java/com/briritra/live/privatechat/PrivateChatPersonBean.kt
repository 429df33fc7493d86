/*
 * Carries a chat partner between screens as a Parcelable.
 */
package com.briritra.live.privatechat

import android.os.Parcel
import android.os.Parcelable

/** The person a private chat is with. */
class PrivateChatPersonBean(val avatar: String?, val uid: Long?, val nickName: String?) : Parcelable {
    /**
     * Fields are read in the order writeToParcel writes them. writeValue and readValue keep a null
     * uid null instead of turning it into 0.
     */
    private constructor(p: Parcel) : this(p.readString(), p.readValue(Long::class.java.classLoader) as Long?, p.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(avatar)
        dest.writeValue(uid)
        dest.writeString(nickName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<PrivateChatPersonBean> {
        override fun createFromParcel(source: Parcel) = PrivateChatPersonBean(source)

        override fun newArray(size: Int) = arrayOfNulls<PrivateChatPersonBean>(size)
    }
}
