/*
 * Shows the backpack as pager pages: setData swaps the whole list and redraws, the page count is
 * derived from the list size, and each bind rebuilds a four-column grid from the slice of items on
 * that page, with cells built in code.
 */
package com.briritra.live.ui.liveroom.chat.dialog

import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.base.bean.BackpackBean
import com.briritra.live.utils.DensityUtils
import com.lmjsty.jisutiyu.R

/** The backpack in pages of eight items (four by two) for a ViewPager2; the picked item is marked. */
class BackpackVPAdapter(private val context: Context) : RecyclerView.Adapter<BackpackVPAdapter.PageHolder>() {
    private var items: List<BackpackBean> = emptyList()

    class PageHolder(val grid: GridLayout) : RecyclerView.ViewHolder(grid)

    fun setData(list: List<BackpackBean>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Ceiling division: 8 items give one page, 9 give two, and an empty list gives no pages.
     */
    override fun getItemCount(): Int = (items.size + PAGE_SIZE - 1) / PAGE_SIZE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = PageHolder(GridLayout(context).apply {
        columnCount = 4
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    })

    override fun onBindViewHolder(holder: PageHolder, position: Int) {
        // A recycled page still holds the cells of the page it last showed, so they are removed
        // before the new slice is added.
        holder.grid.removeAllViews()
        // Each cell is a quarter of the screen width, matching the four columns; the grid's own
        // width is not consulted.
        val cell = context.resources.displayMetrics.widthPixels / 4
        // For page 1 with 11 items this drops 8 and takes 3, so the last page can be partly
        // filled.
        items.drop(position * PAGE_SIZE).take(PAGE_SIZE).forEach { item ->
            holder.grid.addView(LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                minimumHeight = DensityUtils.dp2px(64f)
                layoutParams = GridLayout.LayoutParams().apply { width = cell }
                // Only the checked item gets the grey background; cells are new on every bind, so
                // no old background carries over.
                if (item.checked) setBackgroundResource(R.color.color_F0F0F0)
                addView(TextView(context).apply { text = item.name })
                // A null quantity shows as x0.
                addView(TextView(context).apply { text = "x${item.quantity ?: 0}" })
            })
        }
    }

    companion object {
        const val PAGE_SIZE = 8
    }
}
