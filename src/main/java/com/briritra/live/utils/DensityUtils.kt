package com.briritra.live.utils

import android.content.res.Resources
import android.os.Looper
import android.os.SystemClock

object DensityUtils {
    private var lastClickTime: Long? = null

    @JvmStatic
    fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

    @JvmStatic
    fun dpToPx(dp: Float): Int = dp2px(dp)

    @JvmStatic
    fun toPx(dp: Float): Int = dp2px(dp)

    /** True for a second click within 500 ms of the last one that passed. */
    @JvmStatic
    fun isFastClick(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickTime?.let { now - it in 0 until 500 } == true) return true
        lastClickTime = now
        return false
    }

    @JvmStatic
    fun isFastDoubleClick(): Boolean = isFastClick()

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
