/*
 * Adapts a fixed list to a ListView: each item's id is its position, and each row is reused or
 * inflated, then filled by bindView.
 */
package com.briritra.live.base

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

/** A ListView adapter over [list]: rows of [getLayoutId], filled by [bindView]. */
abstract class BaseListAdapter<T>(val context: Context, private val list: List<T>) : BaseAdapter() {
    override fun getCount(): Int = list.size

    override fun getItem(position: Int): T = list[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // A recycled row is reused as it is; only a new row is inflated, with the layout for its
        // position, and the ListView attaches it.
        val view = convertView ?: LayoutInflater.from(context).inflate(getLayoutId(position), parent, false)
        bindView(view, position)
        return view
    }

    abstract fun bindView(view: View, position: Int)

    abstract fun getLayoutId(position: Int): Int
}
