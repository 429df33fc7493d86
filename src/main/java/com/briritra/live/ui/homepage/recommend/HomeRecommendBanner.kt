package com.briritra.live.ui.homepage.recommend

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.briritra.live.databinding.XbannerItemImageBinding
import com.briritra.live.extend.loadIntoWithHolder
import com.lmjsty.jisutiyu.R

/** A banner of pictures turned sideways; a tap on one reports its position. */
class HomeRecommendBanner @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private val pager = ViewPager2(context)
    private var images: List<String> = emptyList()
    private var onClick: ((Int) -> Unit)? = null

    init {
        addView(pager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        pager.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val binding = XbannerItemImageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return object : RecyclerView.ViewHolder(binding.root) {}
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                XbannerItemImageBinding.bind(holder.itemView).root.apply {
                    loadIntoWithHolder(images[position], R.mipmap.place_holder)
                    setOnClickListener { onClick?.invoke(holder.bindingAdapterPosition) }
                }
            }

            override fun getItemCount(): Int = images.size
        }
    }

    /** Shows [images] (URLs) from the first; [onClick] gets the position of a tapped one. */
    fun setBannerData(images: List<String>, onClick: (Int) -> Unit) {
        this.images = images
        this.onClick = onClick
        pager.adapter?.notifyDataSetChanged()
        pager.setCurrentItem(0, false)
    }
}
