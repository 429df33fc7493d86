/*
 * Drives the live room's chat tab through Robolectric against a local API server whose IM group
 * for room 20001 keeps members, history, mutes and kicks. Each test signs in first, then openRoom
 * makes the user follow 20001, launches LiveRoomActivityV2, and waits until the group is joined
 * and the chat fragment has a view. Other users act only through imAs, which posts form requests
 * to the server's im endpoints as if from another phone. Assertions read both sides: the rows the
 * app draws, through rows, line, shown and banners, and the server's group state, through group.
 */
package com.briritra.live.ui.liveroom.chat

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import apiserver.im
import apiserver.setFollow
import com.briritra.live.ApiServerRule
import com.briritra.live.data.MyUserInstance
import com.briritra.live.im.IMManager
import com.briritra.live.launch
import com.briritra.live.privatechat.PrivateChatFragment
import com.briritra.live.network.AppDomainManager
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.LiveRoomActivityV2
import com.briritra.live.ui.liveroom.chat.adapter.ChatListAdapter
import com.briritra.live.utils.KvUtils
import com.briritra.live.signIn
import com.briritra.live.waitFor
import com.google.android.material.tabs.TabLayout
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.runBlocking
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The room's chat tab against the stand-in IM cloud: room 20001 (its anchor's group), 10002 manages it. */
@RunWith(RobolectricTestRunner::class)
class ChatRoomTest {
    /**
     * Each test gets its own server; group, imAs and every user's gold and tokens are read from
     * and written to this rule's store.
     */
    @get:Rule
    val api = ApiServerRule()

    /**
     * A getter rather than a stored value, so each use looks the group up again on the current
     * server.
     */
    private val group get() = api.server.im.group("20001")

    /**
     * Set by openRoom and read before it would throw; the joining test drives it through pause,
     * stop and destroy.
     */
    private lateinit var roomScreen: ActivityController<LiveRoomActivityV2>

    /** Opens the room of 足球小子 (20001), under [name], and waits for its chat tab and group. */
    private fun openRoom(name: String = "足球小子"): LiveRoomActivityV2 {
        // The app has the settings (chat tabs on) from its start; the room's tabs show to its followers.
        runBlocking { MyUserInstance.refreshUserConfig() }
        // The follow is written straight into the store for the signed-in user, so a test must
        // sign in before openRoom or the !! lookup fails.
        setFollow(api.server.store, api.server.store.userById(MyUserInstance.getUserinfo().id)!!, 20001, true)
        // Only the anchor id and name are set; the name comes back in the welcome line, and a name
        // holding a quote and a backslash must come back unchanged.
        val bean = LiveBean().apply {
            anchorid = 20001
            anchor_name = name
        }
        roomScreen = launch(Intent(RuntimeEnvironment.getApplication(), LiveRoomActivityV2::class.java).putExtra("studio_info", bean))
        val room = roomScreen.get()
        // Waiting for both the joined group and the fragment view lets say, rows and chat be used
        // as soon as openRoom returns.
        waitFor { room.chatRoom.isChatGroupJoined() && ChatFragment.findFromManager(room.supportFragmentManager)?.view != null }
        return room
    }

    private val LiveRoomActivityV2.chatRoom get() = chatRoomVM

    /**
     * Throws if the chat fragment is missing or has no view yet, so it is only usable after
     * openRoom.
     */
    private val LiveRoomActivityV2.chat: View get() = ChatFragment.findFromManager(supportFragmentManager)!!.requireView()

