/*
 * Follows a gesture in raw screen coordinates. Once a move passes 8px on either axis the gesture
 * becomes a drag, moving the view by each delta clamped inside its parent. A release without a
 * drag performs a click. Every event is consumed.
 */
package com.briritra.live.view.floatview

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

/** A floating button the user can drag about inside its parent; a tap without a drag clicks it. */
class DragFloatActionButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatImageView(context, attrs) {
    private var lastX = 0f
    private var lastY = 0f
    /**
     * Once set, it stays true until the next ACTION_DOWN.
     */
    private var dragged = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val parent = parent as? View ?: return super.onTouchEvent(event)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Raw coordinates are used because the view itself moves under the finger.
                lastX = event.rawX
                lastY = event.rawY
                dragged = false
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX - lastX
                val dy = event.rawY - lastY
                // Small moves are not consumed, so they add up until one axis passes 8px; after
                // that, every move follows the finger.
                if (dragged || abs(dx) > 8 || abs(dy) > 8) {
                    dragged = true
                    // `coerceAtLeast(0f)` keeps the range valid when the view is wider than its
                    // parent, where `coerceIn` would otherwise get a maximum below its minimum.
                    x = (x + dx).coerceIn(0f, (parent.width - width).toFloat().coerceAtLeast(0f))
                    y = (y + dy).coerceIn(0f, (parent.height - height).toFloat().coerceAtLeast(0f))
                    lastX = event.rawX
                    lastY = event.rawY
                }
            }
            MotionEvent.ACTION_UP -> if (!dragged) performClick()
        }
        // Claiming every event keeps the rest of the gesture coming to this view.
        return true
    }

    override fun performClick(): Boolean = super.performClick()
}
