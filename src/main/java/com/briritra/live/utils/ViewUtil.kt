package com.briritra.live.utils

import android.content.Context
import android.view.View
import android.view.animation.TranslateAnimation
import android.view.animation.CycleInterpolator
import com.briritra.live.base.activity.WebViewActivity
import com.briritra.live.data.MyUserInstance

object ViewUtil {
    /** Opens the agreement page [type] (1001 privacy policy, 1002 user agreement) of the web site. */
    fun gotoProtocolWebView(ctx: Context, title: String, type: Int) {
        val domain = MyUserInstance.getUserConfig()?.config?.h5_domain ?: return
        ctx.startActivity(WebViewActivity.withIntent(ctx, domain + "protocol/" + type, title))
    }

    /** Shakes [v] sideways, as for a wrong input. */
    fun shake(v: View) {
        v.startAnimation(TranslateAnimation(0f, 10f, 0f, 0f).apply {
            duration = 500
            interpolator = CycleInterpolator(4f)
        })
    }

    fun setGone(vararg views: View?) = views.forEach { it?.visibility = View.GONE }

    /** Hides [views] but keeps their space. */
    fun setInvisible(vararg views: View?) = views.forEach { it?.visibility = View.INVISIBLE }

    fun setVisible(vararg views: View?) = views.forEach { it?.visibility = View.VISIBLE }
}
