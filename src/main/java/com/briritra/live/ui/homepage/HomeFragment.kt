/*
 * Builds the home page: it fetches a category list, prepends a recommend entry, and turns each
 * entry into a ViewPager2 page whose tab is linked by a TabLayoutMediator. Tab selection restyles
 * the custom tab view kept in each tab's tag and records the chosen category in a shared companion
 * field. User config is fetched when the view is created, when the fragment resumes and when it is
 * shown again; it sets whether the talent-list and prize icons appear. EventBus registration spans
 * onCreateView to onDestroyView, and during that time a HomeTabEvent can move the pager to another
 * page.
 */
package com.briritra.live.ui.homepage

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lmjsty.jisutiyu.R
import com.briritra.live.HomeTabEvent
import com.briritra.live.LiveApp
import com.briritra.live.LiveSetting
import com.briritra.live.adapter.viewpager.FragmentPagerItems
import com.briritra.live.adapter.viewpager.Pager2FragmentAdapter
import com.briritra.live.base.BaseFragment2
import com.briritra.live.base.EventBusHelper
import com.briritra.live.databinding.FragmentHomeBinding
import com.briritra.live.databinding.TabHomePageItemBinding
import com.briritra.live.ui.front.bean.LiveCategoryBean
import com.briritra.live.ui.game.GamesLobbyActivity
import com.briritra.live.ui.homepage.recommend.HomeRecommendFragment
import com.briritra.live.ui.homepage.search.SearchActivity
import com.briritra.live.ui.my.UsersVM
import com.briritra.live.ui.talentlist.TalentListActivity
import com.briritra.live.utils.extensions.gone
import com.briritra.live.utils.extensions.visible
import org.greenrobot.eventbus.Subscribe
import java.util.ArrayList
import kotlin.math.min

class HomeFragment : BaseFragment2(), TabLayout.OnTabSelectedListener {

    internal lateinit var binding: FragmentHomeBinding

    /**
     * Changes only when the config sends a non-empty talent status, so a missing status keeps the
     * previous value.
     */
    internal var showTalentIcon: Boolean = false

    /**
     * Holds one entry per page; a list index equals both the pager position and the tab position.
     */
    private val pages: ArrayList<LiveCategoryBean> = ArrayList(20)

    // Category of the tab currently selected on the home page
    companion object {
        // Shared by all instances and reset to -1 in onCreateView; -1 is also the category given
        // to the recommend page.
        var selectedCategory = -1
    }

    private var pageAdapter: Pager2FragmentAdapter? = null
    /**
     * Stays 0, which is the recommend page, unless an entry with id 4 is found.
     */
    private var homeNum: Int = 0
    private var mediator: TabLayoutMediator? = null


    @SuppressLint("UseCompatLoadingForDrawables")
    internal fun changeRouletteListIcon(lottery: Int) {
        Log.e("roulette", "===> ss  $lottery")
        if (lottery == 1) {
            binding.ivPrize.visibility = View.VISIBLE
        } else {
            binding.ivPrize.visibility = View.GONE
        }
        val drawable = LiveApp.context.resources.getDrawable(R.mipmap.icon_prize_bnt)
        if (drawable != null) {
            binding.ivPrize.setDrawableTop(drawable)
        }
        binding.ivPrize.setOnClickListener {
            GamesLobbyActivity.startActivity(requireActivity())
        }
    }

    /**
     * Tabs and pager stay hidden when the request fails, returns null data or returns an empty
     * list.
     */
    private fun loadData() {
        binding.tab.visibility = View.GONE
        binding.vp.visibility = View.GONE
        binding.tab.tabRippleColor =
            ColorStateList.valueOf(LiveApp.context.resources.getColor(R.color.white))
        changeTalentListIcon()
        request(categoryListRequest()) {
            if (it.succeed() && it.data != null) {
                val data = it.data!!
                if (data.size > 0) {
                    binding.tab.visibility = View.VISIBLE
                    binding.vp.visibility = View.VISIBLE
                    onLoadSuccess(data)
                }
            }
        }
    }

