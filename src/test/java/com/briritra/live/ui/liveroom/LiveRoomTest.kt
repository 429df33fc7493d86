/*
 * Drives LiveRoomActivityV2 under Robolectric against the test API server. It checks the room's
 * details and stream, follows, tickets, fullscreen, login prompts, the floating player, the match
 * drawer, report and share. A room is reached in one of two ways: openFromHome taps a card in
 * MainActivity's football list, while start loads the user config and launches the room from a
 * bare FragmentActivity host, and open then takes the activity that host started. Most steps
 * advance the main looper, through idle or tap, so posted and delayed work runs before the next
 * check. Effects on the server are read back from the store's users, paid, streamed and reports
 * records.
 */
package com.briritra.live.ui.liveroom

import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.ApiServerRule
import com.briritra.live.MainActivity
import com.briritra.live.launch
import com.briritra.live.data.MyUserInstance
import com.briritra.live.startNext
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.ticket.LiveTicketRecommendActivity
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.utils.KvUtils
import com.briritra.live.view.ShareDialog
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import com.briritra.live.ui.my.UsersVM
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowViewRootImpl
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import com.briritra.live.ui.homepage.HomeFragment
import com.briritra.live.signIn
import com.briritra.live.waitFor
import com.google.android.material.tabs.TabLayout
import com.lmjsty.jisutiyu.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LiveRoomTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Advances the main looper by the given seconds of queued and delayed work, one second by
     * default.
     */
    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun LiveRoomActivityV2.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the football tab's card of [anchor] on the home tab and opens the room it starts. */
    private fun openFromHome(anchor: String): LiveRoomActivityV2 {
        val main = launch<MainActivity>().get()
        val home = main.supportFragmentManager.findFragmentByTag("page1") as HomeFragment
        // Waits for the four home tabs and the list in page "f1", then clicks the laid-out card
        // whose name equals the anchor; first throws if no such card is on screen.
        waitFor { home.requireView().findViewById<TabLayout>(R.id.tab).tabCount == 4 }
        waitFor { home.childFragmentManager.findFragmentByTag("f1") != null }
        val list = home.childFragmentManager.findFragmentByTag("f1")!!.requireView().findViewById<RecyclerView>(R.id.rv_list)
        waitFor { list.childCount > 0 }
        val card = (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.tv_name).text == anchor }
        idle()
        card.performClick()
        return startNext<LiveRoomActivityV2>(main).get()
    }

    /**
     * Reads a user's follows from the store as anchor ids, empty when the user has none.
     */
    private fun follows(user: String) = api.server.store.userById(user)!!.getAsJsonArray("follows")?.map { it.asLong }.orEmpty()

    /** Starts the room of [anchor] as a list would, from a plain screen; the screen it leads to comes next. */
    private fun start(anchor: Long, ticket: Int = 0): FragmentActivity {
        runBlocking { UsersVM.getUserConfig() } // the settings the app loads at start
        val host = launch<FragmentActivity>().get()
        // The bean carries a ticket flag and ticket 9001 priced 500; with the default ticket of 0
        // the details are passed but no ticket is asked for.
        LiveRoomActivityV2.start(host, LiveBean().apply {
            anchorid = anchor
            this.ticket = ticket
            live_ticket.apply { id = 9001; title = "国家德比入场券"; price = 500 }
        })
        // Runs the start call's posted work, so the host's next started activity, or the ticket
        // popup, is in place when the caller looks.
        shadowOf(Looper.getMainLooper()).idle()
        return host
    }

    private fun open(anchor: Long) = startNext<LiveRoomActivityV2>(start(anchor))

    /**
     * Idles a second before the click and drains the main looper after it, so the click's posted
     * work has run by the time this returns.
     */
    private fun LiveRoomActivityV2.tap(id: Int) {
        idle()
        findViewById<View>(id).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeCardOpensTheRoomWithItsAnchorAndPlaysItsStream() {
        val room = openFromHome("足球小子")
        assertEquals("20001", room.text(R.id.tvRoomId))
        assertEquals("英超焦点 曼城vs利物浦", room.text(R.id.tvTitle))
        // the card's hot count, then the room's heat from its group (one viewer)
        waitFor { room.text(R.id.tvHot) == "100" }
        waitFor { room.text(R.id.tvFansNum).contains("120") }
        assertEquals("足球小子", room.text(R.id.tvAnchorName))
        waitFor { room.findViewById<View>(R.id.ivCover).visibility == View.GONE }
        // The store records each anchor whose stream was requested; the cover is hidden once
        // playback is under way.
        assertEquals(20001L, api.server.store.liveRoom.streamed.first())
        // nothing lies over the room: no loading view over the cast area
        val cast = room.findViewById<ViewGroup>(R.id.fl_cast_screen)
        assertTrue((0 until cast.childCount).none { cast.getChildAt(it) is GlobalLoadingStatusView && cast.getChildAt(it).isShown })
    }

    @Test
    fun deadStreamEndsInTheNotStartedState() {
        // Anchor 20004's stream does not play, so the room shows the not-started status and keeps
        // the cover visible.
        val down = open(20004).get()
        waitFor { down.findViewById<View>(R.id.tvStatus).visibility == View.VISIBLE }
        assertEquals("主播未开播，看看其他主播吧~", down.text(R.id.tvStatus))
        assertEquals(View.VISIBLE, down.findViewById<View>(R.id.ivCover).visibility)
    }

    @Test
    fun followAndUnfollowChangeTheFansCount() {
        signIn("13800000001", "abc123")
        val room = open(20001).get()
        waitFor { room.text(R.id.tvFansNum).contains("120") }
        room.tap(R.id.ivFollow)
        // Following adds 20001 to user 10001's follows and raises the count from 120 to 121;
        // unfollowing also needs the confirm dialog's positive button.
        waitFor { follows("10001") == listOf(20001L) && room.text(R.id.tvFansNum).contains("121") }
        room.tap(R.id.ivFollow)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor { follows("10001").isEmpty() && room.text(R.id.tvFansNum).contains("120") }
    }

    @Test
    fun visitorIsSentToLogInToFollowOrReport() {
        val room = open(20001).get()
        // With no one signed in, the follow tap and the report tap each start LoginActivity.
        room.tap(R.id.ivFollow)
        startNext<LoginActivity>(room)
        room.tap(R.id.tvReport)
        val login = startNext<LoginActivity>(room).get()
        // signing in on the login page closes it and refreshes the room
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.llcLoginTips).visibility)
        signIn("13800000001", "abc123")
        waitFor { login.isFinishing && room.findViewById<View>(R.id.llcLoginTips).visibility == View.GONE }
    }

    @Test
    fun heldTicketPaysTheEntryAndOpensTheRoom() {
        signIn("13800000001", "abc123")
        // User 10001 holds one ticket. Entering spends it, and the store's paid set keys the entry
        // as user:anchor.
        val host = start(20002, ticket = 1)
        val popup = ShadowDialog.getLatestDialog()
        waitFor { popup.findViewById<TextView>(R.id.tvHave).text == "1" }
        idle()
        popup.findViewById<View>(R.id.tvEnter).performClick()
        waitFor { shadowOf(host).peekNextStartedActivity() != null }
        startNext<LiveRoomActivityV2>(host)
        assertTrue("10001:20002" in api.server.store.liveRoom.paid)
    }

    @Test
    fun withoutATicketTheRoomIsBoughtWithGoldOrStaysClosed() {
        signIn("13800000002", "qwe456")
        // The refusal is wrapped in a function because each ending, cancel or buy, closes the
        // offer page, so the next case needs a fresh host and popup.
        fun refused(): LiveTicketRecommendActivity {
            val host = start(20002, ticket = 1)
            val popup = ShadowDialog.getLatestDialog()
            idle()
            popup.findViewById<View>(R.id.tvEnter).performClick()
            waitFor { shadowOf(host).peekNextStartedActivity() != null }
            assertEquals("入场券不足", ShadowToast.getTextOfLatestToast())
            return startNext<LiveTicketRecommendActivity>(host).get()
        }
        val cancelled = refused()
        cancelled.findViewById<View>(R.id.tvTicketCancel).performClick()
        assertTrue(cancelled.isFinishing)
        // Cancelling finishes the offer page and starts nothing after it.
        assertNull(shadowOf(cancelled).peekNextStartedActivity())

        val offer = refused()
        assertEquals("入场券 500 金币", (offer.findViewById<TextView>(R.id.tvTicketPrice)).text.toString())
        val buyer = api.server.store.userById("10002")!!
        offer.findViewById<View>(R.id.tvTicketBuy).performClick() // 500 coins against 50 held
        waitFor { ShadowToast.getTextOfLatestToast() == "余额不足，请先充值" }
        assertFalse(offer.isFinishing)
        assertNull(shadowOf(offer).peekNextStartedActivity())
        // Worked case: the 500-coin price takes 50000 from the stored gold, so 60000 leaves 10000;
        // stored gold is 100 times the coins shown.
        buyer.addProperty("gold", 60000)
        offer.findViewById<View>(R.id.tvTicketBuy).performClick()
        waitFor { offer.isFinishing }
        startNext<LiveRoomActivityV2>(offer)
        assertEquals(10000, buyer.get("gold").asInt)
    }

    @Test
    fun fullscreenTurnsTheRoomToLandscapeWhereTheControllerHidesAndBackReturns() {
        val controller = open(20001)
        val room = controller.get()
        // the stream and the group's heat are in: no answer lays out the portrait room while the screen turns
        waitFor { room.findViewById<View>(R.id.ivCover).visibility == View.GONE && room.text(R.id.tvHot) == "100" }
        room.tap(R.id.ivFullscreen)
        // The fullscreen tap only requests sensor landscape. The test then turns the screen itself
        // in three steps: qualifiers, a window resize, and the activity's configuration change.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, room.requestedOrientation)
        RuntimeEnvironment.setQualifiers("+land")
        // the window turns with the screen, as a device resizes it before the activity hears of it
        Shadow.extract<ShadowViewRootImpl>(room.window.decorView.parent).callDispatchResized()
        idle()
        controller.configurationChange(room.resources.configuration.apply { orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE })
        assertTrue(room.findViewById<View>(R.id.play_render_view) != null)
        room.tap(R.id.iv_lock)
        assertEquals("暂不支持横屏锁定！", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.iv_lock).visibility)
        // The lock icon stays visible after the tap and is hidden once five seconds of main-looper
        // time pass.
        idle(5)
        assertEquals(View.INVISIBLE, room.findViewById<View>(R.id.iv_lock).visibility)
        room.onBackPressed()
        // Back from landscape turns the room to portrait instead of leaving it.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, room.requestedOrientation)
    }

    @Test
    fun timedLoginPromptSignsTheVisitorInAndTheRoomRefreshes() {
        // Sets dialog_switch to 8 in the server config before the room opens; after five minutes
        // of watching, a visitor then gets a login dialog.
        api.server.store.data["config"]!!.getAsJsonObject("config").addProperty("dialog_switch", 8)
        val room = open(20001).get()
        assertEquals(View.VISIBLE, room.findViewById<View>(R.id.llcLoginTips).visibility)
        idle(5 * 60)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        // Switches the dialog to phone and password entry, then signs in with user 10001's
        // credentials.
        dialog.findViewById<View>(R.id.tvLoginSwitch).performClick()
        dialog.findViewById<EditText>(R.id.etLoginPhone).setText("13800000001")
        dialog.findViewById<EditText>(R.id.etLoginSecret).setText("abc123")
        dialog.findViewById<View>(R.id.tvLoginConfirm).performClick()
        waitFor { MyUserInstance.isLogin() && !dialog.isShowing }
        waitFor { room.findViewById<View>(R.id.llcLoginTips).visibility == View.GONE }
    }

    @Test
    fun closingTheTimedLoginPromptLeadsToTheLoginGuide() {
        api.server.store.data["config"]!!.getAsJsonObject("config").addProperty("dialog_switch", 8)
        KvUtils.put("stayTime", 5 * 60 * 1000L - 10_000) // 10 s short of the 5 min a visitor may watch
        val room = open(20001).get()
        // Eleven seconds carry the stored watch time past the five-minute mark, so the login
        // dialog is the latest dialog.
        idle(11)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvLoginClose).performClick()
        // Twenty seconds after the close, the login guide dialog is showing, and confirming it
        // starts LoginActivity.
        idle(20)
        val guide = ShadowDialog.getLatestDialog()
        assertTrue(guide.isShowing)
        guide.findViewById<View>(R.id.tvGuideConfirm).performClick()
        startNext<LoginActivity>(room)
    }

    @Test
    fun withTheOverlayPermissionTheStreamFloatsWhileTheRoomIsAway() {
        val controller = open(20001)
        // Waits for the first stream request, then clears the record so any new entry can only
        // come from the floating player.
        waitFor { api.server.store.liveRoom.streamed.isNotEmpty() }
        api.server.store.liveRoom.streamed.clear()
        ShadowSettings.setCanDrawOverlays(true)
        // With overlay permission granted, stopping the room shows FloatPlayerWindow and requests
        // the stream again; restarting removes the window.
        controller.pause().stop()
        waitFor { api.server.store.liveRoom.streamed.isNotEmpty() }
        assertTrue(FloatPlayerWindow.shown != null)
        controller.restart()
        assertTrue(FloatPlayerWindow.shown == null)
        controller.get().onBackPressed() // leaving the room floats nothing
    }

    @Test
    fun matchDrawerShowsTheRoomsMatchAndFollowsItsScore() {
        val room = openFromHome("足球小子")
        waitFor { room.findViewById<View>(R.id.llOpenDrawer).visibility == View.VISIBLE }
        room.tap(R.id.llOpenDrawer)
        val drawer = room.findViewById<DrawerLayout>(R.id.drawerLayout)
        // the drawer slides in as it is drawn
        val canvas = Canvas(Bitmap.createBitmap(drawer.width, drawer.height, Bitmap.Config.ARGB_8888))
        // Polls until the drawer reports open, drawing the decor view on each try.
        waitFor { room.window.decorView.draw(canvas); drawer.isDrawerOpen(Gravity.END) }
        val menu = room.findViewById<ViewGroup>(R.id.drawerMenu).getChildAt(0) as ViewGroup
        assertEquals("曼城 VS 阿森纳", (menu.getChildAt(0) as TextView).text.toString())
        waitFor { (menu.getChildAt(1) as TextView).text == "1 : 0" }
        // Sets match 9001's home score to 2 in the store; after ten seconds of looper time the
        // drawer must show 2 : 0.
        api.server.store.data["schedule"]!!.getAsJsonArray("matches").map { it.asJsonObject }
            .first { it.get("match_id").asLong == 9001L }.addProperty("home_score", 2)
        idle(10)
        waitFor { (menu.getChildAt(1) as TextView).text == "2 : 0" }
        // Back first closes the open drawer and leaves the room running.
        room.onBackPressed()
        waitFor { room.window.decorView.draw(canvas); !drawer.isDrawerOpen(Gravity.END) }
        assertFalse(room.isFinishing)
    }

    @Test
    fun reportNamesTheAnchorAndSendsTheChosenReason() {
        signIn("13800000001", "abc123")
        val room = openFromHome("足球小子")
        room.tap(R.id.tvReport)
        assertEquals("举报 足球小子", room.text(R.id.tvReportTitle))
        // Submitting with no reason chosen only shows a toast. Choosing the first reason and
        // submitting again records one report, whose second value is the anchor's name.
        room.tap(R.id.tvReportSubmit)
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast())
        room.findViewById<RadioGroup>(R.id.rgReportReason).getChildAt(0).performClick()
        room.tap(R.id.tvReportSubmit)
        waitFor { ShadowToast.getTextOfLatestToast() == "举报成功，我们会尽快处理" }
        assertEquals("足球小子", api.server.store.liveRoom.reports.single().second)
    }

    @Test
    fun shareShowsTheRoomLinkAndBackLeavesTheRoom() {
        val room = open(20001).get()
        room.tap(R.id.ivShare)
        val share = ShadowDialog.getLatestDialog() as ShareDialog
        // Only the end of the link is checked: the share path with anchorid=20001.
        assertTrue(share.findViewById<TextView>(R.id.tvShareLink).text.endsWith("h5/share/live?anchorid=20001"))
        share.dismiss()
        // With the dialog dismissed, back finishes the room.
        room.onBackPressed()
        assertTrue(room.isFinishing)
    }
}
