package com.briritra.live.ui.liveroom

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.ApiServerRule
import com.briritra.live.MainActivity
import com.briritra.live.launch
import com.briritra.live.startNext
import com.briritra.live.ui.homepage.HomeFragment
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

    private fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    private fun LiveRoomActivityV2.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps the football tab's card of [anchor] on the home tab and opens the room it starts. */
    private fun openFromHome(anchor: String): LiveRoomActivityV2 {
        val main = launch<MainActivity>().get()
        val home = main.supportFragmentManager.findFragmentByTag("page1") as HomeFragment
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
        assertEquals(20001L, api.server.store.liveRoom.streamed.first())
    }
}
