package com.briritra.live.ui.live

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * A live room as the lists, the anchor details and the room carry it. It goes from screen to screen
 * as a Parcelable (the intent extra "studio_info"), written as its JSON.
 */
class LiveBean() : Parcelable {
    var anchorid: Long? = null
    var anchor_name: String? = null
    var anchor_avatar: String? = null
    var title: String? = null
    var thumb: String? = null
    var tag_title: String? = null
    /** 0 while the room is live, else a replay. */
    var reply_video: Int = 0
    var hot: Long? = null
    /** 1 while the user follows the anchor. */
    var isattent: Int = 0
    /** A follow request of the list row is under way. */
    @Transient
    var isFollowProcess: Boolean = false
    var liveid: Long? = null
    var match_id: Long? = null
    var roomid: String? = null
    var playurl: String? = null
    var sport_type: String? = null
    /** The room's notice, shown over the video. */
    var advertising: String? = null
    var pull_url: String? = null
    var pull_flv_url: String? = null
    var pull_flv_url2: String? = null
    var pull_Rtmp_url: String? = null
    var pull_m3u8_url: String? = null
    /** Which side the watermark shows on: "r" or "l". */
    var watermark_position: String? = null
    /** Minutes of the stream to skip when playing starts. */
    var skip_time: Int? = null
    /** Tickets a viewer needs to enter; 0 for a free room. */
    var ticket: Int = 0
    /** 1 once this user has paid the room's ticket. */
    var ticket_paid: Int = 0
    var live_ticket: LiveTicket = LiveTicket()

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.writeString(Gson().toJson(this))

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<LiveBean> {
        override fun createFromParcel(parcel: Parcel): LiveBean =
            Gson().fromJson(parcel.readString(), LiveBean::class.java)

        override fun newArray(size: Int): Array<LiveBean?> = arrayOfNulls(size)
    }
}

/** The entry ticket a priced room sells: its price is taken from the user's balance. */
class LiveTicket {
    var id: Long? = null
    var title: String? = null
    var price: Int = 0
}
