package com.briritra.live.ui.liveroom

import android.content.Context
import android.net.ConnectivityManager

object NetWorkUtils {
    /** Whether the device has a connected network. */
    @Suppress("DEPRECATION")
    fun isAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        return manager.activeNetworkInfo?.isConnected == true
    }
}
