package com.briritra.live.extend

/** The number in this text, or [default] when there is none. */
fun String?.toIntS(default: Int): Int = this?.trim()?.toIntOrNull() ?: default
