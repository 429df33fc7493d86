package com.briritra.live.utils

import android.content.res.Resources
import android.os.Looper
import android.os.SystemClock
import com.briritra.live.LiveApp
import com.briritra.live.data.MyUserInstance
import com.briritra.live.ui.login.LoginActivity
import java.math.BigDecimal
import java.math.RoundingMode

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

    /** [n] with at most two decimals and no trailing zeros; from 10000 up in 万 (15600 → "1.56w"). */
    @JvmStatic
    fun formatNumber(n: Double): String = formatNumber(BigDecimal.valueOf(n))

    @JvmStatic
    fun formatNumber(n: Float): String = formatNumber(BigDecimal(n.toString()))

    private fun formatNumber(n: BigDecimal): String {
        val wan = n.abs() >= BigDecimal(10000)
        val scaled = (if (wan) n.divide(BigDecimal(10000)) else n).setScale(2, RoundingMode.DOWN)
        return scaled.stripTrailingZeros().toPlainString() + if (wan) "w" else ""
    }

    /** True when a visitor must sign in first: the login page is shown instead (a bet needs an account). */
    @JvmStatic
    fun checkShowDialog(): Boolean {
        if (MyUserInstance.isLogin()) return false
        LoginActivity.startActivity(LiveApp.topActivity ?: LiveApp.context)
        return true
    }

    @JvmStatic
    fun isEmpty(s: CharSequence?): Boolean = s.isNullOrEmpty()

    @JvmStatic
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()

    /** A tablet: the smallest screen side is 600 dp or more. */
    @JvmStatic
    fun isPad(): Boolean = Resources.getSystem().configuration.smallestScreenWidthDp >= 600
}
