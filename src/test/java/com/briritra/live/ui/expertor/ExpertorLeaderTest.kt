/*
 * Opens the expert leaderboard from the main screen with a chosen first tab. It checks the four
 * tab labels, the order of experts each tab's page lists once loaded from the API server, and the
 * bold, darker text of the selected tab. Pages load asynchronously, so every read waits through
 * page().
 */
package com.briritra.live.ui.expertor

import android.graphics.Typeface
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.ApiServerRule
import com.briritra.live.MainActivity
import com.briritra.live.databinding.TabExpertorLeaderBinding
import com.briritra.live.launch
import com.briritra.live.startNext
import com.briritra.live.ui.expertplan.ExpertBean
import com.briritra.live.waitFor
import com.google.android.material.tabs.TabLayout
import com.lmjsty.jisutiyu.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExpertorLeaderTest {
    @get:Rule
    val api = ApiServerRule()

    private fun open(firstTab: Int): ExpertorLeaderActivity {
        val main = launch<MainActivity>().get()
        // start only asks for the screen; startNext launches the intent it recorded and checks its
        // class.
        ExpertorLeaderActivity.start(main, firstTab)
        return startNext<ExpertorLeaderActivity>(main).get()
    }

    private val ExpertorLeaderActivity.tabs get() = findViewById<TabLayout>(R.id.tab)

    /**
     * Each tab's tag holds the binding of its custom view, whose text view carries the label and
     * styling.
     */
    private fun ExpertorLeaderActivity.tabText(i: Int) = (tabs.getTabAt(i)!!.tag as TabExpertorLeaderBinding).tvTabText

    /** The experts page [i] lists, once loaded. */
    private fun ExpertorLeaderActivity.page(i: Int): List<ExpertBean> {
        var list: List<ExpertBean> = emptyList()
        waitFor(30_000) {
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id,
            // which is the position unless the adapter overrides it.
            val view = supportFragmentManager.findFragmentByTag("f$i")?.view as RecyclerView?
            list = (view?.adapter as ExpertorListFragment.ExpertAdapter?)?.data.orEmpty()
            list.isNotEmpty()
        }
        return list
    }

    /**
     * Pairs the style with the text color; a null typeface counts as NORMAL.
     */
    private fun TextView.styled() = (typeface?.style ?: Typeface.NORMAL) to currentTextColor

    @Test
    fun fourBoardsEachRankedByItsMeasureWithTheSelectedTabStyled() {
        val board = open(0)
        waitFor { board.tabs.selectedTabPosition == 0 }
        assertEquals(listOf("名家榜", "胜率榜", "回报榜", "连红榜"), (0..3).map { board.tabText(it).text.toString() })
        assertEquals(listOf("欧冠专家", "足球老炮", "篮球数据帝"), board.page(0).take(3).map { it.nick_name })

        board.tabs.getTabAt(2)!!.select()
        assertEquals(listOf(188, 165, 140, 132), board.page(2).take(4).map { it.return_rate })
        val bold = Typeface.BOLD to board.getColor(R.color.color_333333)
        val plain = Typeface.NORMAL to board.getColor(R.color.color_666666)
        // Only the selected tab, index 2, is bold in the darker color.
        assertEquals(listOf(plain, plain, bold, plain), (0..3).map { board.tabText(it).styled() })
    }

    @Test
    fun theStartingTabIsTheOneAskedForAndTheOtherMeasuresRankTheirPages() {
        val board = open(3)
        waitFor { board.tabs.selectedTabPosition == 3 }
        assertEquals(listOf(14, 9, 7), board.page(3).take(3).map { it.streak })
        board.tabs.getTabAt(1)!!.select()
        assertEquals(listOf(81, 74, 70), board.page(1).take(3).map { it.win_rate })
    }
}
