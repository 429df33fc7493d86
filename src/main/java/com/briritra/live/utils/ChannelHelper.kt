package com.briritra.live.utils

import android.content.pm.PackageManager
import com.briritra.live.LiveApp

/** The app's distribution channel, from the manifest's CHANNEL meta-data. */
class ChannelHelper {
    companion object {
        val channel: String by lazy {
            val info = LiveApp.context.packageManager
                .getApplicationInfo(LiveApp.context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.getString("CHANNEL").orEmpty()
        }

        fun isOfficial(): Boolean = channel == "official"

        fun isGoogleChannel(): Boolean = channel == "google"
    }
}
