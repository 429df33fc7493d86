/*
 * Binds anchor entries into RecyclerView rows that show a labelled nickname, an avatar and a check
 * button. The caller supplies the data through setAnchors and the listener through
 * setOnItemClickListener or the public property. A tap on a row's check view passes that row's
 * entry to the listener.
 */
package com.briritra.live.ui.preview.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.briritra.live.databinding.ItemAnchorListBinding
import com.briritra.live.extend.loadIntoWithHolder
import com.briritra.live.ui.preview.AnchorListItem

import com.lmjsty.jisutiyu.R

import me.jessyan.autosize.utils.AutoSizeUtils

import java.util.ArrayList

class AnchorListAdapter(private var mLayoutInflater: LayoutInflater) : RecyclerView.Adapter<AnchorListAdapter.ItemViewHolder>() {
    private var mAnchors: List<AnchorListItem> = ArrayList(0)
    var clickListener: OnClickListener? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The flag is true only for the final index, and bind gives that row a wider start margin.
        holder.bind(mAnchors[position], position == mAnchors.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemAnchorListBinding.inflate(mLayoutInflater, parent, false)
        return ItemViewHolder(binding)
    }

    fun setAnchors(anchors: List<AnchorListItem>) {
        // This only swaps the list reference and issues no change notification itself.
        mAnchors = anchors
    }

    fun setOnItemClickListener(listener: OnClickListener) {
        clickListener = listener
    }

    override fun getItemCount(): Int {
        return mAnchors.size
    }

    inner class ItemViewHolder(private val binding: ItemAnchorListBinding) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(anchor: AnchorListItem, isLast: Boolean) {
            // The cast assumes the parent gives rows margin-capable layout params. Assigning the
            // params back applies the new margin. For example, the last row gets 12pt and every
            // other row 10pt, each converted to pixels.
            val params = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart =
                AutoSizeUtils.pt2px(binding.root.context, if (isLast) 12f else 10f)
            binding.root.layoutParams = params
            binding.tvAnchorName.text = "主播: ${anchor.nickname}"
            binding.ivAvatar.loadIntoWithHolder(anchor.avatar, R.mipmap.avatar_default)
            // The listener is read at click time, so a listener set after binding still receives
            // the tap.
            binding.tvCheck.setOnClickListener { clickListener?.onClick(anchor) }
        }
    }

    interface OnClickListener {
        fun onClick(anchor: AnchorListItem)
    }
}
