package com.briritra.live.ui.liveroom.bean

/** The room's anchor in the anchor details. */
class AnchorBean {
    var id: Int = 0
    var nickName: String? = null
    var avatar: String? = null
    /** 1 while the user follows this anchor. */
    var isattent: Int = 0
    var fansNum: Int = 0
}
