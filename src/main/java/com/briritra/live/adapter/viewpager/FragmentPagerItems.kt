package com.briritra.live.adapter.viewpager

import android.content.Context
import android.os.Bundle
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/** One page of a pager: its tab title and the fragment class made for it with [args]. */
class FragmentPagerItem(val title: CharSequence, val clazz: Class<out Fragment>, val args: Bundle?)

/** The pages of a pager, in order; built with [with]. */
class FragmentPagerItems(val context: Context) : ArrayList<FragmentPagerItem>() {

    class Creator(context: Context) {
        private val items = FragmentPagerItems(context)

        fun add(title: CharSequence, clazz: Class<out Fragment>): Creator = add(title, clazz, null)

        fun add(title: CharSequence, clazz: Class<out Fragment>, args: Bundle?): Creator = apply {
            items.add(FragmentPagerItem(title, clazz, args))
        }

        fun add(@StringRes title: Int, clazz: Class<out Fragment>, args: Bundle?): Creator =
            add(items.context.getString(title), clazz, args)

        fun create(): FragmentPagerItems = items
    }

    companion object {
        @JvmStatic
        fun with(context: Context): Creator = Creator(context)
    }
}
