package com.briritra.live.ui.liveroom.chat

/** Casting to a TV started ([isPlaying] true) or ended. */
class CastStatusEvent(val isPlaying: Boolean)
