package com.briritra.live.ui.homepage

import android.content.Context
import android.os.Bundle
import com.briritra.live.ui.liveroom.LiveRoomActivityV2
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.briritra.live.base.BaseFragment2
import com.briritra.live.databinding.FragmentLiveListBinding
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.front.bean.LiveCategoryBean
import com.briritra.live.ui.front.listener.LiveItemClickListener
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.utils.extensions.gone
import com.briritra.live.utils.refresh.RefreshHelper
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import com.lmjsty.jisutiyu.R

/** The live rooms of one category (from [getBundle]; none: all rooms), two a row, pulled to refresh. */
open class LiveListFragment : BaseFragment2(), LiveItemClickListener {
    lateinit var binding: FragmentLiveListBinding
    lateinit var refreshHelper: RefreshHelper
    val liveAdapter = LiveListAdapter()

    private val category: Int
        get() = (arguments?.getSerializable(KEY_CATEGORY) as? LiveCategoryBean)?.category ?: 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentLiveListBinding.inflate(inflater, container, false)
        binding.llTop.gone()
        binding.rvList.layoutManager = GridLayoutManager(context, 2)
        binding.rvList.adapter = liveAdapter
        liveAdapter.setOnItemClickListener { _, _, position -> onItemClick(position, liveAdapter.getItem(position)) }
        binding.loadingView.setEmptyRes(R.mipmap.ic_empty_live, R.string.empty_live)
        binding.loadingView.setRetryTask { refreshHelper.startRefresh() }
        refreshHelper = RefreshHelper.of(binding.nsv, enableLoadMore = false)
        refreshHelper.setRefreshListener { load() }
        load()
        return refreshHelper.getWrappedView()
    }

    /** Loads the rooms; while there are none the loading view tells loading, then empty or failed. */
    open fun load() {
        if (!liveAdapter.hasData()) binding.loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOADING)
        request({ NetworkDataSource.getLiveList(category) }) { res ->
            refreshHelper.finishRefresh(res.succeed())
            if (res.succeed()) {
                liveAdapter.setList(res.data.orEmpty())
                onRoomsLoaded(liveAdapter.data)
            }
            binding.loadingView.setStatus(
                when {
                    liveAdapter.hasData() -> GlobalLoadingStatusView.STATUS_LOAD_SUCCESS
                    res.succeed() -> GlobalLoadingStatusView.STATUS_EMPTY_DATA
                    else -> GlobalLoadingStatusView.STATUS_LOAD_FAILED
                }
            )
        }
    }

    open fun onRoomsLoaded(rooms: List<LiveBean>) {}

    override fun onItemClick(position: Int, bean: LiveBean) = openLiveRoom(requireContext(), bean)

    companion object {
        private const val KEY_CATEGORY = "category"

        fun getBundle(bean: LiveCategoryBean): Bundle = Bundle().apply { putSerializable(KEY_CATEGORY, bean) }
    }
}

/** Opens the live room of [bean] (its ticket first, for a priced room). */
fun openLiveRoom(context: Context, bean: LiveBean) = LiveRoomActivityV2.start(context, bean)
