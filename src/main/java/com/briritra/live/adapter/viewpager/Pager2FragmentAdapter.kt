/*
 * Makes pager pages on demand from a FragmentPagerItems list, for a pager hosted by either a
 * fragment or an activity.
 */
package com.briritra.live.adapter.viewpager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

/** Pages of a ViewPager2: each position makes its item's fragment with the item's arguments. */
class Pager2FragmentAdapter : FragmentStateAdapter {
    private val items: FragmentPagerItems

    constructor(fragment: Fragment, items: FragmentPagerItems) : super(fragment) {
        this.items = items
    }

    constructor(activity: FragmentActivity, items: FragmentPagerItems) : super(activity) {
        this.items = items
    }

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        val item = items[position]
        // The fragment class needs a public no-argument constructor or this throws; null args
        // leave the page without arguments.
        return item.clazz.getDeclaredConstructor().newInstance().apply { arguments = item.args }
    }
}
