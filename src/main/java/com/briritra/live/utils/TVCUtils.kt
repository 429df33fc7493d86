package com.briritra.live.utils

import android.content.Context
import android.net.ConnectivityManager
import java.security.MessageDigest

object TVCUtils {
    /** Whether the device has a connected network. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isNetworkAvailable(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true

    /** The lower-case hex MD5 of [s] (UTF-8). */
    @JvmStatic
    fun string2Md5(s: String): String =
        MessageDigest.getInstance("MD5").digest(s.toByteArray()).joinToString("") { "%02x".format(it) }
}
