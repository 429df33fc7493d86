package com.briritra.live.entity

/** One choice of the live-experience list dialog. */
class LiveExperiBean(var name: String = "")
