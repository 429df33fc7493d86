/*
 * Shows a tab strip above a ViewPager2 of MatchListFragment pages, one page per match category. It
 * uses the focus category list when sportId is 999 and the regular list otherwise. onViewInflated
 * builds the pages and custom tab views, then starts observing the view model's favorite count,
 * while the tab callbacks restyle those views and track currIdx. The favorite tab is taken to be
 * the last entry of the active list, so setFavoriteNum, isFavoriteTab and showFavoriteTab all
 * index by size minus one. The badge count comes from the view model, from FavoriteChanged events
 * and from LogoutEvent.
 */
package com.briritra.live.ui.schedule.fragment

import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lmjsty.jisutiyu.R
import com.briritra.live.adapter.viewpager.FragmentPagerItems
import com.briritra.live.adapter.viewpager.Pager2FragmentAdapter
import com.briritra.live.base.AbsVBFragment
import com.briritra.live.base.EventBusHelper
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.FragmentScheduleCategoryBinding
import com.briritra.live.databinding.ItemSportStatuTabBinding
import com.briritra.live.ui.schedule.HideFilter
import com.briritra.live.ui.schedule.ScheduleFragment
import com.briritra.live.ui.schedule.bean.MatchTabCategory
import com.briritra.live.ui.schedule.vm.MatchScheduleVM
import com.briritra.live.ui.settings.LogoutEvent
import org.greenrobot.eventbus.Subscribe

/**
 * 比赛列表父fragment
 */
