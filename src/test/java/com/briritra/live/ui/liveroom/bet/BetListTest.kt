/*
 * Opens room 20001 as a signed-in user who follows its anchor, selects its bets tab, and checks
 * the listed bets, placing a bet, the one-side rule, the settlement prompt and the link to bet
 * history. openBetsTab must run first, because it sets the lateinit room and list that rows reads.
 * Stored gold is read before and after each step, and api.server.settleBet settles the bet on the
 * server so the app can show the result.
 */
package com.briritra.live.ui.liveroom.bet

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import apiserver.settleBet
import com.briritra.live.ApiServerRule
import com.briritra.live.LiveApp
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ItemLiveBetListBinding
import com.briritra.live.launch
import com.briritra.live.startNext
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.LiveRoomActivityV2
import com.briritra.live.ui.login.LoginModel
import com.briritra.live.ui.my.bet.BetHistoryActivity
import com.briritra.live.waitFor
import com.google.android.material.tabs.TabLayout
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class BetListTest {
    @get:Rule
    val api = ApiServerRule()

    private lateinit var room: LiveRoomActivityV2
    private lateinit var list: RecyclerView

    /** Signs in, opens room 20001 and its bets tab, once its choices are in. */
    private fun openBetsTab() {
        // Signs in as user 10001 and waits until MyUserInstance reports a login.
        LoginModel().login("13800000001", 1, "abc123", "")
        waitFor { MyUserInstance.isLogin() }
        // The room builds its tabs for a user who follows its anchor.
        api.server.store.userById("10001")!!.add("follows", com.google.gson.JsonArray().apply { add(20001) })
        // Reloads the user config after the follow is written, then starts the room from the
        // application context and launches the activity it queued; liveid 501 is 20001 minus
        // 19500.
        runBlocking { MyUserInstance.refreshUserConfig() }
        LiveRoomActivityV2.start(LiveApp.context, LiveBean().apply { anchorid = 20001; liveid = 501 }, true)
        room = launch<LiveRoomActivityV2>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).get()
        val tabs = room.findViewById<TabLayout>(R.id.tab)
        // Finds the tab whose custom-view title is the bets label; it is null until the room has
        // built that tab.
        fun betsTab() = (0 until tabs.tabCount).map { tabs.getTabAt(it)!! }
            .firstOrNull { it.customView?.findViewById<TextView>(R.id.tabTitle)?.text == "竞猜" }
        waitFor { betsTab() != null }
        betsTab()!!.select()
        waitFor { room.supportFragmentManager.fragments.any { it is BetListFragmentV2 && it.view != null } }
        list = room.supportFragmentManager.fragments.filterIsInstance<BetListFragmentV2>().first().binding!!.rvList
        // Two bets are expected for this room, one open and one closed.
        waitFor { rows().size == 2 }
    }

    /**
     * Lays the list out at 1080 × 1920 so its rows exist as children, then binds each one; it is
     * called afresh so the rows reflect the latest bind.
     */
    private fun rows(): List<ItemLiveBetListBinding> {
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { ItemLiveBetListBinding.bind(list.getChildAt(it)) }
    }

    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /**
     * Reads a user's stored gold, which is 100 times the coins the app shows.
     */
    private fun gold(id: String) = api.server.store.userById(id)!!["gold"].asLong

    @Test
    fun betsTabListsTheRoomsChoicesABetIsChargedAndShownAndTheResultIsPrompted() {
        openBetsTab()
        val gold = gold("10001")
        assertEquals("曼城vs阿森纳 谁会赢？", rows()[0].tvTitle.text.toString())
        assertEquals("总奖池：420金币", rows()[0].tvRewardPool.text.toString())
        assertEquals("倍数 1.85", rows()[0].tvOddsA.text.toString())
        assertEquals("3人/300金币", rows()[0].tvTipA.text.toString())
        assertEquals(View.VISIBLE, rows()[0].tvTimeLeft.visibility)
        assertEquals("已封盘", rows()[1].tvEnded.text.toString())

        // Choosing side A opens a popup window, whose content view is taken as the application's
        // latest popup.
        tap(rows()[0].rlChoiceA)
        val window = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView
        window.findViewById<EditText>(R.id.et_bet_amount).setText("20")
        window.findViewById<View>(R.id.tv_bet_confirm).performClick()
        waitFor { rows()[0].tvAppend.visibility == View.VISIBLE }
        // Worked case: a 20-coin stake takes 2000 from stored gold. The pool goes from 420 to 440,
        // and side A goes from 3 people and 300 coins to 4 and 320.
        assertEquals(gold - 2000, gold("10001"))
        assertEquals("我已投注", rows()[0].tvAppend.text.toString())
        assertEquals("总奖池：440金币", rows()[0].tvRewardPool.text.toString())
        assertEquals("4人/320金币", rows()[0].tvTipA.text.toString())
        // One side per user: side B of the same bet is refused.
        tap(rows()[0].rlChoiceB)
        assertEquals("对不起，您之前已选择:曼城", ShadowToast.getTextOfLatestToast())

        // Once the server settles bet 1, the app must show an alert with the result.
        api.server.settleBet(1, 1)
        waitFor { ShadowDialog.getLatestDialog() is AlertDialog }
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        // Worked case: 20 coins at odds 1.85 win 37 coins, stored as 3700, so after the 2000 stake
        // the balance ends 1700 above where it started.
        assertEquals("恭喜猜中「曼城」，赢得37金币", prompt.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(gold + 1700, gold("10001"))
        waitFor { rows()[0].tvEnded.text == "已开奖" }

        // The bet-history button in the bets fragment must start BetHistoryActivity.
        tap(room.supportFragmentManager.fragments.filterIsInstance<BetListFragmentV2>().first().binding!!.btnBetHistory)
        startNext<BetHistoryActivity>(room)
    }
}
