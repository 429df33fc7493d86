package com.briritra.live.ui.liveroom

import android.content.Context
import android.graphics.PixelFormat
import android.view.Gravity
import android.view.WindowManager
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.utils.DensityUtils
import com.tencent.rtmp.TXVodPlayer
import com.tencent.rtmp.ui.TXCloudVideoView

/**
 * The room's stream in a small window over other apps (needs the overlay permission): it plays
 * [liveBean]'s stream from the moment it is made until [hide].
 */
class FloatPlayerWindow(context: Context, liveBean: LiveBean) {
    private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    private val view = TXCloudVideoView(context.applicationContext)
    private val player = TXVodPlayer(context)

    init {
        val params = WindowManager.LayoutParams(
            DensityUtils.dp2px(200f), DensityUtils.dp2px(112f),
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT
        ).apply { gravity = Gravity.END or Gravity.BOTTOM }
        windowManager.addView(view, params)
        player.setPlayerView(view)
        player.startPlay(liveBean.pull_url)
        shown = this
    }

    fun hide() {
        player.stopPlay(true)
        if (view.parent != null) windowManager.removeView(view)
        if (shown === this) shown = null
    }

    companion object {
        internal var shown: FloatPlayerWindow? = null
    }
}

/** Hides the floating player window, if one is shown. */
fun hideFloatView() {
    FloatPlayerWindow.shown?.hide()
}