    /** The chat rows as "name|text". */
    private fun LiveRoomActivityV2.rows(): List<View> {
        val list = chat.findViewById<RecyclerView>(R.id.rv_chat)
        // Under Robolectric the list lays out no children until it is measured and laid out. A
        // fixed 1080 by 1920 area is used, so only the rows that fit are returned, not every
        // adapter item.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Joins the name and content views with a bar. A said line gives "球迷小王：|主队加油", while notices
     * such as a follow keep their own name text without the colon.
     */
    private fun View.line() = findViewById<TextView>(R.id.tv_name).text.toString() + "|" + findViewById<TextView>(R.id.tv_content).text

    private fun LiveRoomActivityV2.lines() = rows().map { it.line() }

    private fun LiveRoomActivityV2.say(text: String) {
        // Types into the chat tab's field and taps its send button, the same path a user takes.
        chat.findViewById<TextView>(R.id.et_chat).text = text
        chat.findViewById<View>(R.id.tv_send).performClick()
    }

    /** [user], on another phone, calls the IM cloud (im/[path]). */
    private fun imAs(user: String, path: String, vararg params: Pair<String, String>) {
        // Registers the token sig<user> for this user in the store, so the server accepts the sig
        // sent below as that user's session.
        api.server.store.tokens["sig$user"] = user
        val form = FormBody.Builder().add("user_id", user).add("sig", "sig$user")
        params.forEach { form.add(it.first, it.second) }
        // Posted synchronously on the test thread with a separate client, so the app learns of it
        // only through its IM connection.
        val request = Request.Builder().url("${AppDomainManager.globalDomain}im/$path").post(form.build()).build()
        // The response is closed unread; its effect is checked afterwards on the group or in the
        // room.
        OkHttpClient().newCall(request).execute().close()
    }

    /** [user], on another phone, says [text] in the room, with the style the app sends along. */
    private fun sayAs(user: String, id: String, text: String) =
        imAs(user, "send", "group" to "20001", "msg_id" to id, "text" to text, "cloud" to "{\"font_color\":\"#333333\"}")

    @Test
    fun joiningShowsWelcomeAndHistoryAndLeavingQuits() {
        // 10002 joins and speaks before the app opens the room, so 早上好 can only reach the room
        // through the history loaded on entry.
        imAs("10002", "join", "group" to "20001")
        sayAs("10002", "m1", "早上好")
        signIn("13800000001", "abc123")
        val room = openRoom()
        waitFor { room.lines().any { it.endsWith("|早上好") } }
        // The welcome line must be the first row, ahead of the history.
        assertTrue(room.lines().first().contains("欢迎来到（足球小子）的直播间"))
        assertTrue("10001" in group.members)
        // 10001 is only a member here, not a manager.
        assertFalse(room.chatRoom.isRoomManager())

        // Destroying the activity must make the app leave the group; the server's member list is
        // polled until 10001 is gone.
        roomScreen.pause().stop().destroy()
        waitFor { "10001" !in group.members }
    }

    @Test
    fun aRoomNameWithQuotesIsWelcomedAsWritten() {
        signIn("13800000001", "abc123")
        val room = openRoom("足球\"小子\\")
        waitFor { room.lines().any { it.contains("欢迎来到（足球\"小子\\）的直播间") } }
    }

    @Test
    fun messagesShowAndArriveAndMutedSenderGetsReason() {
        signIn("13800000001", "abc123")
        val room = openRoom()
        room.say("主队加油")
        // The app's own message appears in the danmaku overlay at once, before the server has it.
        assertEquals(listOf("主队加油"), room.danmakuView.texts())
        // It must then reach the server history and show as a chat row under the sender's name.
        waitFor { group.history.any { it["text"]?.asString == "主队加油" } }
        assertTrue("球迷小王：|主队加油" in room.lines())
        // the room's own input sends with the keyboard's send
        room.findViewById<EditText>(R.id.edtChat).apply { setText("传中好球") }.onEditorAction(EditorInfo.IME_ACTION_SEND)
        waitFor { group.history.any { it["text"]?.asString == "传中好球" } }

        imAs("10002", "join", "group" to "20001")
        sayAs("10002", "m2", "客队必胜")
        waitFor { "篮球迷：|客队必胜" in room.lines() }

        // A mute with a reason, ending 600_000 ms (ten minutes) ahead, is written straight into
        // the group. The next send must be refused with a toast naming that reason.
        group.mutes["10001"] = apiserver.ImHub.Mute("刷屏", System.currentTimeMillis() + 600_000)
        room.say("再说一句")
        waitFor { ShadowToast.getTextOfLatestToast()?.startsWith("您由于【刷屏】被禁言") == true }
    }

    @Test
    fun aLongLineGoesOnBelowWithNothingLostOrRepeated() {
        imAs("10002", "join", "group" to "20001")
        signIn("13800000001", "abc123")
        val room = openRoom()
        // 1500 characters is more than one row holds, so the row must split into tv_content and
        // tv_content_extra; shown stays null until the second part is visible.
        val six = "6".repeat(1500)
        sayAs("10002", "m8", six)
        waitFor { room.shown(six) != null }
        // Joined back together, the two parts must give the text exactly, with nothing dropped at
        // the break or shown twice.
        assertEquals(six, room.shown(six))

        // "ha"s that just fit the line, spaces that carry it over, then the rest: it breaks after the spaces.
        val line = room.rows().first { it.line().startsWith("篮球迷：|666") }.findViewById<TextView>(R.id.tv_content)
        var ha = ""
        // Adds "ha" pairs while they still fit the content view's width, so ha fills the first
        // line.
        while (line.paint.measureText(ha + "ha") <= line.width) ha += "ha"
        var gap = " "
        // Then adds spaces while ha plus the spaces still fits. The loop stops one space past the
        // width, so the spaces overflow the line.
        while (line.paint.measureText(ha + gap) <= line.width) gap += " "
        val text = ha + gap + "进球了".repeat(60)
        sayAs("10002", "m9", text)
        waitFor { room.shown(text) != null }
        // Whitespace is removed before comparing, since spaces at the break may be moved or
        // dropped; every other character must appear exactly once.
        assertEquals(text.filterNot { it.isWhitespace() }, room.shown(text))
    }

    @Test
    fun giftChargesShowsComboAndBannerAndShortBalanceIsRefused() {
        signIn("13800000001", "abc123")
        val room = openRoom()
        room.chat.findViewById<View>(R.id.tv_gift).performClick()
        val gifts = room.chat.findViewById<RecyclerView>(R.id.rv_gifts)
        // The server offers three gifts. The list is laid out at 1080 by 200 so its children exist
        // to be tapped.
        waitFor { gifts.adapter!!.itemCount == 3 }
        gifts.measure(0, 0)
        gifts.layout(0, 0, 1080, 200)
        // Picks the first gift and gives it twice; each give must add a combo line, first 1连击 and
        // then 2连击.
        gifts.getChildAt(0).performClick()
        room.chat.findViewById<View>(R.id.tv_give).performClick()
        waitFor { room.lines().any { it.endsWith("1连击") } }
        room.chat.findViewById<View>(R.id.tv_give).performClick()
        waitFor { room.lines().any { it.endsWith("2连击") } }
        // The two gifts together cost 200 in the store's units, taking 120000 down to 119800.
        assertEquals(120000 - 200L, api.server.store.userById("10001")!!["gold"].asLong)
        // The balance shows the stored value divided by 100, so 119800 reads 金币 1198.
        waitFor { room.chat.findViewById<TextView>(R.id.tv_balance).text.startsWith("金币 1198") }
        assertTrue(room.chat.findViewById<View>(R.id.fl_gift_tips).let { (it as android.view.ViewGroup).getChildAt(0) }
            .let { (it as android.view.ViewGroup).getChildAt(0).visibility == View.VISIBLE })

        // The third gift costs more than what is left. The server refuses it, a toast asks the
        // user to recharge, and the stored gold stays at 119800.
        gifts.getChildAt(2).performClick()
        room.chat.findViewById<View>(R.id.tv_give).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "金币不足，请充值" }
        assertEquals(119800L, api.server.store.userById("10001")!!["gold"].asLong)
    }

