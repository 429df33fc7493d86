/*
 * Builds the mall: the activity adds two tabs and puts a new fragment in place on each selection,
 * the goods fragment loads banners and goods and buys after a confirmation, and the history
 * fragment loads past orders. Both lists use RecordAdapter, which turns each item into three
 * texts, and both end their load on the loading view, whose retry repeats the load. Prices arrive
 * in cents and are divided by 100 for display.
 */
package com.briritra.live.ui.mall

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.briritra.live.base.AbsVBActivity
import com.briritra.live.base.AbsVBFragment
import com.briritra.live.base.activity.WebViewActivity
import com.briritra.live.databinding.ActivityMallBinding
import com.briritra.live.databinding.FragmentMallHistoryLayoutBinding
import com.briritra.live.databinding.FragmentMallLayoutBinding
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.dialog.ConfirmDialog
import com.briritra.live.ui.my.RecordAdapter
import com.briritra.live.ui.my.showResult
import com.briritra.live.utils.AmountFormatter
import com.briritra.live.utils.ToastUtils
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import com.google.android.material.tabs.TabLayout
import com.lmjsty.jisutiyu.R

/**
 * A banner image and the page opened when it is tapped.
 */
class MallBanner {
    var image: String? = null
    var url: String? = null
}

/** Goods sold for [price] gold (cents). */
class MallGoods {
    var id: Int = 0
    var name: String? = null
    var price: Long = 0
}

class MallBean {
    var banners: List<MallBanner>? = null
    var goods: List<MallGoods>? = null
}

/** A purchase: [name] for [price] gold (cents) at [time]. */
class MallOrderBean {
    var name: String? = null
    var price: Long = 0
    var time: String? = null
}

/** The mall: goods bought with gold, and the user's purchases, under two tabs. */
class ActivityMall : AbsVBActivity<ActivityMallBinding>() {
    companion object {
        fun start(context: Context) = context.startActivity(Intent(context, ActivityMall::class.java))
    }

    override fun wrapWithTitleBar() = mTitlebarHelper.setDefaultImgBgStyle(this, "商城")

    override fun initView() {
        // The listener is added before the tabs, so adding the first tab, which selects it,
        // already shows the goods page.
        mBinding.tlMall.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Position 0 is the goods, any other the history; a new fragment each time means
                // switching tabs loads it again.
                val page = if (tab.position == 0) MallFragment() else MallHistoryFragment()
                // Committed at once and allowing state loss, so the swap happens immediately even
                // after the state was saved.
                supportFragmentManager.beginTransaction().replace(R.id.flMall, page).commitNowAllowingStateLoss()
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        mBinding.tlMall.addTab(mBinding.tlMall.newTab().setText("商城"))
        mBinding.tlMall.addTab(mBinding.tlMall.newTab().setText("购买记录"))
    }
}

/** The goods on sale with the mall's banners; a tap on goods buys them after a confirmation. */
class MallFragment : AbsVBFragment<FragmentMallLayoutBinding>() {
    /**
     * Each goods row shows name, price and the buy label; a price of 1250 cents is formatted as
     * 12.5 gold.
     */
    private val adapter = RecordAdapter<MallGoods> { Triple(it.name, AmountFormatter.format(it.price / 100f) + "金币", "购买") }

    override fun onViewInflated(view: View) {
        mViewBinding.rvRecommendHot.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvRecommendHot.adapter = adapter
        // A tap opens a confirmation for the goods in that row; nothing is bought until it is
        // confirmed.
        adapter.setOnItemClickListener { _, _, position -> confirmBuy(adapter.getItem(position)) }
        mViewBinding.loadingView.setRetryTask { load() }
        load()
    }

    private fun load() {
        // Shows loading on every load, the first and each retry.
        mViewBinding.loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOADING)
        request({ NetworkDataSource.getMallGoods() }) { res ->
            val banners = res.data?.banners.orEmpty()
            // The banner card is hidden when the answer has no banners.
            mViewBinding.cdAd.visibility = if (banners.isEmpty()) View.GONE else View.VISIBLE
            // Each banner opens its own url in the web page; a missing image or url becomes an
            // empty string.
            mViewBinding.xbAd.setBannerData(banners.map { it.image.orEmpty() }) { i ->
                startActivity(WebViewActivity.withIntent(requireContext(), banners[i].url.orEmpty(), "商城"))
            }
            adapter.setList(res.data?.goods)
            // The request outcome and whether the list ended empty choose the loading view's final
            // state.
            mViewBinding.loadingView.showResult(res.succeed(), adapter.data.isEmpty())
        }
    }

    private fun confirmBuy(goods: MallGoods) {
        ConfirmDialog(requireContext()).setTitle("购买")
            .setMessage("花费${AmountFormatter.format(goods.price / 100f)}金币购买${goods.name}？")
            .setConfirmListener {
                it.dismiss()
                // The dialog closes before the request; the toast appears only when
                // successOrGoToLogin reports success.
                request({ NetworkDataSource.buyGoods(goods.id) }) { res ->
                    if (res.successOrGoToLogin()) ToastUtils.show("购买成功")
                }
            }.build().reshow()
    }
}

/** The user's purchases, newest first. */
class MallHistoryFragment : AbsVBFragment<FragmentMallHistoryLayoutBinding>() {
    /**
     * Each order row shows name, time and the price in gold.
     */
    private val adapter = RecordAdapter<MallOrderBean> { Triple(it.name, it.time, AmountFormatter.format(it.price / 100f) + "金币") }

    override fun onViewInflated(view: View) {
        mViewBinding.rvRecommendHot.layoutManager = LinearLayoutManager(requireContext())
        mViewBinding.rvRecommendHot.adapter = adapter
        mViewBinding.loadingView.setRetryTask { load() }
        load()
    }

    private fun load() {
        mViewBinding.loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOADING)
        request({ NetworkDataSource.getMallOrders() }) { res ->
            adapter.setList(res.data)
            mViewBinding.loadingView.showResult(res.succeed(), adapter.data.isEmpty())
        }
    }
}
