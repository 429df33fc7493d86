package com.briritra.live.ui.homepage.search

import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import com.briritra.live.base.AbsVBActivity
import com.briritra.live.databinding.ActivitySearchBinding
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.front.listener.LiveItemClickListener
import com.briritra.live.ui.homepage.LiveListAdapter
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.homepage.openLiveRoom
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.extensions.visible
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import com.lmjsty.jisutiyu.R

/** Finds live rooms by anchor name or title; a found room opens on a tap. */
class SearchActivity : AbsVBActivity<ActivitySearchBinding>(), LiveItemClickListener {
    private val resultAdapter = LiveListAdapter()

    override fun initView() {
        mBinding.ivBack.setOnClickListener { finish() }
        mBinding.rvResult.layoutManager = GridLayoutManager(this, 2)
        mBinding.rvResult.adapter = resultAdapter
        resultAdapter.setOnItemClickListener { _, _, position -> onItemClick(position, resultAdapter.getItem(position)) }
        mBinding.loadingView.setEmptyRes(R.mipmap.ic_empty_live, R.string.empty_live)
        mBinding.loadingView.setRetryTask { search() }
        mBinding.tvSearch.setOnClickListener { search() }
        mBinding.etSearch.setOnEditorActionListener { _, actionId, _ ->
            (actionId == EditorInfo.IME_ACTION_SEARCH).also { if (it) search() }
        }
    }

    private fun search() {
        val key = mBinding.etSearch.text.toString().trim()
        if (key.isEmpty()) {
            ToastUtils.show("搜索内容不能为空")
            return
        }
        mBinding.loadingView.visible()
        mBinding.loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOADING)
        request({ NetworkDataSource.searchLive(key) }) { res ->
            resultAdapter.setList(if (res.succeed()) res.data else null)
            mBinding.loadingView.setStatus(
                when {
                    !res.succeed() -> GlobalLoadingStatusView.STATUS_LOAD_FAILED
                    resultAdapter.hasData() -> GlobalLoadingStatusView.STATUS_LOAD_SUCCESS
                    else -> GlobalLoadingStatusView.STATUS_EMPTY_DATA
                }
            )
        }
    }

    override fun onItemClick(position: Int, bean: LiveBean) = openLiveRoom(this, bean)
}
