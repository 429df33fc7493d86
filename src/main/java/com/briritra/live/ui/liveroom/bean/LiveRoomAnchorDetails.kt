package com.briritra.live.ui.liveroom.bean

import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.schedule.bean.SportsMatchBean

/** The anchor details a room loads on opening: its live (streams, notice…), anchor and match. */
class LiveRoomAnchorDetails {
    var live: LiveBean? = null
    var anchor: AnchorBean? = null
    /** The match the room shows, under the server's name "math". */
    var math: SportsMatchBean? = null
    var live_notice: String? = null
    var user_local: String? = null
    var fans_count: Int? = null
}

/** Sent when a room's details arrived, for the fans count shown in the room. */
class UpdateFansCountEvent(val details: LiveRoomAnchorDetails?)

/** The details of the open room, kept sticky for the parts of the room that join later. */
class LiveRoomDetailsEvent(val details: LiveRoomAnchorDetails?)

/** The follow state after a follow or unfollow: type 1 while following. */
class FocusResult {
    var type: Int? = null
    var fans_count: Int? = null
}

/** The room's activity (event) entry: shown as a web overlay when toggle_pop has bit 4. */
class GetActivityResp {
    var status: Int = 0
    var link: String? = null
    var room_id: Long? = null
    var toggle_pop: Int = 0
}
