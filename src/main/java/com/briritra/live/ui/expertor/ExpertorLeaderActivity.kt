/*
 * Hosts a four-page ViewPager2 of ExpertorListFragment boards with a TabLayout kept in sync by a
 * TabLayoutMediator. onCreate reads the starting page from the "firstTab" extra, then initTabs
 * attaches the adapter and mediator and selects that page after a short post. Each tab carries its
 * own inflated TabExpertorLeaderBinding as its tag, which the selection callbacks read to switch
 * the label between bold dark text and normal grey text. The mediator is detached in onDestroy.
 */
package com.briritra.live.ui.expertor

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lmjsty.jisutiyu.R
import com.briritra.live.base.BaseActivity
import com.briritra.live.databinding.ActivityExpertorLeaderBinding
import com.briritra.live.databinding.TabExpertorLeaderBinding

class ExpertorLeaderActivity : BaseActivity(), TabLayout.OnTabSelectedListener {

    companion object {
        /**
         * firstTab is a page index from 0 to 3, and callers that pass nothing open the first
         * board.
         */
        fun start(context: Context, firstTab:Int = 0) {
            context.startActivity(Intent(context, ExpertorLeaderActivity::class.java).putExtra("firstTab",firstTab))
        }

        /** Opened as the talent list (TalentListActivity), on its first board. */
        fun startActivity(context: Context) = start(context)
    }

    private lateinit var binding: ActivityExpertorLeaderBinding
    private var firstTab=0

    private var pageAdapter: PageAdapter? = null
    private var mediator: TabLayoutMediator? = null

    private fun initTabs() {
        pageAdapter = PageAdapter(this)
        binding.vp.adapter = pageAdapter

        binding.tab.addOnTabSelectedListener(this)
        mediator = TabLayoutMediator(
            binding.tab,
            binding.vp
        ) { tab, position ->
            tab.setText(
                when (position) {
                    0 -> "名家榜"
                    1 -> "胜率榜"
                    2 -> "回报榜"
                    else -> "连红榜"
                }
            )
            // the tab's custom view binding is kept as the tab's tag
            if (tab.tag == null) {
                val tabBinding = TabExpertorLeaderBinding.inflate(layoutInflater)
                tab.setTag(tabBinding)
            }
            val tabBind = tab.tag as TabExpertorLeaderBinding
            tab.setCustomView(tabBind.root)
            // The title is copied into the custom view because setCustomView replaces the tab's
            // default text view.
            tabBind.tvTabText.text = tab.text
        }
        mediator?.attach()
        // Deferred by 10 ms so the selection runs after attach has built the tabs. An index past 3
        // finds no tab, and the pager clamps it to its last page.
        binding.vp.postDelayed({
            binding.tab.getTabAt(firstTab)?.select()
            binding.vp.currentItem=firstTab
        },10)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityExpertorLeaderBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // This must be read before initTabs, which schedules the selection using it.
        firstTab=intent.getIntExtra("firstTab",0)

        binding.ivBack.setOnClickListener { onBackPressed() }
        initTabs()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaching removes the mediator's listeners from the tab layout and the pager.
        mediator?.detach()
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        tab?.let {
            val bind = it.tag as TabExpertorLeaderBinding
            bind.tvTabText.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            bind.tvTabText.setTextColor(bind.tvTabText.resources.getColor(R.color.color_333333))
            val fragment = pageAdapter?.getFragmentAt(it.position)
            if (fragment is ExpertorListFragment) {
                // This only runs when the page's fragment already exists, because getFragmentAt
                // returns null before the first creation.
                fragment.requestLayout()
            }
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        tab?.let {
            val bind = it.tag as TabExpertorLeaderBinding
            bind.tvTabText.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            bind.tvTabText.setTextColor(bind.tvTabText.resources.getColor(R.color.color_666666))
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {

    }

    inner class PageAdapter(act: FragmentActivity) : FragmentStateAdapter(act) {
        override fun getItemCount(): Int {
            // This count must match the four titles chosen in the mediator's when block.
            return 4
        }

        override fun createFragment(position: Int): Fragment {
            return ExpertorListFragment.create(position, false)
        }

        // FragmentStateAdapter tags its fragments with "f" + item id
        fun getFragmentAt(index: Int): Fragment? {
            // getItemId is not overridden, so the tag is "f0" to "f3" by position, and it is null
            // for pages not yet created.
            return supportFragmentManager.findFragmentByTag("f" + getItemId(index))
        }

    }
}
