/*
 * Builds the main screen from three tabs and swaps one fragment per tab into a single container.
 * Whether a tab change comes from selectTab or a tap, it goes through the tab bar's listener to
 * showPage. showPage hides every page made so far and shows the chosen one, making it on first use
 * and caching it in pages. The listener must be attached before the first selectTab call, which is
 * what shows the home page at start.
 */
package com.briritra.live

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.briritra.live.base.BaseActivity
import com.briritra.live.ui.dialog.PrivacyDialog
import com.briritra.live.utils.KvUtils
import com.briritra.live.ui.homepage.HomeFragment
import com.briritra.live.ui.my.MyInfoFragment
import com.briritra.live.ui.schedule.ScheduleFragment
import com.google.android.material.tabs.TabLayout
import com.lmjsty.jisutiyu.R

/** The main screen: the schedule, home and "me" pages under a bottom tab bar. */
class MainActivity : BaseActivity(), TabLayout.OnTabSelectedListener {
    private lateinit var tabLayout: TabLayout
    /**
     * One slot per tab, in the same order as TAB_TITLES and the TAB_ constants; a slot stays null
     * until its page is first shown.
     */
    private val pages = arrayOfNulls<Fragment>(TAB_TITLES.size)

    companion object {
        const val TAB_SCHEDULE = 0
        const val TAB_HOME = 1
        const val TAB_ME = 2
        /** Intent extra: the tab to show when the main screen is brought back to the front. */
        const val EXTRA_TAB = "tab"
        private val TAB_TITLES = intArrayOf(R.string.tab_schedule, R.string.tab_home, R.string.tab_me)
        private const val KEY_PRIVACY_AGREED = "privacy_agreed"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        tabLayout = findViewById(R.id.tab_main)
        // Tabs are added unselected, so no tab is selected yet and the selectTab call below always
        // goes through onTabSelected.
        for (title in TAB_TITLES) tabLayout.addTab(tabLayout.newTab().setText(title), false)
        tabLayout.addOnTabSelectedListener(this)
        selectTab(TAB_HOME)
        // Every start asks for consent to the user agreement and privacy policy until it is given.
        if (KvUtils.decodeInt(KEY_PRIVACY_AGREED) == 0) {
            PrivacyDialog(this, object : PrivacyDialog.Callback {
                override fun onAgree() = KvUtils.put(KEY_PRIVACY_AGREED, 1)
            }).show()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Only an intent that carries the extra changes the tab; selectTab drops an index outside
        // 0..2.
        if (intent.hasExtra(EXTRA_TAB)) selectTab(intent.getIntExtra(EXTRA_TAB, TAB_HOME))
    }

    /** Shows page [index], creating it the first time. */
    fun selectTab(index: Int) {
        val tab = tabLayout.getTabAt(index) ?: return
        // select() on the tab that is already selected reaches onTabReselected, which does
        // nothing, so that case calls showPage directly; otherwise onTabSelected shows the page.
        if (!tab.isSelected) tab.select() else showPage(index)
    }

    private fun showPage(index: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        pages.forEach { page -> if (page != null) transaction.hide(page) }
        // A page made here is added with the tag "page" plus its index, e.g. "page1" for home, in
        // the same transaction that shows it.
        val page = pages[index] ?: createPage(index).also {
            pages[index] = it
            transaction.add(R.id.fl_main_content, it, "page$index")
        }
        // Runs at once, so pages matches the fragment manager when this returns, and does not
        // throw if the state is already saved.
        transaction.show(page).commitNowAllowingStateLoss()
    }

    private fun createPage(index: Int): Fragment = when (index) {
        TAB_SCHEDULE -> ScheduleFragment()
        TAB_HOME -> HomeFragment()
        TAB_ME -> MyInfoFragment()
        else -> Fragment()
    }

    override fun onTabSelected(tab: TabLayout.Tab) = showPage(tab.position)

    override fun onTabUnselected(tab: TabLayout.Tab) {}

    override fun onTabReselected(tab: TabLayout.Tab) {}
}
