/*
 * Draws a row of page markers for a MagicIndicator. The setters store the colours and count,
 * refresh re-measures and redraws, and onPageSelected moves the wide bar. The setters do not
 * redraw, so call refresh or notifyDataSetChanged after them.
 */
package com.briritra.live.base.navigator.ext.navigator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import com.briritra.live.utils.DensityUtils
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/** Page dots for a pager: a dot per page, the current page drawn as a wider rounded bar. */
class ScaleCircleAndRectNavigator(context: Context) : View(context), IPagerNavigator {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = DensityUtils.dp2px(3f).toFloat()
    private val spacing = DensityUtils.dp2px(6f).toFloat()
    private var normalColor = 0
    private var selectedColor = 0
    private var circleCount = 0
    private var current = 0

    fun setNormalCircleColor(color: Int) {
        normalColor = color
    }

    fun setSelectedCircleColor(color: Int) {
        selectedColor = color
    }

    fun setCircleCount(count: Int) {
        circleCount = count
    }

    fun refresh() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Each marker takes 2r, each gap takes spacing, plus 4r for the current bar's extra width.
        // With 3 pages, r = 3dp and spacing = 6dp: 18 + 12 + 12 = 42dp, exactly what onDraw fills.
        // With 0 pages, coerceAtLeast keeps the gap count from going negative, leaving a 4r-wide
        // view.
        val width = (circleCount * 2 * radius + (circleCount - 1).coerceAtLeast(0) * spacing + 4 * radius).toInt()
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize((2 * radius).toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        var left = 0f
        for (i in 0 until circleCount) {
            // The corner radius equals radius, so a 2r square draws as a circle and the 6r bar as
            // a capsule.
            val width = if (i == current) 6 * radius else 2 * radius
            paint.color = if (i == current) selectedColor else normalColor
            canvas.drawRoundRect(RectF(left, 0f, left + width, 2 * radius), radius, radius, paint)
            left += width + spacing
        }
    }

    override fun onPageSelected(position: Int) {
        // Only redraws, because the total width does not depend on which page is current; a
        // position outside 0 until circleCount leaves every marker a dot.
        current = position
        invalidate()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onAttachToMagicIndicator() {}

    override fun onDetachFromMagicIndicator() {}

    override fun notifyDataSetChanged() = refresh()
}
