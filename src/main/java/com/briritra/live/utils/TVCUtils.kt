package com.briritra.live.utils

import java.security.MessageDigest

object TVCUtils {
    /** The lower-case hex MD5 of [s] (UTF-8). */
    @JvmStatic
    fun string2Md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
