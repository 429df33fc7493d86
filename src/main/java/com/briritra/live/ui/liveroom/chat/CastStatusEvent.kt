package com.briritra.live.ui.liveroom.chat

/** Casting to a TV started ([ispLaying] true) or ended. */
class CastStatusEvent(val ispLaying: Boolean)
