package com.briritra.live.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.utils.DensityUtils
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView

/**
 * One row under the list [content] telling its state: loading until this adapter is first
 * notified (the list has come), then "no data" while [content] has no rows, else nothing (the
 * row is flat: its count stays 1, as adapters joined in a ConcatAdapter read counts on notify).
 */
class LoadingRecyclerAdapter(private val content: RecyclerView.Adapter<*>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var loaded = false

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                loaded = true
            }
        })
    }

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = GlobalLoadingStatusView(parent.context)
        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(240f))
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView as GlobalLoadingStatusView
        val hidden = loaded && content.itemCount > 0
        view.layoutParams.height = if (hidden) 0 else DensityUtils.dp2px(240f)
        view.setStatus(
            when {
                hidden -> GlobalLoadingStatusView.STATUS_LOAD_SUCCESS
                loaded -> GlobalLoadingStatusView.STATUS_EMPTY_DATA
                else -> GlobalLoadingStatusView.STATUS_LOADING
            }
        )
    }
}
