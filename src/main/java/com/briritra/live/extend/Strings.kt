package com.briritra.live.extend

/** True for null and "". */
fun isEmptyStr(s: String?): Boolean = s.isNullOrEmpty()

@JvmName("isEmptyStrExt")
fun String?.isEmptyStr(): Boolean = isEmptyStr(this)