    /**
     * Three categories from the server give four pages, with the recommend page at position 0.
     */
    private fun onLoadSuccess(data: ArrayList<LiveCategoryBean>) {
        pages.clear()
        pages.add(LiveCategoryBean().apply { category = -1; title = "推荐" })
        pages.addAll(data)

        val pagerAdapter = FragmentPagerItems.with(requireActivity())
        for ((index, item) in pages.withIndex()) {
            if (item.category == -1) {
                pagerAdapter.add("" + item.title, HomeRecommendFragment::class.java)
            } else {
                pagerAdapter.add(
                    "" + item.title, LiveListFragment::class.java,
                    LiveListFragment.getBundle(item)
                )
            }
            // Index counts the prepended entry, so id 4 at data index 2 gives homeNum 3; if
            // several entries match, the last one wins.
            if (item.id == 4) {
                homeNum = index
            }
        }

        pageAdapter = Pager2FragmentAdapter(this, pagerAdapter.create())
        binding.vp.adapter = pageAdapter
        // Keeps up to 99 pages alive on each side of the current one, so pages are not rebuilt
        // while swiping.
        binding.vp.offscreenPageLimit = 99

        binding.tab.addOnTabSelectedListener(this)

        binding.vp.setCurrentItem(homeNum, false)
        (binding.tab.getTabAt(homeNum))?.select()

        mediator = TabLayoutMediator(
            binding.tab,
            binding.vp
        ) { tabItem, position ->
            tabItem.text = pages[position].title
            // The binding is kept in the tag because onTabSelected and onTabUnselected cast the
            // tag to this type and would throw if it were missing.
            if (tabItem.tag == null) {
                val itemBinding = TabHomePageItemBinding.inflate(layoutInflater)
                tabItem.tag = itemBinding
            }
            val itemBinding = tabItem.tag as TabHomePageItemBinding
            tabItem.customView = itemBinding.root
            itemBinding.tvTabText.text = tabItem.text
        }
        mediator!!.attach()
    }

    @Subscribe
    fun onChangeTab(event: HomeTabEvent) {
        // Only tabIndex 2 is handled, and negative category indexes are ignored.
        if (event.tabIndex == 2) {
            if (event.categoryIndex > -1) {
                pageAdapter?.let {
                    if (it.itemCount > 0) {
                        // Clamped to the last page: categoryIndex 7 with four pages selects
                        // position 3.
                        binding.vp.setCurrentItem(min(event.categoryIndex, it.itemCount - 1))
                    }
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Paired with the unregister call in onDestroyView, so events only arrive while the view
        // exists.
        EventBusHelper.register(this)
        selectedCategory = -1
        binding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        binding.llSearch.setOnClickListener {
            startActivity(Intent(context, SearchActivity::class.java))
        }
        loadData()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the tab strip from the pager before the view goes away.
        mediator?.detach()
        EventBusHelper.unregister(this)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Log.e("当前状态HomeFragment:", "hidden:${hidden}")
        // The icons are refreshed each time the fragment is shown again, since their config may
        // have changed while it was hidden.
        if (!hidden) {
            changeTalentListIcon()
        }
    }

    override fun onResume() {
        super.onResume()
        changeTalentListIcon()
        Log.e("roulette", "===> ss  onResume() ")

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        if (tab == null) return
        val itemBinding = tab.tag as TabHomePageItemBinding
        // Selected tabs use 18pt bold white text; onTabUnselected restores 16pt plain gray.
        itemBinding.tvTabText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 18f)
        itemBinding.tvTabText.typeface = Typeface.DEFAULT_BOLD
        itemBinding.tvTabText.setTextColor(Color.WHITE)
        val index = tab.position
        // Because tab positions match indexes in pages, this stores the category of the page now
        // showing.
        selectedCategory = pages[index].category
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        if (tab == null) return
        val itemBinding = tab.tag as TabHomePageItemBinding
        itemBinding.tvTabText.setTextSize(TypedValue.COMPLEX_UNIT_PT, 16f)
        itemBinding.tvTabText.typeface = Typeface.DEFAULT
        itemBinding.tvTabText.setTextColor(Color.parseColor("#cccccc"))
        itemBinding.ivBottom.gone()
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    @SuppressLint("UseCompatLoadingForDrawables")
    private fun changeTalentListIcon() {
        // Runs asynchronously; the prize icon is updated from the same config response as the
        // talent icon.
        launch {
            UsersVM.getUserConfig {
                val status = it.config.talent_list_status
                changeRouletteListIcon(it.config.lottery_switch)
                // A "1" shows the talent icon, any other non-empty value hides it, and a null or
                // empty status keeps the previous choice.
                if (!status.isNullOrEmpty()) {
                    showTalentIcon = status == "1"
                }
                val talentDrawable =
                    LiveApp.context.resources.getDrawable(R.mipmap.icon_talent_list)
                if (talentDrawable != null) {
                    binding.ivTalentList.setDrawableTop(talentDrawable)
                }

                if (showTalentIcon) {
                    binding.ivTalentList.visible()
                } else {
                    binding.ivTalentList.gone()
                }

                binding.ivTalentList.setOnClickListener {
                    TalentListActivity.startActivity(requireActivity())
                }
            }
        }
    }

    @Subscribe
    @SuppressLint("UseCompatLoadingForDrawables")
    fun onSkinChanged(event: LiveSetting.SkinChangedEvent) {
    }
}
