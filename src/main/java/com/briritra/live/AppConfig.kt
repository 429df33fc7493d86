package com.briritra.live

import android.content.pm.ApplicationInfo
import com.briritra.live.utils.KvUtils
import java.util.UUID

object AppConfig {
    /** True in a debuggable build (the manifest's android:debuggable). */
    val isDebug: Boolean
        get() = LiveApp.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** Debug tools (such as the server switch in settings) show in a debuggable build. */
    val isDebugMode: Boolean
        get() = isDebug

    /** A development build: the debuggable one. */
    val isDev: Boolean
        get() = isDebug

    @JvmField
    val versionCode: Int = LiveApp.context.packageManager
        .getPackageInfo(LiveApp.context.packageName, 0).versionCode

    /** This install's id: made once, then kept (KV "device_id"). */
    fun deviceId(): String = KvUtils.decodeString("device_id").ifEmpty {
        UUID.randomUUID().toString().replace("-", "").also { KvUtils.put("device_id", it) }
    }
}
