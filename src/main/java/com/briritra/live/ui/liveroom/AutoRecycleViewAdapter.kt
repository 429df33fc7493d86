package com.briritra.live.ui.liveroom

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.databinding.ItemCastDeviceBinding
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.lmjsty.jisutiyu.R

/**
 * The cast picker's receivers, kept in [list] (the caller's own list). The playing receiver is
 * named by its port as a string; its row shows it and a stop button.
 */
class AutoRecycleViewAdapter(private val list: MutableList<LelinkServiceInfo>) :
    RecyclerView.Adapter<AutoRecycleViewAdapter.VH>() {

    interface OnClickListener {
        fun onViewClick(index: Int, lelinkinfo: LelinkServiceInfo, loading: ImageView)
    }

    interface OnClickItemListener {
        fun onItemClick(device: LelinkServiceInfo, loading: ImageView)
    }

    class VH(val binding: ItemCastDeviceBinding) : RecyclerView.ViewHolder(binding.root)

    private var playingName: String? = null
    private var clickListener: OnClickListener? = null
    private var itemClickListener: OnClickItemListener? = null

    fun setClickListener(listener: OnClickListener) {
        clickListener = listener
    }

    fun setItemClickListener(listener: OnClickItemListener) {
        itemClickListener = listener
    }

    fun setPlay(name: String) {
        playingName = name
        notifyDataSetChanged()
    }

    fun closePlay(name: String) {
        if (playingName == name) playingName = null
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VH(ItemCastDeviceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: VH, position: Int) {
        val info = list[position]
        val binding = holder.binding
        val playing = info.port.toString() == playingName
        binding.tvName.text = if (playing) info.name + " · " + binding.root.context.getString(R.string.cast_playing) else info.name
        binding.tvStop.visibility = if (playing) android.view.View.VISIBLE else android.view.View.GONE
        binding.root.setOnClickListener { itemClickListener?.onItemClick(info, binding.ivLoading) }
        binding.tvStop.setOnClickListener { clickListener?.onViewClick(holder.bindingAdapterPosition, info, binding.ivLoading) }
    }

    override fun getItemCount() = list.size
}
