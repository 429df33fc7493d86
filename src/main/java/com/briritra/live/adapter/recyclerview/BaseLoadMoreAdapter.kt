/*
 * Forwards each RecyclerView adapter callback to its abstract counterpart, so a subclass makes,
 * fills and counts its rows, with inflater kept for building row views.
 */
package com.briritra.live.adapter.recyclerview

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose subclasses make, bind and count their rows as [VH]. */
abstract class BaseLoadMoreAdapter<VH : RecyclerView.ViewHolder>(protected val inflater: LayoutInflater) :
    RecyclerView.Adapter<VH>() {

    /**
     * parent is typed nullable, but the only caller here passes RecyclerView's non-null parent.
     */
    abstract fun onCreateItemVH(parent: ViewGroup?, viewType: Int): VH

    abstract fun onBindHolder(holder: VH, position: Int)

    abstract fun getItemsCount(): Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = onCreateItemVH(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = onBindHolder(holder, position)

    override fun getItemCount(): Int = getItemsCount()
}
