/*
 * Checks that the manifest's launcher entry starts MainActivity with its three tabs and the home
 * tab selected. It also checks that selecting a tab moves the selection and that LiveApp records
 * the activity as the top screen.
 */
package com.briritra.live

import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.lmjsty.jisutiyu.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherEntryOpensMainWithItsTabs() {
        val app = RuntimeEnvironment.getApplication()
        val launch: Intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        // asSubclass fails the test at once if the launcher entry names a class that is not
        // MainActivity or a subclass of it.
        val activityClass = Class.forName(launch.component!!.className).asSubclass(MainActivity::class.java)
        val activity = Robolectric.buildActivity(activityClass, launch).setup().get()

        val tabs = activity.findViewById<TabLayout>(R.id.tab_main)
        assertEquals(listOf("赛程", "首页", "我的"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(MainActivity.TAB_HOME, tabs.selectedTabPosition)

        activity.selectTab(MainActivity.TAB_ME)
        assertEquals(MainActivity.TAB_ME, tabs.selectedTabPosition)
        assertEquals(activity, LiveApp.topActivity)
    }
}
