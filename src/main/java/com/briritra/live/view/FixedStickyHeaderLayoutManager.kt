package com.briritra.live.view

import android.content.Context
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * A vertical list whose section header stays pinned at the top while its rows scroll under it
 * (pushed up by the next header). The list's adapter tells the sections as a [StickyHeaders].
 */
class FixedStickyHeaderLayoutManager : LinearLayoutManager(null as Context?) {

    interface StickyHeaders {
        /** The position of the header of the section [position] is in, or -1. */
        fun headerPositionOf(position: Int): Int
    }

    private val pin = object : RecyclerView.ItemDecoration() {
        private var holder: RecyclerView.ViewHolder? = null

        override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            val adapter = parent.adapter
            val top = parent.getChildAt(0) ?: return
            val position = parent.getChildAdapterPosition(top)
            if (adapter !is StickyHeaders || position < 0) return
            val header = adapter.headerPositionOf(position)
            if (header < 0) return
            @Suppress("UNCHECKED_CAST")
            val holderAdapter = adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val type = holderAdapter.getItemViewType(header)
            val headerHolder = holder?.takeIf { it.itemViewType == type } ?: holderAdapter.createViewHolder(parent, type).also { holder = it }
            holderAdapter.bindViewHolder(headerHolder, header)
            val headerView = headerHolder.itemView
            val height = headerView.layoutParams?.height ?: 0
            headerView.measure(
                View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY),
                if (height > 0) View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY) else View.MeasureSpec.UNSPECIFIED
            )
            headerView.layout(0, 0, headerView.measuredWidth, headerView.measuredHeight)
            // The next section's header pushes the pinned one up as it arrives.
            var shift = 0f
            for (i in 1 until parent.childCount) {
                val next = parent.getChildAt(i)
                val nextPosition = parent.getChildAdapterPosition(next)
                if (nextPosition >= 0 && adapter.headerPositionOf(nextPosition) == nextPosition && next.top < headerView.measuredHeight) {
                    shift = (next.top - headerView.measuredHeight).toFloat()
                    break
                }
            }
            c.save()
            c.translate(0f, shift)
            headerView.draw(c)
            c.restore()
        }
    }

    override fun onAttachedToWindow(view: RecyclerView) {
        super.onAttachedToWindow(view)
        view.addItemDecoration(pin)
    }

    override fun onDetachedFromWindow(view: RecyclerView, recycler: RecyclerView.Recycler) {
        view.removeItemDecoration(pin)
        super.onDetachedFromWindow(view, recycler)
    }
}
