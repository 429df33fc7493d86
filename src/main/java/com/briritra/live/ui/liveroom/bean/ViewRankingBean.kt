package com.briritra.live.ui.liveroom.bean

/** The room's top contributor: the amount given (in hundredths), the rank and who. */
class ViewRankingBean {
    var amount: Long? = null
    var rank: Int? = null
    var user: RankUser? = null
}

class RankUser {
    var username: String? = null
    var headimg: String? = null
}

/** One tip of the room's activity: its text. */
class ActivityTip {
    var content: String? = null
}
