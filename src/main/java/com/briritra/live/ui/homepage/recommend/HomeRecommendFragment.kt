package com.briritra.live.ui.homepage.recommend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.front.RecommendViewModel
import com.briritra.live.ui.homepage.LiveListFragment
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.extensions.gone
import com.briritra.live.utils.extensions.visible

/**
 * The home tab's first page: a banner of the hottest rooms, the recommended anchors (follow from the
 * row) and then every live room.
 */
class HomeRecommendFragment : LiveListFragment() {
    private val banner by lazy { HomeRecommendBanner(requireContext()) }
    private val anchorAdapter by lazy {
        RecAnchorAdapter(layoutInflater, createViewModel(RecommendViewModel::class.java)).also {
            it.setItemClickListener(this)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        banner.gone()
        binding.content.addView(
            banner, 0, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(120f))
        )
        binding.listAnchor.adapter = anchorAdapter
        return view
    }

    override fun load() {
        super.load()
        request({ NetworkDataSource.getRecommendAnchors() }) { res ->
            val anchors = res.data.orEmpty()
            if (res.succeed()) anchorAdapter.updateData(ArrayList(anchors))
            if (anchors.isEmpty()) binding.llTop.gone() else binding.llTop.visible()
        }
    }

    override fun onRoomsLoaded(rooms: List<LiveBean>) {
        val top = rooms.take(BANNER_SIZE)
        if (top.isEmpty()) banner.gone() else banner.visible()
        banner.setBannerData(top.map { it.thumb.orEmpty() }) { onItemClick(it, top[it]) }
    }

    companion object {
        private const val BANNER_SIZE = 3
    }
}
