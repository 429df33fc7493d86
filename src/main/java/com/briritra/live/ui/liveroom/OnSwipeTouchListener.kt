package com.briritra.live.ui.liveroom

import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

/** Reports a horizontal swipe over a view: a fling wider than it is high, of 100 px or more. */
open class OnSwipeTouchListener(context: Context) : View.OnTouchListener {
    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDown(e: MotionEvent) = true

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            val dx = e2.x - (e1?.x ?: return false)
            val dy = e2.y - e1.y
            if (abs(dx) <= abs(dy) || abs(dx) < 100) return false
            if (dx > 0) onSwipeRight() else onSwipeLeft()
            return true
        }
    })

    override fun onTouch(v: View?, event: MotionEvent?): Boolean =
        event != null && detector.onTouchEvent(event)

    open fun onSwipeRight() {}

    open fun onSwipeLeft() {}
}
