package com.briritra.live.ui.liveroom

/** The live room under its first name: the same screen as LiveRoomActivityV2 (its companion has start and finishPlay). */
typealias LiveRoomActivity = LiveRoomActivityV2