    @Test
    fun aGiftWhoseAnimationFailsGivesWayToTheGiftsBehindIt() {
        // 火箭's animation file arrives empty: no player decodes it.
        api.server.raw("gift/3.svga") { ByteArray(0) }
        // 10001 watches while 10002 sends. The first 跑车 starts playing and shows its banner at x1.
        val room = openRoomWithGiftsFrom10002()
        giftAs("10002", "g1", 2)
        waitFor { "送出 跑车 x1" in room.banners() }
        // While 跑车 plays, 火箭 and another 跑车 queue behind it (only what is due runs: the clock stands still).
        giftAs("10002", "g2", 3)
        giftAs("10002", "g3", 2)
        // waitFor is not used here. The loop polls against a 20 second real-time deadline, idling
        // the main looper without moving its clock and sleeping 10 ms a round.
        val end = System.currentTimeMillis() + 20000
        // Three combo lines mean all three gifts went through, including the one whose animation
        // fails.
        while (room.lines().count { it.endsWith("连击") } < 3) {
            check(System.currentTimeMillis() < end) { "timed out" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // The second 跑车 is added to the first one's banner, which then counts x2.
        waitFor { "送出 跑车 x2" in room.banners() }
    }

    @Test
    fun withGiftEffectsOffAGiftStillShowsItsBanner() {
        // The key is set before the room opens, so gift animations are off, yet the banner must
        // still appear.
        KvUtils.put("block_gift_effect", "true")
        val room = openRoomWithGiftsFrom10002()
        giftAs("10002", "g1", 2)
        waitFor { "送出 跑车 x1" in room.banners() }
    }

    @Test
    fun aRecycledRowAnswersTapsForItsNewLineOnly() {
        imAs("10001", "join", "group" to "20001")
        imAs("10003", "join", "group" to "20001")
        // 13800000002 signs in as the manager. 10001 and 10003 join from elsewhere to produce a
        // said line, a follow notice and an entering line.
        signIn("13800000002", "qwe456")
        val room = openRoom()
        waitFor { room.chatRoom.isRoomManager() }
        sayAs("10001", "m5", "广告加微信")
        imAs("10001", "send", "group" to "20001", "msg_id" to "m6", "data" to "{\"type\":\"attentAnchor\",\"user_id\":\"10001\"}")
        imAs("10003", "send", "group" to "20001", "msg_id" to "m7", "data" to "{\"type\":\"login\",\"user_id\":\"10003\"}")
        // The last three rows, in order: the said line, the follow notice and the welcome for the
        // guest 10003.
        waitFor { room.lines().takeLast(3) == listOf("球迷小王：|广告加微信", "球迷小王|关注了主播", "游客0003：|欢迎进入本直播间") }
        // The latest dialog and popup are noted now. If a tap below opened a new one, the two
        // checks at the end would fail.
        val dialog = ShadowDialog.getLatestDialog()
        val popup = shadowOf(room.application).latestPopupWindow
        // The said line's row is bound again, as scrolling does, to the follow and then to the plain entering line.
        val list = room.chat.findViewById<RecyclerView>(R.id.rv_chat)
        val adapter = list.adapter as ChatListAdapter
        val row = list.getChildViewHolder(room.rows().first { it.line() == "球迷小王：|广告加微信" }) as ChatListAdapter.MyViewHolder
        // The said line's holder is rebound to the follow item and its content tapped, then to the
        // login item and its name tapped. These taps must open no manager menu.
        adapter.bindViewHolder(row, adapter.data.indexOfFirst { it.type == "attentAnchor" })
        row.tvContent.performClick()
        adapter.bindViewHolder(row, adapter.data.indexOfFirst { it.type == "login" })
        row.llName.performClick()
        // Runs anything the taps posted before the comparison.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialog, ShadowDialog.getLatestDialog())
        assertEquals(popup, shadowOf(room.application).latestPopupWindow)
    }

    @Test
    fun managerMutesUnmutesDeletesAndKicks() {
        imAs("10001", "join", "group" to "20001")
        signIn("13800000002", "qwe456")
        val room = openRoom()
        // Waiting for the manager flag makes the taps below bring up manager menus.
        waitFor { room.chatRoom.isRoomManager() }
        sayAs("10001", "m3", "广告加微信")
        waitFor { "球迷小王：|广告加微信" in room.lines() }
        // A manager's tap on a said line's content opens a dialog. Its llDisable deletes the
        // message from the server history and from the room.
        room.rows().first { it.line() == "球迷小王：|广告加微信" }.findViewById<View>(R.id.tv_content).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.llDisable).performClick()
        waitFor { group.history.none { it["text"]?.asString == "广告加微信" } && room.lines().none { it.endsWith("|广告加微信") } }

        sayAs("10001", "m4", "再发广告")
        waitFor { "球迷小王：|再发广告" in room.lines() }
        // Tapping the name and then mute lists durations; item 0 must store a mute for 10001, drop
        // its line and post 被禁止发言 in the room.
        memberAction(room, "球迷小王：|再发广告", R.id.mute)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 0, 0) }
        waitFor { group.mutes["10001"] != null && "球迷小王：|被禁止发言" in room.lines() }
        assertTrue(room.lines().none { it.endsWith("|再发广告") })

