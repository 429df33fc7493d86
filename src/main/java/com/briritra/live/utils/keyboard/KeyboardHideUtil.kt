package com.briritra.live.utils.keyboard

import android.app.Activity
import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

/** Hides the soft keyboard when a touch lands outside the focused text field of a screen. */
object KeyboardHideUtil {
    fun init(activity: Activity) {
        val content = activity.findViewById<View>(android.R.id.content)
        content.setOnTouchListener { _, event ->
            val focused = activity.currentFocus
            if (event.action == MotionEvent.ACTION_DOWN && focused is EditText) {
                val bounds = Rect().also { focused.getGlobalVisibleRect(it) }
                if (!bounds.contains(event.rawX.toInt(), event.rawY.toInt())) KeyboardUtil.hideKeyboard(focused.windowToken)
            }
            false
        }
    }
}
