package com.briritra.live.utils

import android.view.View

/** Sets how opaque a view's background is, leaving its content as it is. */
class ViewAlphaUtil private constructor() {
    /** [alpha] 0 (no background) to 1 (the background as drawn). */
    fun setAlpha(view: View, alpha: Float) {
        view.background?.mutate()?.alpha = (alpha.coerceIn(0f, 1f) * 255).toInt()
    }

    companion object {
        private val instance = ViewAlphaUtil()

        @JvmStatic
        fun getInstance() = instance
    }
}
