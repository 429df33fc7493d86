/*
 * Runs MainActivity's home page under Robolectric against the test API server held by the api
 * rule. It checks the category tabs, live cards, anchor follows, search, the icons driven by
 * config, and the empty states. Every test reaches the page through the lazy main property, so the
 * activity launches on first use, and any store edit made before that point is what the first load
 * sees. Helpers wait for the pager page tagged by position, read the cards its list has laid out,
 * and tap views after letting the main looper run.
 */
package com.briritra.live.ui.homepage

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import com.briritra.live.ApiServerRule
import com.briritra.live.MainActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ItemCategoryListBinding
import com.briritra.live.databinding.TabHomePageItemBinding
import com.briritra.live.launch
import com.briritra.live.startNext
import com.briritra.live.ui.game.GamesLobbyActivity
import com.briritra.live.ui.homepage.recommend.HomeRecommendFragment
import com.briritra.live.ui.homepage.recommend.RecAnchorAdapter
import com.briritra.live.ui.homepage.search.SearchActivity
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.login.LoginModel
import com.briritra.live.ui.expertor.ExpertorLeaderActivity
import com.briritra.live.waitFor
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.lmjsty.jisutiyu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeTest {
    /**
     * The rule supplies the server and its store, which the tests read and edit directly to set up
     * data and to check what requests changed.
     */
    @get:Rule
    val api = ApiServerRule()

    /**
     * Lazy, so MainActivity starts only when a test first touches main, home or tabs; this is why
     * the store edit made first in noCategoriesLeaveTheTabsHidden is in place for the first load.
     */
    private val main by lazy { launch<MainActivity>().get() }
    /**
     * Getters rather than cached values, so each read finds the fragment and views currently
     * attached; the home fragment is found by the tag "page1".
     */
    private val home get() = main.supportFragmentManager.findFragmentByTag("page1") as HomeFragment
    private val tabs get() = home.requireView().findViewById<TabLayout>(R.id.tab)

    /** Page [i] of the home pager, once its rooms are in. */
    private fun page(i: Int): LiveListFragment {
        // Polls twice: first for the pager's fragment, which ViewPager2's adapter tags "f" plus
        // its item id, then for the loading view to be gone or to show any text other than the
        // loading string, so an empty or error status also ends the wait.
        waitFor { home.childFragmentManager.findFragmentByTag("f$i") != null }
        val page = home.childFragmentManager.findFragmentByTag("f$i") as LiveListFragment
        waitFor { page.binding.loadingView.visibility == View.GONE || page.binding.loadingView.findText() != main.getString(R.string.loading_status_loading) }
        return page
    }

    /**
     * Reads the first TextView child of a view group; it throws if the view is not a ViewGroup or
     * has no TextView child.
     */
    private fun View.findText(): String = (this as android.view.ViewGroup).let { g ->
        (0 until g.childCount).map { g.getChildAt(it) }.filterIsInstance<TextView>().first().text.toString()
    }

    /**
     * Binds only the rows the list has laid out as children, so rooms scrolled off screen are left
     * out.
     */
    private fun LiveListFragment.cards() =
        (0 until binding.rvList.childCount).map { ItemCategoryListBinding.bind(binding.rvList.getChildAt(it)) }

    /**
     * Advances the main looper by a second of queued and delayed work before clicking, so posts
     * left by the previous step have run by the time of the click.
     */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        view.performClick()
    }

    /**
     * Returns the live object in the store, so addProperty on it changes the config the server
     * answers with afterwards.
     */
    private fun config(): JsonObject = api.server.store.data["config"]!!.getAsJsonObject("config")

    @Test
    fun categoryTabsComeWithTheRecommendedPageFirstAndEachShowsItsRooms() {
        // Four tabs come from the server's data; the first one is served by HomeRecommendFragment
        // rather than a plain room list.
        waitFor { tabs.tabCount == 4 }
        assertEquals(listOf("推荐", "足球", "篮球", "电竞"), (0 until 4).map { tabs.getTabAt(it)!!.text.toString() })
        assertEquals(0, tabs.selectedTabPosition)
        assertTrue(page(0) is HomeRecommendFragment)

        tabs.getTabAt(2)!!.select()
        // the selected tab's 18pt, with pt sized so that the 360 design width spans the screen
        val selected = (tabs.getTabAt(2)!!.tag as TabHomePageItemBinding).tvTabText.textSize
        // Worked case: a 1080 px wide screen gives 18 × 1080 / 360 = 54 px, checked to within half
        // a pixel.
        assertEquals(18f * main.resources.displayMetrics.widthPixels / 360, selected, 0.5f)
        assertEquals(2, home.requireView().findViewById<ViewPager2>(R.id.vp).currentItem)
        // The selection is also kept in HomeFragment's companion selectedCategory, which must
        // follow the tab index.
        assertEquals(2, HomeFragment.selectedCategory)
        assertEquals(listOf("篮球大叔", "三分王"), page(2).cards().map { it.tvName.text.toString() })
    }

    @Test
    fun liveCardShowsTheRoom() {
        waitFor { tabs.tabCount == 4 }
        val football = page(1).cards()
        // The second laid-out card of the football page; cards 2 and 0 are used below for the
        // hidden room tag and the hidden live animation.
        val card = football[1]
        assertEquals("足球小子", card.tvName.text.toString())
        assertEquals("英超焦点 曼城vs利物浦", card.tvTitle.text.toString())
        assertEquals("英超", card.tvRoomTag.text.toString())
        assertEquals("1.5w", card.tvFollowAmount.text.toString())
        assertEquals(View.VISIBLE, card.ivLiveAnim.visibility)
        assertEquals(View.GONE, card.tvBetTag.visibility)
        assertEquals(View.GONE, football[2].tvRoomTag.visibility)
        assertEquals(View.GONE, football[0].ivLiveAnim.visibility)
    }

    @Test
    fun hotCountsAboveTenThousandShowInTenThousands() {
        // Binds straight through the adapter into a row inflated by hand, with no list, to check
        // the hot-count text alone.
        val adapter = LiveListAdapter()
        val binding = ItemCategoryListBinding.inflate(main.layoutInflater)
        // Each case sets reply_video to 1 along with the hot value; a null hot shows as "0".
        fun shown(hot: Long?) = LiveBean().apply { this.hot = hot; reply_video = 1 }
            .let { adapter.onBinding(binding, it); binding.tvFollowAmount.text.toString() }
        // Worked cases: 10000 stays as digits, while 10001 gives "1w", 15000 gives "1.5w" and
        // 123456 gives "12.3w", one decimal of ten-thousands.
        assertEquals(listOf("0", "8600", "10000", "1w", "1.5w", "12.3w"),
            listOf(null, 8600L, 10000L, 10001L, 15000L, 123456L).map { shown(it) })
    }

    @Test
    fun recommendedAnchorsAreFollowedAndUnfollowed() {
        // Signs in as user 10001 through LoginModel; the follows checked below are read from that
        // user's record in the store.
        LoginModel().login("13800000001", 1, "abc123", "")
        waitFor { MyUserInstance.isLogin() }
        waitFor { tabs.tabCount == 4 }
        val anchors = page(0).binding.listAnchor
        waitFor { anchors.adapter!!.itemCount == 3 }
        // Both are lambdas, so every check re-reads the store and the row's current view holder,
        // which the list may rebind after each follow change.
        val follows = { api.server.store.userById("10001")!!.getAsJsonArray("follows")?.map { it.asLong }.orEmpty() }
        val row = { (anchors.findViewHolderForAdapterPosition(0) as RecAnchorAdapter.AnchorHolder).binding }
        assertEquals("篮球大叔", row().tvUsername.text.toString())

        tap(row().btnFollow)
        // Besides the store showing anchor 20005 followed, the wait needs the button to take
        // clicks again before the second tap.
        waitFor { follows() == listOf(20005L) && row().btnFollow.hasOnClickListeners() }
        tap(row().btnFollow)
        waitFor { follows().isEmpty() && row().btnFollow.hasOnClickListeners() }
    }

    @Test
    fun followWhenSignedOutAsksToLogIn() {
        waitFor { tabs.tabCount == 4 }
        val anchors = page(0).binding.listAnchor
        waitFor { anchors.adapter!!.itemCount == 3 }
        // No one is signed in here, so the tap must show the login toast and start LoginActivity.
        tap((anchors.findViewHolderForAdapterPosition(0) as RecAnchorAdapter.AnchorHolder).binding.btnFollow)
        assertEquals("请登录", ShadowToast.getTextOfLatestToast())
        startNext<LoginActivity>(main)
    }

    @Test
    fun searchIconOpensSearchWhichFindsRooms() {
        // Tapping the search box must start SearchActivity; the query is then typed and submitted
        // there, and exactly one matching room is expected.
        tap(home.requireView().findViewById(R.id.ll_search))
        val search = startNext<SearchActivity>(main).get()
        search.findViewById<EditText>(R.id.et_search).setText("篮球")
        tap(search.findViewById(R.id.tv_search))
        val results = search.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_result)
        waitFor { results.childCount == 1 }
        assertEquals("篮球大叔", ItemCategoryListBinding.bind(results.getChildAt(0)).tvName.text.toString())
    }

    @Test
    fun prizeAndTalentIconsFollowTheConfigSwitches() {
        val prize = { home.requireView().findViewById<View>(R.id.iv_prize) }
        val talent = { home.requireView().findViewById<View>(R.id.iv_talent_list) }
        // Waits for the user config, which decides whether the prize and talent icons show.
        waitFor { !main.isFinishing && MyUserInstance.userConfig != null }
        assertEquals(View.VISIBLE, prize().visibility)
        assertEquals(View.VISIBLE, talent().visibility)
        tap(prize())
        startNext<GamesLobbyActivity>(main)
        tap(talent())
        val board = startNext<ExpertorLeaderActivity>(main).get()
        assertEquals(4, board.findViewById<TabLayout>(R.id.tab).tabCount)

        // Switched off: both go; an empty talent-list status later keeps the icon as it was.
        config().addProperty("lottery_switch", 0)
        config().addProperty("talent_list_status", "0")
        // Switching to the me tab and back makes home read the edited config again; the same pair
        // follows the second edit.
        main.selectTab(MainActivity.TAB_ME)
        main.selectTab(MainActivity.TAB_HOME)
        waitFor { prize().visibility == View.GONE && talent().visibility == View.GONE }
        config().addProperty("lottery_switch", 1)
        // With lottery on again the prize icon returns, while the empty talent status leaves the
        // talent icon gone as the previous edit left it.
        config().addProperty("talent_list_status", "")
        main.selectTab(MainActivity.TAB_ME)
        main.selectTab(MainActivity.TAB_HOME)
        waitFor { prize().visibility == View.VISIBLE }
        assertEquals(View.GONE, talent().visibility)
    }

    @Test
    fun emptyCategoryShowsNoRoomsUntilARefreshBringsOne() {
        waitFor { tabs.tabCount == 4 }
        val esports = page(3)
        // The e-sports page starts with no rooms, so its loading view stays visible with the
        // empty-list text.
        assertEquals(View.VISIBLE, esports.binding.loadingView.visibility)
        assertEquals("暂无直播", esports.binding.loadingView.findText())

        // Adds a category 3 live to the store's home data, then refreshes the page so it asks the
        // server again.
        api.server.store.data["home"]!!.getAsJsonArray("lives").add(JsonObject().apply {
            addProperty("anchorid", 20007); addProperty("anchor_name", "电竞小王"); addProperty("hot", 50)
            addProperty("category", 3); addProperty("recommend", 0); addProperty("reply_video", 0)
        })
        esports.refreshHelper.startRefresh()
        waitFor { esports.cards().size == 1 }
        assertEquals(View.GONE, esports.binding.loadingView.visibility)
        assertEquals("电竞小王", esports.cards()[0].tvName.text.toString())
    }

    @Test
    fun noCategoriesLeaveTheTabsHidden() {
        // Runs before main is first touched, so the home data served at launch has an empty
        // categories array.
        api.server.store.data["home"]!!.add("categories", com.google.gson.JsonArray())
        waitFor { !main.isFinishing && MyUserInstance.userConfig != null }
        // Sleeps so background work can finish, then idles the main looper to run what that work
        // posted, before checking that the tabs and pager stay hidden.
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, tabs.tabCount)
        assertEquals(View.GONE, tabs.visibility)
        assertEquals(View.GONE, home.requireView().findViewById<View>(R.id.vp).visibility)
    }
}
