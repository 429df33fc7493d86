/*
 * Places items in adapter order along rows, wrapping when the next item would cross the right
 * padding, and shifts every row up by the current scroll offset. Each layout pass attaches and
 * measures all items, not just the visible ones, and records the total content height.
 * `scrollVerticallyBy` then clamps scrolling to that height, and `setScrollByVertical` decides
 * whether vertical scrolling is allowed at all.
 */
package com.briritra.live.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** Lays items out left to right, starting a new line when one is full (tags, history chips). */
class FlowLayoutManager : RecyclerView.LayoutManager() {
    private var scrollByVertical = true
    /**
     * Pixels scrolled down from the top, kept between 0 and `contentHeight - height`.
     */
    private var offset = 0
    private var contentHeight = 0

    /** False keeps the lines from scrolling (the list shows at its full height). */
    fun setScrollByVertical(scroll: Boolean) {
        scrollByVertical = scroll
    }

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

    override fun isAutoMeasureEnabled() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Every pass rebuilds all rows from scrap, so each item ends up attached whether it is on
        // screen or not.
        detachAndScrapAttachedViews(recycler)
        var x = paddingLeft
        var y = paddingTop
        var lineHeight = 0
        for (i in 0 until itemCount) {
            val v = recycler.getViewForPosition(i)
            addView(v)
            measureChildWithMargins(v, 0, 0)
            val w = getDecoratedMeasuredWidth(v)
            val h = getDecoratedMeasuredHeight(v)
            // A line wraps only when the item would overflow and is not the first on its line, so
            // an item wider than the list sits alone on its own line. Example: width 300, no
            // padding, items 120 wide: the third starts at x=240, 240+120 > 300, so it wraps to
            // x=0 one line lower.
            if (x + w > width - paddingRight && x > paddingLeft) {
                x = paddingLeft
                y += lineHeight
                lineHeight = 0
            }
            // Subtracting the offset keeps the current scroll position across relayouts.
            layoutDecorated(v, x, y - offset, x + w, y + h - offset)
            x += w
            lineHeight = maxOf(lineHeight, h)
        }
        contentHeight = y + lineHeight + paddingBottom
    }

    override fun canScrollVertically() = scrollByVertical

    override fun scrollVerticallyBy(dy: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        // Clamps so the list never scrolls above the top or past the bottom. Example:
        // contentHeight 1000, height 400, offset 500: a dy of 200 is cut to 100.
        val scrolled = dy.coerceIn(-offset, maxOf(0, contentHeight - height - offset))
        offset += scrolled
        offsetChildrenVertical(-scrolled)
        return scrolled
    }
}
