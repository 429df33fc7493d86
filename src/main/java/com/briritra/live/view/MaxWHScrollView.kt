/*
 * Caps its height by swapping in an AT_MOST spec of the maximum whenever a positive maximum is
 * set.
 */
package com.briritra.live.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** A ScrollView no taller than its maximum height (0: no limit). */
class MaxWHScrollView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ScrollView(context, attrs) {
    private var maxHeight = 0

    fun setMaxHeight(height: Int) {
        maxHeight = height
        // Remeasures so the new cap applies at once.
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a cap, the parent's height spec is replaced rather than combined.
        val spec = if (maxHeight > 0) MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST) else heightMeasureSpec
        super.onMeasure(widthMeasureSpec, spec)
    }
}
