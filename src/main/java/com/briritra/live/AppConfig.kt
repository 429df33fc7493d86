package com.briritra.live

import android.content.pm.ApplicationInfo

object AppConfig {
    /** True in a debuggable build (the manifest's android:debuggable). */
    val isDebug: Boolean
        get() = LiveApp.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Debug tools (such as the server switch in settings) show in a debuggable build. */
    val isDebugMode: Boolean
        get() = isDebug

    @JvmField
    val versionCode: Int = LiveApp.context.packageManager
        .getPackageInfo(LiveApp.context.packageName, 0).versionCode
}
