package com.briritra.live.ui.liveroom

/** A follow request for anchor [id]: type 2 follows, type 1 unfollows. */
data class StartMatchingBetRequest(val id: Int, val type: Int)
