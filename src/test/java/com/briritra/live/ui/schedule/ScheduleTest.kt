/*
 * Robolectric tests of the schedule tab inside MainActivity, run against the fake API server.
 * Helpers move through sport tab, then category tab, then preview list: each selects a tab, idles
 * the main looper, and finds the child fragment by tag ("page0", "sport$index", then "f" plus the
 * pager's current item). Rows are read only after the RecyclerView is forced to measure and lay
 * out, and `texts` collects only what is visible. Tests edit the server's stored schedule JSON and
 * then pull to refresh, so the list must follow the new data. Favourite counts and logout are
 * driven through EventBusHelper posts, and search through the edit box's IME action.
 */
package com.briritra.live.ui.schedule

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.ApiServerRule
import com.briritra.live.MainActivity
import com.briritra.live.base.EventBusHelper
import com.briritra.live.databinding.ItemSportStatuTabBinding
import com.briritra.live.launch
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.LiveRoomActivityV2
import com.briritra.live.ui.matches.SportsMatchLivingActivity
import com.briritra.live.ui.preview.PreviewBean
import com.briritra.live.ui.preview.fragment.PreviewListFragment
import com.briritra.live.ui.schedule.fragment.FavoriteChanged
import com.briritra.live.ui.schedule.fragment.MatchCategoryFragment
import com.briritra.live.ui.schedule.fragment.MatchListFragment
import com.briritra.live.ui.schedule.search.MatchSearchActivity
import com.briritra.live.ui.homepage.search.SearchMatchHistoryCache
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.viewModelScope
import com.briritra.live.ui.settings.LogoutEvent
import com.briritra.live.startNext
import com.briritra.live.signIn
import com.briritra.live.waitFor
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lmjsty.jisutiyu.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import kotlinx.coroutines.job
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ScheduleTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * MainActivity is lazy, so it launches on first use. That comes after a test's signIn or
     * history-cache setup, so the activity starts in that state.
     */
    private val main by lazy { launch<MainActivity>().get() }

    private fun openSchedule(): ScheduleFragment {
        main.selectTab(MainActivity.TAB_SCHEDULE)
        shadowOf(Looper.getMainLooper()).idle()
        // The schedule fragment is found by the "page0" tag once the selected tab's transaction
        // has run on the idled looper.
        return main.supportFragmentManager.findFragmentByTag("page0") as ScheduleFragment
    }

    private fun ScheduleFragment.sport(index: Int): MatchCategoryFragment {
        mViewBinding.tabSport.getTabAt(index)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // Each sport page is a child fragment tagged "sport" plus its tab index.
        return childFragmentManager.findFragmentByTag("sport$index") as MatchCategoryFragment
    }

    private fun MatchCategoryFragment.category(index: Int): MatchListFragment {
        mViewBinding.tab.getTabAt(index)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // The lookup uses the pager's current item rather than the tab index. If a tab selection
        // is refused and the pager moves back, this returns the page actually in view.
        return childFragmentManager.findFragmentByTag("f${mViewBinding.vpInner.currentItem}") as MatchListFragment
    }

    private fun MatchCategoryFragment.tabNames() =
        (0 until mViewBinding.tab.tabCount).map { mViewBinding.tab.getTabAt(it)!!.text.toString() }

    private fun MatchCategoryFragment.badge() =
        (mViewBinding.tab.getTabAt(mViewBinding.tab.tabCount - 1)!!.customView!!.tag as ItemSportStatuTabBinding).tvDot.text.toString()

    /**
     * The previews the list shows, loaded: the list loads at start and again from its opening refresh
     * (a posted pull, taken within a second), and no load is left to replace the rows a test taps.
     */
    private fun MatchListFragment.previews(): PreviewListFragment {
        lateinit var list: PreviewListFragment
        // Two seconds of looper time let the posted opening pull start and finish before the
        // polling begins.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        waitFor(20000) {
            list = childFragmentManager.fragments.single() as PreviewListFragment
            // The list counts as loaded only when it is resumed, has rows, and its model's
            // viewModelScope has no running child jobs. No pending load is then left to replace
            // the rows a test is about to tap.
            list.isResumed && (list.mViewBinding.rvList.adapter?.itemCount ?: 0) > 0 &&
                list.previewModel.viewModelScope.coroutineContext.job.children.none()
        }
        return list
    }

    private fun RecyclerView.row(position: Int): View {
        measure(0, 0)
        // The 2000px height lays out enough rows for the positions tested. An unlaid row has no
        // view holder, and the `!!` would throw.
        layout(0, 0, 320, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Collects text depth-first. A view that is not VISIBLE is skipped along with all its
     * children, so assertions only see what a user would see.
     */
    private fun View.texts(): List<String> = when {
        visibility != View.VISIBLE -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    @Test
    fun sportAndCategoryTabs_favouritesAskAVisitorToLogIn() {
        val schedule = openSchedule()
        assertEquals(listOf("足球", "篮球", "热门"),
            (0..2).map { schedule.mViewBinding.tabSport.getTabAt(it)!!.text.toString() })
        // The hot sport (index 2) has three category tabs, while football has six.
        assertEquals(listOf("直播", "进行中", "收藏"), schedule.sport(2).tabNames())
        val football = schedule.sport(0)
        assertEquals(listOf("直播", "全部", "进行中", "赛程", "赛果", "收藏"), football.tabNames())

        // The results offer past days: yesterday's finished match.
        val results = football.category(4)
        schedule.mViewBinding.tabDate.getTabAt(1)!!.select()
        waitFor(20000) { "上海海港" in results.requireView().texts() }
        assertTrue("2 - 2" in results.requireView().texts())

        // A visitor tapping the favourites is sent to login and the tabs go back.
        football.mViewBinding.tab.getTabAt(5)!!.select()
        shadowOf(Looper.getMainLooper()).idle()
        // Selecting tab 5 as a visitor is undone. Both the pager and the tab strip return to 4,
        // the results tab in use before, and LoginActivity is started.
        assertEquals(4, football.mViewBinding.vpInner.currentItem)
        assertEquals(4, football.mViewBinding.tab.selectedTabPosition)
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun previewsBySportAndDay_liveAndNotLiveSections() {
        val schedule = openSchedule()
        val today = schedule.sport(0).category(0).previews().mViewBinding
        // Today's football list is split in two: matches with a live stream go in rvList, the rest
        // in rvNotLive.
        assertEquals(listOf("曼城"), (today.rvList.adapter as BaseQuickAdapter<*, *>).data.map { (it as PreviewBean).home })
        assertEquals(listOf("皇家马德里", "国际米兰"), (today.rvNotLive.adapter as BaseQuickAdapter<*, *>).data.map { (it as PreviewBean).home })
        assertTrue(today.tvLiving.isShown && today.tvNotLive.isShown)
        val row = today.rvList.row(0)
        assertEquals(listOf("英超", "进行中", "曼城", "1", "阿森纳", "0"),
            row.texts().filter { it in listOf("英超", "进行中", "曼城", "1", "阿森纳", "0") })

        // Tomorrow: one list, no sections.
        schedule.mViewBinding.tabDate.getTabAt(1)!!.select()
        // A new day replaces the preview list. Polling until its arguments carry timeId 2 keeps
        // the assertions off the old day's list.
        val tomorrow = schedule.sport(0).category(0).let { waitFor(20000) { it.previews().arguments!!.getInt("timeId") == 2 }; it.previews() }
        assertEquals(listOf("拜仁慕尼黑"), (tomorrow.mViewBinding.rvList.adapter as BaseQuickAdapter<*, *>).data.map { (it as PreviewBean).home })
        assertTrue(!tomorrow.mViewBinding.tvLiving.isShown && !tomorrow.mViewBinding.rvNotLive.isShown)

        // Basketball rows show the quarters.
        schedule.mViewBinding.tabDate.getTabAt(0)!!.select()
        val basket = schedule.sport(1).category(0).previews().mViewBinding.rvList.row(0)
        assertEquals("30", basket.findViewById<TextView>(R.id.homeScore1).text.toString())
        assertEquals("88", basket.findViewById<TextView>(R.id.basketHomeScore).text.toString())
        // A quarter with no score yet shows "-".
        assertEquals("-", basket.findViewById<TextView>(R.id.homeScore4).text.toString())
    }

    /**
     * Returns the live JsonObject from the server's store, so changing it changes what the server
     * answers next.
     */
    private fun match(id: Long) = api.server.store.data["schedule"]!!.getAsJsonArray("matches").map { it.asJsonObject }
        .first { it.get("match_id").asLong == id }

    /** The basketball match has been played: it is over and its quarters are in. */
    private fun JsonObject.played() {
        addProperty("match_status_code", 2)
        // Quarter scores 20, 22, 25, 18 for the home side. The first, 20, is what homeScore1 shows
        // later.
        add("basket_home_scores", JsonArray().apply { listOf(20, 22, 25, 18).forEach { add(it) } })
        add("basket_away_scores", JsonArray().apply { listOf(21, 19, 24, 20).forEach { add(it) } })
    }

    /** Pulls the list once the last pull has closed, and waits for [loaded] and the pull to close. */
    private fun PreviewListFragment.pull(loaded: () -> Boolean) {
        val layout = refreshHelper.wrappedView as SmartRefreshLayout
        // autoRefresh is retried until it starts a new pull, in case the previous one has not
        // closed.
        waitFor(20000) { layout.autoRefresh() }
        // Waiting for the state to return to None as well keeps the next pull from colliding with
        // this one.
        waitFor(20000) { loaded() && layout.state == RefreshState.None }
    }

    private fun RecyclerView.previews() = (adapter as BaseQuickAdapter<*, *>).data.map { it as PreviewBean }

    @Test
    fun previewPull_anEmptyDayClearsTheRows_playedMatchesShowSectionsAndQuartersAgain() {
        val schedule = openSchedule()
        val basketball = schedule.sport(1).category(0)
        val list = basketball.previews()
        val today = list.mViewBinding
        // A match not yet started keeps its score layout INVISIBLE.
        assertEquals(View.INVISIBLE, today.rvNotLive.row(0).findViewById<View>(R.id.homeScoreLayout).visibility) // not started
        // Moving both of today's basketball matches to day 3 empties today's list.
        listOf(9101L, 9102L).forEach { match(it).addProperty("day", 3) }
        list.pull { !today.tvLiving.isShown }
        assertEquals(emptyList<PreviewBean>(), today.rvList.previews())
        // The data is empty but position 0 still exists and holds the adapter's empty view.
        assertEquals(listOf("暂无数据"), today.rvList.row(0).texts())

        listOf(9101L, 9102L).forEach { match(it).addProperty("day", 0) }
        // 9102 comes back finished, so it appears in the not-live list with its score shown.
        match(9102).played()
        list.pull { today.rvNotLive.previews().any { it.match_status_code == 2 } }
        assertTrue(today.tvLiving.isShown && today.tvNotLive.isShown && today.rvNotLive.isShown)
        val row = today.rvNotLive.row(0)
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.homeScoreLayout).visibility)
        assertEquals("20", row.findViewById<TextView>(R.id.homeScore1).text.toString())
        // A finished match's status is drawn in color_999999.
        assertEquals(main.getColor(R.color.color_999999), row.findViewById<TextView>(R.id.tvStatus).currentTextColor)

        // Tomorrow's game, streamed, in the one list of the day: its quarters show once it is played.
        match(9104).getAsJsonArray("anchors").add(20005)
        schedule.mViewBinding.tabDate.getTabAt(1)!!.select()
        // Same day-switch wait as in the football test, this time on the basketball category page.
        val tomorrow = basketball.let { waitFor(20000) { it.previews().arguments!!.getInt("timeId") == 2 }; it.previews() }
        val rows = tomorrow.mViewBinding.rvList
        // Not played yet, so the score is hidden even though the match now has an anchor.
        assertEquals(View.INVISIBLE, rows.row(0).findViewById<View>(R.id.homeScoreLayout).visibility)
        match(9104).played()
        tomorrow.pull { rows.previews().any { it.match_status_code == 2 } }
        assertEquals(View.VISIBLE, rows.row(0).findViewById<View>(R.id.homeScoreLayout).visibility)
    }

    @Test
    fun anchorPicker_liveAnchorOpensTheRoom_finishedMatchOpensTheMatch() {
        val previews = openSchedule().sport(0).category(0).previews().mViewBinding
        previews.rvList.row(0).findViewById<View>(R.id.ivMoreLive).performClick()
        var sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The more button on the first live row opens a bottom sheet listing that match's four
        // anchors.
        assertEquals("本场直播(4)", sheet.findViewById<TextView>(R.id.tvAnchorNumber)!!.text.toString())
        val anchors = sheet.findViewById<RecyclerView>(R.id.rvAnchorList)!!
        assertEquals("主播: 足球小子", anchors.row(0).findViewById<TextView>(R.id.tvAnchorName).text.toString())
        anchors.row(0).findViewById<View>(R.id.tvCheck).performClick()
        waitFor(20000) { shadowOf(main).peekNextStartedActivity() != null }
        val room = shadowOf(main).nextStartedActivity
        assertEquals(LiveRoomActivityV2::class.java.name, room.component!!.className)
        // Checking the first anchor opens LiveRoomActivityV2 carrying a LiveBean for anchor 20001.
        assertEquals(20001L, room.getParcelableExtra<LiveBean>("studio_info")!!.anchorid)

        // The finished match (one anchor) opens the match page.
        previews.rvNotLive.row(1).findViewById<View>(R.id.ivLiveHeader1).performClick()
        sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        // The second not-live row's header opens the sheet for a finished match with a single
        // anchor. Checking that anchor opens the match page rather than a room.
        assertEquals("本场直播(1)", sheet.findViewById<TextView>(R.id.tvAnchorNumber)!!.text.toString())
        sheet.findViewById<RecyclerView>(R.id.rvAnchorList)!!.row(0).findViewById<View>(R.id.tvCheck).performClick()
        waitFor(20000) { shadowOf(main).peekNextStartedActivity() != null }
        val match = startNext<SportsMatchLivingActivity>(main).get()
        assertTrue(match.window.decorView.texts().containsAll(listOf("国际米兰", "3 : 1", "完场", "AC米兰")))
    }

    private fun ScheduleFragment.openSearch(): MatchSearchActivity {
        mViewBinding.ivSearch.performClick()
        return startNext<MatchSearchActivity>(main).get()
    }

    private fun MatchSearchActivity.search(key: String) {
        mBinding.edtSearch.setText(key)
        mBinding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // Results count as shown once the refresh layout is visible and the list has rows.
        waitFor(20000) { mBinding.smartRefresh.isShown && (mBinding.rcvMatchList.adapter?.itemCount ?: 0) > 0 }
    }

    /** Scrolls the results to their end and drags them on upwards, as a user asks for more. */
    private fun MatchSearchActivity.dragPastTheEnd() {
        // Scrolls to the last row first, so the drag below comes at the end of the list rather
        // than in the middle.
        mBinding.rcvMatchList.scrollToPosition(mBinding.rcvMatchList.adapter!!.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val refresh = mBinding.smartRefresh
        val x = refresh.width / 2f
        val t = SystemClock.uptimeMillis()
        (0..10).forEach { step ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // Eleven events 16ms apart: a down at 80% of the height, nine moves, then an up. Each
            // step rises 20px, so the finger travels 200px upwards in 160ms.
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 16L, action, x, refresh.height * 0.8f - step * 20, 0))
        }
    }

    private fun MatchSearchActivity.history() =
        (mBinding.rcvHistory.adapter as BaseQuickAdapter<*, *>).data.map { it.toString() }

    @Test
    fun favouritesFromPreviewAndSearch_countOnTheBadgeAndListUnderFavourites() {
        signIn()
        val schedule = openSchedule()
        val football = schedule.sport(0)
        val previews = football.category(0).previews().mViewBinding
        // Stars the first live preview, the 曼城 match.
        previews.rvList.row(0).findViewById<View>(R.id.ivStart).performClick()
        waitFor(20000) { ShadowToast.getTextOfLatestToast() == "收藏成功" }
        assertTrue(((previews.rvList.adapter as BaseQuickAdapter<*, *>).data[0] as PreviewBean).haveFavorited())

        // The search screen is turned before the search; its model (and the favourite's answer) outlives it.
        schedule.mViewBinding.ivSearch.performClick()
        val search = startNext<MatchSearchActivity>(main).recreate().get()
        search.search("皇家")
        // Row 0 is a day header, as the 21-row count below shows, so row 1 is the first match.
        search.mBinding.rcvMatchList.row(1).findViewById<View>(R.id.ivStart).performClick()
        // Two favourites now, one from the preview list and one from search, so football's badge
        // reads 2.
        waitFor(20000) { football.badge() == "2" }
        assertEquals(R.drawable.ic_start_light,
            shadowOf(search.mBinding.rcvMatchList.row(1).findViewById<ImageView>(R.id.ivStart).drawable).createdFromResId)

        // "我的收藏" on the me tab (FavoriteTab): the favourites of the sport in front, without the day filter.
        search.finish()
        // FavoriteTab switches the page to favourites (tab 5) and hides the date tabs. The list
        // then holds both starred matches regardless of day.
        EventBusHelper.post(FavoriteTab())
        shadowOf(Looper.getMainLooper()).idle()
        val favourites = childList(football)
        waitFor(20000) { favourites.requireView().texts().containsAll(listOf("曼城", "皇家马德里")) }
        assertEquals(5, football.mViewBinding.tab.selectedTabPosition)
        assertEquals(View.GONE, schedule.mViewBinding.tabDate.visibility)
    }

    /**
     * Finds the page in view without selecting any tab.
     */
    private fun childList(page: MatchCategoryFragment) =
        page.childFragmentManager.findFragmentByTag("f${page.mViewBinding.vpInner.currentItem}") as MatchListFragment

    @Test
    fun favouritesBadge_capsAt99_followsItsSport_clearsOnLogout() {
        val football = openSchedule().sport(0)
        // The first argument picks the sport. Counts for 2 leave football's badge alone, while
        // counts for 1 set it.
        EventBusHelper.post(FavoriteChanged(1, 7))
        assertEquals("7", football.badge())
        EventBusHelper.post(FavoriteChanged(2, 150))
        assertEquals("7", football.badge())
        EventBusHelper.post(FavoriteChanged(1, 150))
        // Counts above 99 show as 99+.
        assertEquals("99+", football.badge())
        EventBusHelper.post(LogoutEvent())
        // LogoutEvent resets the badge to 0.
        assertEquals("0", football.badge())
    }

    @Test
    fun matchSearch_refusesBlank_listsResults_keepsHistoryNewestFirst_andClearsIt() {
        // Fifteen keys, k0 to k14, are seeded before launch. History lists them newest first, so
        // k14 comes first.
        SearchMatchHistoryCache.put((0 until 15).map { "k$it" }.toSet())
        val schedule = openSchedule()
        schedule.sport(1)
        val search = schedule.openSearch()
        assertEquals("k14", search.history().first())

        search.mBinding.edtSearch.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // An empty search box is refused with a toast and no request.
        assertEquals("搜索内容不能为空", ShadowToast.getTextOfLatestToast())

        search.search("NBA")
        search.mBinding.rcvMatchList.measure(0, 0)
        assertTrue(search.mBinding.rcvMatchList.texts().containsAll(listOf("湖人", "88 - 80", "凯尔特人", "110 - 102")))
        // The cache keeps 15 keys: the oldest made way.
        assertEquals(15, search.history().size)
        assertEquals("NBA", search.history().first())
        assertTrue("k0" !in search.history())

        search.search("湖人")
        search.onBackPressed()
        assertTrue(search.mBinding.layoutHistory.isShown)
        // Going back shows the history, with 湖人 now in front of NBA.
        assertEquals(listOf("湖人", "NBA"), search.history().take(2))
        // Tapping NBA reruns it: its four results come back and NBA moves to the front again.
        search.mBinding.rcvHistory.row(1).performClick()
        waitFor(20000) { search.mBinding.smartRefresh.isShown && search.mBinding.rcvMatchList.adapter!!.itemCount == 4 }
        assertEquals(listOf("NBA", "湖人"), search.history().take(2))

        // 20 results fill the first page, so more are asked for (though the last search ran out of results);
        // the next page comes back empty and the 20 stay in view.
        search.search("全运会")
        assertEquals(21, search.mBinding.rcvMatchList.adapter!!.itemCount) // their day's header and the 20
        // requestId is saved so the load-more answer can be told apart from the earlier search.
        val asked = search.requestId
        search.dragPastTheEnd()
        // Done when a newer request has been made and the model's latest answer carries that same
        // id.
        waitFor(20000) { search.requestId > asked && search.viewModel.matchSearch.value?.first == search.requestId }
        val frame = search.mBinding.smartRefresh.parent as ViewGroup
        // The empty next page leaves the 20 rows in view, and the loading status view stays
        // hidden.
        assertFalse((0 until frame.childCount).map { frame.getChildAt(it) }.filterIsInstance<GlobalLoadingStatusView>().single().isShown)
        assertEquals(21, search.mBinding.rcvMatchList.adapter!!.itemCount)

        search.onBackPressed()
        search.mBinding.tvClearHistory.performClick()
        // Clearing empties both the history list on screen and SearchMatchHistoryCache.
        assertEquals("清空历史记录完成", ShadowToast.getTextOfLatestToast())
        assertEquals(0, search.mBinding.rcvHistory.adapter!!.itemCount)
        assertTrue(SearchMatchHistoryCache.get().isEmpty())
    }
}
