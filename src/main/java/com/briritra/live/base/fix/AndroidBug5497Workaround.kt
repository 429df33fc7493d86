package com.briritra.live.base.fix

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.briritra.live.base.EventBusHelper

/**
 * Android issue 5497: a window that lays out under the status bar is not resized for the soft
 * keyboard. After each layout the content's height is fitted to the visible part of the window, so
 * inputs stay above the keyboard. [fullScreen]: the content starts at the top of the screen.
 */
class AndroidBug5497Workaround private constructor(activity: Activity, private val fullScreen: Boolean) {
    private val child: View = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
    private val originalHeight = child.layoutParams.height
    private var usableHeightPrevious = 0
    private var keyboardShown = false
    private val listener = ViewTreeObserver.OnGlobalLayoutListener { possiblyResizeChildOfContent() }

    init {
        child.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }

    private fun possiblyResizeChildOfContent() {
        val r = Rect()
        child.getWindowVisibleDisplayFrame(r)
        val usableHeightNow = if (fullScreen) r.bottom else r.bottom - r.top
        if (usableHeightNow == usableHeightPrevious) return
        usableHeightPrevious = usableHeightNow
        val heightSansKeyboard = child.rootView.height
        val shown = heightSansKeyboard - usableHeightNow > heightSansKeyboard / 4
        if (shown != keyboardShown) {
            keyboardShown = shown
            EventBusHelper.post(BeforeKeyboardToggleEvent(shown))
        }
        child.layoutParams.height = if (shown) usableHeightNow else originalHeight
        child.requestLayout()
    }

    fun release() {
        child.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        child.layoutParams.height = originalHeight
    }

    companion object {
        @JvmStatic
        fun assistActivity(activity: Activity, fullScreen: Boolean) = AndroidBug5497Workaround(activity, fullScreen)
    }
}
