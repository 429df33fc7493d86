package com.briritra.live.ui.schedule.bean

import android.os.Parcel
import android.os.Parcelable

/** A category tab of a sport's match lists; [type] is what the list asks the server for. */
class MatchTabCategory(val name: String, val type: Int) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeInt(type)
    }

    override fun describeContents() = 0

    companion object {
        /** The matches anchors stream (the previews), by day. */
        const val TYPE_PREVIEW = 4
        const val TYPE_RESULT = 3
        /** The user's favourite matches; always the last tab. */
        const val TYPE_FAVORITE = 999

        @JvmField
        val CREATOR = object : Parcelable.Creator<MatchTabCategory> {
            override fun createFromParcel(source: Parcel) = MatchTabCategory(source.readString().orEmpty(), source.readInt())

            override fun newArray(size: Int) = arrayOfNulls<MatchTabCategory>(size)
        }

        /** The tabs of one sport. */
        fun getCategoryList() = arrayOf(
            MatchTabCategory("直播", TYPE_PREVIEW), MatchTabCategory("全部", 0), MatchTabCategory("进行中", 1),
            MatchTabCategory("赛程", 2), MatchTabCategory("赛果", TYPE_RESULT), MatchTabCategory("收藏", TYPE_FAVORITE)
        )

        /** The tabs of the hot matches of every sport (sport id 999). */
        fun getCategoryListFocus() = arrayOf(
            MatchTabCategory("直播", TYPE_PREVIEW), MatchTabCategory("进行中", 1), MatchTabCategory("收藏", TYPE_FAVORITE)
        )
    }
}