        // The same popup on the mute notice; item 3 lifts the mute, so the server entry goes away.
        memberAction(room, "球迷小王：|被禁止发言", R.id.mute)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.let { it.performItemClick(it, 3, 3) }
        waitFor { group.mutes["10001"] == null }

        // A kick needs confirming. The server then drops 10001 from the members and lists it as
        // kicked.
        memberAction(room, "球迷小王：|被禁止发言", R.id.kick)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        waitFor { "10001" !in group.members && "10001" in group.kicked }
    }

    @Test
    fun anchorsPrivateMessageOpensThePrivateTabWithIt() {
        signIn("13800000001", "abc123")
        val room = openRoom()
        // The anchor, 20001, sends to 10001 alone rather than to the group.
        imAs("20001", "send", "to" to "10001", "msg_id" to "p1", "text" to "欢迎常来")
        // The private message switches the room's tab bar to position 1 and shows there with the
        // anchor's name.
        waitFor { room.findViewById<TabLayout>(R.id.tab).selectedTabPosition == 1 }
        waitFor {
            room.supportFragmentManager.fragments.filterIsInstance<PrivateChatFragment>().firstOrNull()?.view
                ?.findViewById<RecyclerView>(R.id.rv_messages)?.texts() == listOf("足球小子：欢迎常来")
        }
        // The message is shown in the open tab, so no unread count is left for the anchor.
        assertEquals("0", IMManager.getUnReadCount("20001"))
    }

    /** What 篮球迷's line [text] shows on its two lines, spaces aside; null until it is split in two. */
    private fun LiveRoomActivityV2.shown(text: String) = rows().firstOrNull { it.line().startsWith("篮球迷：|" + text.take(6)) }
        ?.takeIf { it.findViewById<View>(R.id.fl_content_extra).visibility == View.VISIBLE }
        ?.let { (it.findViewById<TextView>(R.id.tv_content).text.toString() + it.findViewById<TextView>(R.id.tv_content_extra).text).filterNot { c -> c.isWhitespace() } }

    /** 10002, rich for once, watches too (to send gifts); 10001 opens the room once its gifts are in. */
    private fun openRoomWithGiftsFrom10002(): LiveRoomActivityV2 {
        // 10002 gets 1,000,000 gold so its gifts are never refused; it joins before 10001 signs
        // in.
        api.server.store.userById("10002")!!.addProperty("gold", 1_000_000L)
        imAs("10002", "join", "group" to "20001")
        signIn("13800000001", "abc123")
        val room = openRoom()
        // Returns only once the gift list holds its three items.
        waitFor { room.chat.findViewById<RecyclerView>(R.id.rv_gifts).adapter!!.itemCount == 3 }
        return room
    }

    /**
     * Sends one of gift [gift] into room 20001 as [user]; the room turns it into a combo line and
     * a banner.
     */
    private fun giftAs(user: String, id: String, gift: Int) =
        imAs(user, "send", "group" to "20001", "msg_id" to id, "data" to "{\"type\":\"gift\",\"giftid\":$gift,\"count\":1}")

    /** The gift banners showing, as "送出 <gift> x<hits>". */
    private fun LiveRoomActivityV2.banners() = (chat.findViewById<ViewGroup>(R.id.fl_gift_tips).getChildAt(0) as ViewGroup).let { panel ->
        (0 until panel.childCount).map { panel.getChildAt(it) }.filter { it.visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.tv_gift).text.toString() + " " + it.findViewById<TextView>(R.id.tv_count).text }
    }

    /**
     * A RecyclerView is laid out at 1080 by 1920 first so it has children. The text of each child
     * that is a TextView is collected, and other views are skipped.
     */
    private fun ViewGroup.texts() = apply { if (this is RecyclerView) layout(0, 0, 1080, 1920) }.let { 0 until childCount }.mapNotNull { (getChildAt(it) as? TextView)?.text?.toString() }

    /** Taps the name on the line [line] and then [action] in the member popup. */
    private fun memberAction(room: LiveRoomActivityV2, line: String, action: Int) {
        // Moves the looper clock a second ahead so the name tap is not dropped as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        room.rows().first { it.line() == line }.findViewById<View>(R.id.ll_name).performClick()
        // The action is found in the latest popup, the one the name tap just opened.
        shadowOf(room.application).latestPopupWindow.contentView.findViewById<View>(action).performClick()
    }
}
