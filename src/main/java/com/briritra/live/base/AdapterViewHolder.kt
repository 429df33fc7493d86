package com.briritra.live.base

import android.util.SparseArray
import android.view.View

/** Remembers a list row's child views in the row's tag, so they are looked up once. */
object AdapterViewHolder {
    @JvmStatic
    fun <T : View> findView(convertView: View, id: Int): T? {
        @Suppress("UNCHECKED_CAST")
        val holder = convertView.tag as? SparseArray<View> ?: SparseArray<View>().also { convertView.tag = it }
        @Suppress("UNCHECKED_CAST")
        return (holder.get(id) ?: convertView.findViewById<View>(id)?.also { holder.put(id, it) }) as T?
    }
}