class MatchCategoryFragment : AbsVBFragment<FragmentScheduleCategoryBinding>(),
    TabLayout.OnTabSelectedListener {

    /**
     * Array order sets page and tab order, and the last entry is treated as the favorite tab.
     */
    val categoryTips: Array<MatchTabCategory> = MatchTabCategory.getCategoryList()
    val categoryTipsFocus: Array<MatchTabCategory> = MatchTabCategory.getCategoryListFocus()

    val sportId by lazy { requireArguments().getInt("sport_id", 0) }
    val viewModel by lazy { MatchScheduleVM() }
    /**
     * The value -1 means nothing is selected yet, so the first onTabSelected call always passes
     * the same-position check.
     */
    var currIdx = -1

    //是否完成了初始化
    var isViewInflated: Boolean = false

    //完成初始化后 延迟跳转 我的收藏
    var delayJumpToFavorite: Boolean = false

    /**
     * Returns quietly when the tab does not exist yet, for example before the mediator has
     * attached. It reads the binding back from the tag stored on the custom view, and caps the
     * text so 150 shows as "99+" and 7 shows as "7".
     */
    private fun setFavoriteNum(num: Int) {
        val tab = if (sportId == 999) {
            mViewBinding.tab.getTabAt(categoryTipsFocus.size - 1)
        } else {
            mViewBinding.tab.getTabAt(categoryTips.size - 1)
        } ?: return

        val tabBinding = tab.customView?.tag
        if (tabBinding is ItemSportStatuTabBinding) {
            if (num > 99) {
                tabBinding.tvDot.text = "99+"
            } else {
                tabBinding.tvDot.text = "" + num
            }
        }
    }

    /**
     * Stays false until onTabSelected has stored a position, because currIdx starts at -1.
     */
    fun isFavoriteTab(): Boolean {
        val lastIndex = if (sportId == 999) {
            categoryTipsFocus.size - 1
        } else {
            categoryTips.size - 1
        }
        return (currIdx == lastIndex)
    }

    override fun onDestroy() {
        super.onDestroy()
        // This pairs with the register call in onViewInflated.
        EventBusHelper.unregister(this)
    }

    @Subscribe
    fun onFavoriteChanged(changed: FavoriteChanged) {
        // Each instance handles only events for its own sportId.
        if (changed.sportId == sportId) {
            setFavoriteNum(changed.favoriteCount)
        }
    }

    override fun onResume() {
        super.onResume()
        // The count only refreshes for a logged-in user; the result reaches the badge through the
        // observer set in onViewInflated.
        if (MyUserInstance.isLogin()) {
            loadUserFavoriteCount()
        }
    }


    override fun onTabSelected(tab: TabLayout.Tab) {
        // Ignores a second delivery for the tab that is already current.
        if (currIdx == tab.position) {
            return
        }
        // tab.id holds the category type assigned in the mediator callback, not the tab's
        // position.
        ScheduleFragment.setCurrentType(tab.id)
        val isFavorite = tab.id == MatchTabCategory.TYPE_FAVORITE
        if (isFavorite) { //我的收藏tab
            // If visitorIsLogin returns false, the pager snaps back to the previous page without
            // animation. In that case currIdx, the styling and the HideFilter post are all left
            // unchanged.
            if (!MyUserInstance.visitorIsLogin(requireActivity(), 0L)) {
                //未登录
                mViewBinding.vpInner.setCurrentItem(currIdx, false)
                return
            }
        }
        //隐藏头部筛选条件
        EventBusHelper.post(HideFilter(isFavorite))

        // Updated only after the login gate has passed, so a refused favorite tab never becomes
        // current.
        currIdx = tab.position
        // The cast depends on every tab carrying the custom view that the mediator callback tagged
        // with its binding.
        val tabBinding = tab.customView!!.tag as ItemSportStatuTabBinding

        val text = tabBinding.tvTabName
        text.typeface = Typeface.DEFAULT_BOLD
        text.setTextColor(text.resources.getColor(R.color.white))
    }

    /**
     * Puts the tab back to its regular typeface and grey color and hides its bottom indicator.
     */
    override fun onTabUnselected(tab: TabLayout.Tab) {
        val tabBinding = tab.customView!!.tag as ItemSportStatuTabBinding
        tabBinding.ivBottom.visibility = View.GONE

        val text = tabBinding.tvTabName

        text.typeface = Typeface.DEFAULT
        text.setTextColor(text.resources.getColor(R.color.color_cccccc))
    }

    override fun onTabReselected(tab: TabLayout.Tab) {

    }

    override fun onViewInflated(view: View) {
        EventBusHelper.register(this)

        //初始化 各种赛事列表fragment
        val pagerCreator = FragmentPagerItems.with(requireActivity())
        if (sportId == 999) {
            categoryTipsFocus.forEach {
                pagerCreator.add(
                    it.name,
                    MatchListFragment::class.java,
                    Bundle().apply {
                        putInt("sport_id", sportId)
                        putParcelable("mutch_type", it)
                    }
                )
            }
            val adapter = Pager2FragmentAdapter(this, pagerCreator.create())
            mViewBinding.vpInner.adapter = adapter
            mViewBinding.tab.addOnTabSelectedListener(this)
            TabLayoutMediator(
                mViewBinding.tab,
                mViewBinding.vpInner
            ) { tab, position ->
                val name = categoryTipsFocus[position].name
                // The binding is stored as the root's tag so the tab callbacks and setFavoriteNum
                // can reach its views later.
                val customView = ItemSportStatuTabBinding.inflate(layoutInflater)
                customView.root.tag = customView
                customView.tvTabName.text = name
                // The category type is kept on the tab so onTabSelected can recognise the favorite
                // category by id.
                tab.id = categoryTipsFocus[position].type
                customView.tvTabName.setTextColor(resources.getColor(R.color.color_999999))
                tab.text = name
                tab.customView = customView.root
            }.attach()
        } else {
            categoryTips.forEach {
                pagerCreator.add(
                    it.name,
                    MatchListFragment::class.java,
                    Bundle().apply {
                        putInt("sport_id", sportId)
                        putParcelable("mutch_type", it)
                    }
                )
            }
            val adapter = Pager2FragmentAdapter(this, pagerCreator.create())
            mViewBinding.vpInner.adapter = adapter
            mViewBinding.tab.addOnTabSelectedListener(this)
            TabLayoutMediator(
                mViewBinding.tab,
                mViewBinding.vpInner
            ) { tab, position ->
                val name = categoryTips[position].name
                val customView = ItemSportStatuTabBinding.inflate(layoutInflater)
                customView.root.tag = customView
                customView.tvTabName.text = name
                customView.tvTabName.setTextColor(resources.getColor(R.color.color_999999))
                tab.id = categoryTips[position].type
                tab.text = name
                tab.customView = customView.root
            }.attach()
        }

        // Bound to viewLifecycleOwner, so badge updates stop when the view is destroyed.
        viewModel.getFavoriteCount().observe(viewLifecycleOwner) {
            //收藏体育项目数目变更
            setFavoriteNum(it)
        }
        // Set only after the adapter and tabs exist, which showFavoriteTab needs before it reads
        // the adapter.
        isViewInflated = true
        if (delayJumpToFavorite) {
            delayJumpToFavorite = false
            showFavoriteTab()
        }
    }

    /**
     * A call made before the view is built only records the request; onViewInflated replays it
     * once.
     */
    fun showFavoriteTab() {
        if (!isViewInflated) {
            delayJumpToFavorite = true
            return
        }
        val adapter = mViewBinding.vpInner.adapter
        if (adapter != null && adapter.itemCount > 0) {
            // Scrolls smoothly to the last page, the favorite category. The resulting tab
            // selection still goes through the login check in onTabSelected.
            mViewBinding.vpInner.setCurrentItem(adapter.itemCount - 1, true)
        } else {
            // With no pages yet, the request stays pending until onViewInflated runs again.
            delayJumpToFavorite = true
        }
    }

    private fun loadUserFavoriteCount() {
        // The count arrives later through getFavoriteCount rather than as a return value.
        viewModel.countUserFavorite(sportId)
    }

    @Subscribe
    fun onLogout(out: LogoutEvent) {
        // Clears the favorite badge to 0 when the user logs out.
        setFavoriteNum(0)
    }
}
