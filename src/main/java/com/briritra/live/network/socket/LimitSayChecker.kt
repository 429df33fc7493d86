package com.briritra.live.network.socket

import com.briritra.live.ui.liveroom.chat.bean.LiveRoomData

/** The room's risk control on chat texts. */
object LimitSayChecker {
    /**
     * True when [text] holds one of the room's risk words: then the sender mutes itself through
     * [banSelf] for the room's ban time (hours). No config, no check.
     */
    fun checkRiskControl(text: String, config: LiveRoomData?, banSelf: (Int) -> Boolean): Boolean {
        val words = config?.risk_words ?: return false
        if (words.none { it.isNotEmpty() && text.contains(it, true) }) return false
        return banSelf(config.ban_hours)
    }
}
