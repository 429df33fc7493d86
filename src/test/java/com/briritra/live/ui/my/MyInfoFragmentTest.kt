/*
 * Tests MainActivity's "me" tab against a local API server, and the tasks and noble helpers behind
 * it. meTab selects the tab and finds its page by fragment tag. The tests read header texts by id,
 * tap list rows found by their title, and check the store's gold, points, diamonds and rank that
 * the server changes. Signing in or out after the page exists must update that same page view. The
 * last two tests call TasksViewModel and NobleCommonUtils directly to check how level and rank
 * pick resources and text.
 */
package com.briritra.live.ui.my

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.ApiServerRule
import com.briritra.live.MainActivity
import com.briritra.live.base.activity.WebViewActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.launch
import com.briritra.live.startNext
import com.briritra.live.ui.checkin.CheckInDialog
import com.briritra.live.ui.dialog.GiftPickupDialog
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.my.bet.BetHistoryActivity
import com.briritra.live.ui.my.follow.MyFollowActivity
import com.briritra.live.ui.my.noble.MyNobleActivity
import com.briritra.live.ui.my.noble.NobleCommonUtils
import com.briritra.live.ui.my.tasks.TasksCenterActivity
import com.briritra.live.ui.my.tasks.TasksViewModel
import com.briritra.live.entity.UserRegistBean
import com.briritra.live.network.NetworkDataSource
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import com.briritra.live.signIn
import com.briritra.live.waitFor
import com.google.gson.JsonObject
import com.lmjsty.jisutiyu.R
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MyInfoFragmentTest {
    @get:Rule
    val api = ApiServerRule()

    private val main by lazy { launch<MainActivity>().get() }

    /** The "me" tab's page, opened from the main screen. */
    private fun meTab(): View {
        main.selectTab(MainActivity.TAB_ME)
        // Found by the tag page2; requireView throws if the page has no view yet.
        return main.supportFragmentManager.findFragmentByTag("page2")!!.requireView()
    }

    private fun user(id: String): JsonObject = api.server.store.userById(id)!!

    private fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

    /** Taps [id], a second after the last tap (closer taps are ignored as double taps). */
    private fun View.tap(id: Int) {
        // Moves the looper clock, not real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<View>(id).performClick()
    }

    /** Taps the row titled [title] of the list [id]. */
    private fun View.tapRow(id: Int, title: String) {
        val list = findViewById<RecyclerView>(id)
        // Rows load asynchronously, so this waits until one with the title is laid out before
        // tapping it.
        waitFor { (0 until list.childCount).any { list.getChildAt(it).text(R.id.tvTitle) == title } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { it.text(R.id.tvTitle) == title }.performClick()
    }

    @Test
    fun visitorSeesMaskedCountsAndANobleSeesTheNobleHeader() {
        val page = meTab()
        // A visitor sees masked counts and no name, and the login icon opens LoginActivity.
        assertEquals("***", page.text(R.id.tvNumberFans))
        assertEquals("***", page.text(R.id.tvNumberKela))
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvUserName).visibility)
        page.tap(R.id.ivGoLogin)
        startNext<LoginActivity>(main)

        signIn("13800000002", "qwe456")
        // The same page updates after sign-in. 10002 shows level 12, abbreviated and plain counts,
        // the rank 公爵 with 15 days left, and neither the login icon nor the vip gift entry.
        waitFor { page.text(R.id.tvUserName) == "篮球迷" }
        assertEquals("LV 12", page.text(R.id.tvLevel))
        assertEquals("1.56w", page.text(R.id.tvNumberFans))
        assertEquals("42", page.text(R.id.tvNumberFollows))
        assertEquals("8", page.text(R.id.tvNumberKela))
        assertEquals("50", page.text(R.id.tvNumberDuye))
        assertEquals("剩余15天", page.text(R.id.tvVipEndTime))
        assertEquals("公爵", page.text(R.id.tvNoble))
        assertEquals(View.GONE, page.findViewById<View>(R.id.ivGoLogin).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.rlGift).visibility)
    }

    @Test
    fun pullToRefreshLoadsTheConfigForAVisitorAndTheUserWhenSignedIn() {
        val page = meTab()
        // The refresh layout is the scroll view's parent.
        val refresh = page.findViewById<View>(R.id.scrollView).parent as SmartRefreshLayout
        refresh.autoRefresh()
        // A visitor's refresh loads the user config, which shows the check-in entry.
        waitFor { MyUserInstance.userConfig != null && !refresh.isRefreshing }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.llCheckIn).visibility)

        signIn("13800000001", "abc123")
        // 10001's 120000 gold shows divided by 100 as 1200.
        waitFor { page.text(R.id.tvNumberDuye) == "1200" }
        assertEquals("我的贵族", page.text(R.id.tvNoble)) // no noble rank yet
        user("10001").addProperty("gold", 150000)
        // autoRefresh is retried by waitFor until it starts a refresh, which happens only after
        // the previous one has closed.
        waitFor { refresh.autoRefresh() } // once the first refresh has closed
        waitFor { page.text(R.id.tvNumberDuye) == "1500" && !refresh.isRefreshing }

        // the session ends elsewhere: the next refresh signs the app out, as logout does
        api.server.store.tokens.clear()
        waitFor { refresh.autoRefresh() } // once the last refresh has closed
        // The app signs out on that refresh, so the page falls back to masked counts and a hidden
        // name.
        waitFor { page.text(R.id.tvNumberFans) == "***" && !refresh.isRefreshing }
        assertEquals(View.GONE, page.findViewById<View>(R.id.tvUserName).visibility)
        assertFalse(MyUserInstance.isLogin())
        startNext<LoginActivity>(main)
    }

    @Test
    fun rowsAndGridOpenTheirScreensBehindTheLoginGate() {
        val page = meTab()
        // Signed out, a row opens login instead of its screen.
        page.tapRow(R.id.rvCommonFunction, "我的关注")
        startNext<LoginActivity>(main)

        signIn("13800000001", "abc123")
        page.tapRow(R.id.rvCommonFunction, "我的关注")
        startNext<MyFollowActivity>(main)
        page.tapRow(R.id.rvCommonFunction, "竞猜记录")
        val bets = startNext<BetHistoryActivity>(main).get().findViewById<RecyclerView>(R.id.rvList)
        // 10001 has two bet records, and the first shows a win of 185.
        waitFor { bets.childCount == 2 }
        assertEquals("赢 +185", bets.getChildAt(0).text(R.id.tvRecordSide))

        // The web rows open WebViewActivity with a URL on the server's port. The service and
        // invite URLs carry the session token and uid 10001, and the service URL also carries
        // app=1.
        page.tapRow(R.id.rvMoreFunction, "帮助中心")
        val help = shadowOf(main).nextStartedActivity
        assertEquals(WebViewActivity::class.java.name, help.component?.className)
        assertEquals("http://127.0.0.1:${api.server.port}/h5/help/1", help.getStringExtra("jump_url"))
        page.tapRow(R.id.rvMoreFunction, "在线客服")
        val service = shadowOf(main).nextStartedActivity.getStringExtra("jump_url")!!
        assertTrue(service.startsWith("http://127.0.0.1:${api.server.port}/h5/service?token=") && service.endsWith("&uid=10001&app=1"))
        page.tapRow(R.id.rvMoreFunction, "好友邀请")
        val invite = shadowOf(main).nextStartedActivity.getStringExtra("jump_url")!!
        assertTrue(invite.startsWith("http://127.0.0.1:${api.server.port}/h5/invite?token=") && invite.endsWith("&uid=10001"))

        // 我的收藏 starts no screen; it switches the main tab bar to the schedule tab.
        page.tapRow(R.id.rvCommonFunction, "我的收藏")
        assertEquals(MainActivity.TAB_SCHEDULE, main.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_main).selectedTabPosition)
    }

    @Test
    fun checkInPaysTheDaysGoldOnceADay() {
        signIn("13800000001", "abc123")
        val page = meTab()
        // The check-in entry shows once the signed-in page has loaded.
        waitFor { page.findViewById<View>(R.id.llCheckIn).isShown }
        page.tap(R.id.llCheckIn)
        waitFor { ShadowDialog.getLatestDialog() is CheckInDialog }
        val dialog = ShadowDialog.getLatestDialog()
        val button = dialog.findViewById<TextView>(R.id.tvCheckIn)
        assertEquals("立即签到", button.text.toString())
        button.performClick()
        waitFor { button.text == "今日已签到" }
        assertFalse(button.isEnabled)
        // Day 1 pays 1 gold; it also completes the check-in task (5 gold, 10 points).
        assertEquals(120600, user("10001").get("gold").asInt)
        // The check-in pays both the day's gold and the task's; 120600 shows as 1206 in the
        // header.
        assertEquals(330, user("10001").get("point").asInt)
        waitFor { page.text(R.id.tvNumberDuye) == "1206" }
        // A second check-in on the same day is refused by the server with 今日已签到.
        assertEquals("今日已签到", runBlocking { NetworkDataSource.checkIn() }.msg)
    }

    @Test
    fun levelBadgeOpensTheTasksCentre() {
        signIn("13800000001", "abc123")
        val page = meTab()
        waitFor { page.text(R.id.tvLevel) == "LV 6" }
        page.tap(R.id.tvLevel)
        val list = startNext<TasksCenterActivity>(main).get().findViewById<RecyclerView>(R.id.rvTasks)
        // Row 0 is the header and row 1 the daily check-in task.
        waitFor { list.childCount >= 4 && list.getChildAt(1).text(R.id.tvTaskName) == "每日签到" }
        val header = list.getChildAt(0)
        assertEquals("LV6", header.text(R.id.tvLevel))
        // LV6 with 120 of 300 points; 300 - 120 = 180 more are needed for LV7.
        assertEquals("120/300(还需要180经验值升级到LV7)", header.text(R.id.tvProgress))
        assertEquals("(0/3)", list.getChildAt(2).text(R.id.tvTaskProgress))
        assertEquals("x3", list.getChildAt(3).text(R.id.tvGold))
    }

    @Test
    fun vipGiftMakesTheUserANobleForItsDays() {
        signIn("13800000001", "abc123")
        val page = meTab()
        waitFor { page.text(R.id.tvUserName) == "球迷小王" }
        // 10001 has not taken the vip gift yet, so its entry shows.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rlGift).visibility)
        page.tap(R.id.rlGift)
        val dialog = ShadowDialog.getLatestDialog() as GiftPickupDialog
        dialog.findViewById<View>(R.id.tvGiftPickup).performClick()
        // Taking it makes 10001 a 骑士 for 3 days. It also closes the dialog, hides the entry and
        // sets receive_vip to 1 in the store.
        waitFor { page.text(R.id.tvVipEndTime) == "剩余3天" }
        assertEquals("骑士", page.text(R.id.tvNoble))
        assertFalse(dialog.isShowing || page.findViewById<View>(R.id.rlGift).isShown)
        assertEquals(1, user("10001").get("receive_vip").asInt)
    }

    @Test
    fun nobleEntryBuysARankWithDiamondsAndTheHeaderShowsIt() {
        signIn("13800000001", "abc123")
        val page = meTab()
        waitFor { page.text(R.id.tvUserName) == "球迷小王" }
        page.tap(R.id.llToNoble)
        // The noble screen was started for a result; the request is kept so it can be answered
        // below.
        val request = shadowOf(main).peekNextStartedActivityForResult().intent
        val noble = startNext<MyNobleActivity>(main).get()
        val list = noble.findViewById<RecyclerView>(R.id.rv_noble)
        waitFor { list.childCount == 3 }
        // Row 1 is 公爵; selecting it labels the button 开通公爵.
        list.getChildAt(1).performClick()
        assertEquals("开通公爵", noble.findViewById<TextView>(R.id.tv_btn_text).text.toString())
        noble.findViewById<View>(R.id.rl_btn_recharge).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // The purchase sets rank_id to 2 and leaves 46000 diamonds, which the header later shows
        // as 460.
        waitFor { user("10001").get("rank_id")?.asInt == 2 }
        assertEquals(46000, user("10001").get("diamond").asInt)
        waitFor { shadowOf(noble).resultCode == 1 }

        // Only when result 1 is delivered to main does the page reload and show the new rank with
        // 30 days.
        shadowOf(main).receiveResult(request, 1, null)
        waitFor { page.text(R.id.tvNoble) == "公爵" }
        assertEquals("剩余30天", page.text(R.id.tvVipEndTime))
        assertEquals("460", page.text(R.id.tvNumberKela))
    }

    @Test
    fun levelPicksTheTasksHeaderBackgroundAndBadges() {
        // Runs without a screen: show recomputes the bindings from userInfo.
        val vm = TasksViewModel()
        fun show(level: Int) = vm.apply {
            userInfo = UserRegistBean().also { it.level = level }
            show()
        }
        // Backgrounds come in bands of five levels: 5 gives 1-5, 6 gives 6-10, 15 gives 11-15 and
        // 16 gives 16-20. Level 25 gets the level_20 image.
        assertEquals(R.mipmap.bg_tasks_top_level_1_5, show(5).getBgRes())
        assertEquals(R.mipmap.bg_tasks_top_level_6_10, show(6).getBgRes())
        assertEquals(R.mipmap.bg_tasks_top_level_11_15, show(15).getBgRes())
        assertEquals(R.mipmap.bg_tasks_top_level_16_20, show(16).getBgRes())
        assertEquals(R.mipmap.level_20, shadowOf(show(25).levelImage.get()).createdFromResId)

        val badge = TextView(RuntimeEnvironment.getApplication())
        // A level 16 badge reads LV16 on the 16-20 talent background.
        NobleCommonUtils.setUserLevelIcon(16, badge)
        assertEquals("LV16", badge.text.toString())
        assertEquals(R.mipmap.ic_level_talent_16_20, shadowOf(badge.background).createdFromResId)
        assertEquals(R.mipmap.vip_bg_default_levle_2, NobleCommonUtils.topVipBg(2))
        assertEquals(R.mipmap.ic_me_vip, NobleCommonUtils.smallVipBg(7))
    }

    @Test
    fun progressTextAtTheTopLevelCongratulates() {
        val vm = TasksViewModel()
        vm.userInfo = UserRegistBean().also {
            it.level = 20
            it.upgrade_point = 0
        }
        // At LV20 with 0 upgrade points, the text congratulates instead of counting points.
        assertEquals("恭喜您~已经升级至最高等级LV20", vm.getProgressText())
    }
}
