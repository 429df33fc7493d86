package com.briritra.live.ui.liveroom.chat.bean

/** A room's chat rules: texts with a risk word mute their sender for [ban_hours]. */
class LiveRoomData(val risk_words: List<String>?, val ban_hours: Int)
