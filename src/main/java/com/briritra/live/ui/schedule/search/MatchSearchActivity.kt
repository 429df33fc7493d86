/*
 * Runs a match search screen with a search box, a flow list of past search terms and a paged
 * result list inside a refresh layout. A search typed with the keyboard's search action or picked
 * from history goes through startSearch, which resets paging. It then reaches gotoSearch, which
 * saves the term and asks MatchScheduleVM for one page tagged with a fresh requestId. The
 * matchSearch observer drops stale replies, adds the page and keeps load-more on only after a full
 * page, and load-more calls gotoSearch again with the stored searchKey. Favorite taps go through
 * the same view model, and its reply updates the tapped bean and posts FavoriteChanged.
 */
package com.briritra.live.ui.schedule.search

import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.briritra.live.base.AbsVBActivity
import com.briritra.live.base.EventBusHelper
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityMatchSearchBinding
import com.briritra.live.extend.hideSoftKeyboard
import com.briritra.live.extend.isEmptyStr
import com.briritra.live.ui.homepage.search.SearchHistoryAdapter
import com.briritra.live.ui.homepage.search.SearchMatchHistoryCache
import com.briritra.live.ui.matches.SportsMatchLivingActivity
import com.briritra.live.ui.schedule.adapter.SearchMatchResultAdapter
import com.briritra.live.ui.schedule.bean.SportsMatchBean
import com.briritra.live.ui.schedule.fragment.FavoriteChanged
import com.briritra.live.ui.schedule.vm.MatchScheduleVM
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.keyboard.KeyboardHideUtil
import com.briritra.live.view.FixedStickyHeaderLayoutManager
import com.briritra.live.view.FlowLayoutManager
import com.briritra.live.view.SpaceItemDecoration
import com.briritra.live.view.loading.adapter.LoadingAdapter
import com.briritra.live.view.loading.HotViewManager
import com.lmjsty.jisutiyu.R

/**
 * 赛事搜索页
 */
class MatchSearchActivity : AbsVBActivity<ActivityMatchSearchBinding>(), TextView.OnEditorActionListener,
    OnItemClickListener {

    val sportId by lazy {
        intent.getIntExtra("sport_id", 1)
    }

    val viewModel by lazy {
        createViewModel(MatchScheduleVM::class.java)
    }

    /**
     * saveSearchKey drops first() as the oldest entry and the adapter shows the set reversed, so
     * the code relies on the set iterating from oldest to newest.
     */
    val historyRecord: MutableSet<String> by lazy {
        SearchMatchHistoryCache.get()
    }

    /**
     * This lazy value is built once from a reversed copy; every later change is pushed in with
     * setNewInstance.
     */
    val historyAdapter by lazy {
        SearchHistoryAdapter(this, historyRecord.reversed().toMutableList())
    }
    val searchResultAdapter by lazy {
        // The adapter gets a flag that is true only for sportId 1, which is also the default when
        // the intent has no extra.
        SearchMatchResultAdapter(this,1==sportId)
    }

    /**
     * The loading view is created on first use and attached to smartRefresh, and it switches that
     * area between loading, empty and content views.
     */
    val loading by lazy {
        HotViewManager.create(
            LoadingAdapter(
                emptyDataMsg = R.string.empty_data,
                emptyViewBackground = resources.getColor(R.color.background_default),
            )
        ).attachTo(mBinding.smartRefresh)
    }

    var searchKey: String? = null//搜索内容

    /**
     * gotoSearch pre-increments this value, so the first request carries 2; any reply tagged below
     * the current value is ignored.
     */
    var requestId = 1//搜索id，标识是否被覆盖

    /**
     * Only the observer advances this, after a full page, and startSearch puts it back to 1.
     */
    var pageIndex = 1//页码
    val pageSize = 20
    /**
     * The oldest entry is removed only when the size is above this before adding. With 14 entries
     * nothing is removed and the add makes 15; with 15 one is dropped first, so the set settles at
     * 15.
     */
    val maxLength = 14//历史记录保存最大数量

    override fun initView() {
        KeyboardHideUtil.init(this)
        initLoadMore()
        initInput()
        initHistoryList()
        initMatchList()
    }

    /**
     * Only the IME search action is handled. A blank box shows a toast and returns false, which
     * leaves the action unconsumed.
     */
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            val search = mBinding.edtSearch.text.toString().trim()
            if (isEmptyStr(search)) {
                ToastUtils.show("搜索内容不能为空")
                return false
            }
            startSearch(search)
            return true
        } else
            return false
    }

    override fun onBackPressed() {
        // While results are showing and history exists, back returns to the history view and
        // empties the results instead of closing the screen.
        if (historyAdapter.itemCount > 0 && mBinding.layoutHistory.visibility != View.VISIBLE) {
            showHistory()
            searchResultAdapter.clearData()
        } else
            super.onBackPressed()
    }

    override fun wrapWithTitleBar() {
        //不需要标题栏
    }

    /**
     * 初始化赛事结果列表
     */
    private fun initMatchList() {
        mBinding.rcvMatchList.adapter = searchResultAdapter
        searchResultAdapter.itemClickListener = {
            SportsMatchLivingActivity.go(this, it)
        }
        searchResultAdapter.favoriteClick = {
            favoriteMatch(it)
        }
        // This runs after the first layout pass, so measuredHeight is known. The list's height is
        // pinned to that value before the history view is shown.
        mBinding.rcvMatchList.post {
            mBinding.rcvMatchList.layoutManager = FixedStickyHeaderLayoutManager()
            mBinding.rcvMatchList.layoutParams.height = mBinding.rcvMatchList.measuredHeight
            showHistory()
        }

        // The Triple holds the bean, the reply (null on failure) and an error message. isActioning
        // is cleared before the null check, so a failed request also allows a new tap.
        viewModel.favoriteMatchResult.observe(this) {
            it.first.isActioning = false
            if (it.second == null) {
                val message = it.third
                ToastUtils.show(if (message.isNullOrEmpty()) "请重试" else message)
                return@observe
            }
            // The event carries favorite_quantity from the reply, while the bean's own count is
            // set from its quantity field after its favorite state is toggled.
            EventBusHelper.post(FavoriteChanged(it.first.sport_id, it.second!!.favorite_quantity))
            it.first.changeFavorite()
            it.first.favorite_quantity = it.second!!.quantity
            searchResultAdapter.notifyAllSectionsDataSetChanged()
        }
    }

    /**
     * 观察分页加载结果
     */
    private fun initLoadMore() {
        lockSmartRefresh()
        viewModel.matchSearch.observe(this) {
            // 忽略已被新搜索覆盖的旧结果
            if (it.first < requestId) {
                return@observe
            }
            showResultList()
            // A null reply or null list gives null here, and that counts as empty below.
            val list = it.second?.matchList?.toMutableList()
            val isEmpty = list.isNullOrEmpty()
            // With pageSize 20, a page of 20 rows advances pageIndex and keeps load-more on. A
            // page of 7 rows falls through and ends loading with no more data.
            if (!isEmpty && list!!.size >= pageSize) {
                loading.showContent()
                pageIndex++
                mBinding.smartRefresh.finishLoadMore()
                mBinding.smartRefresh.setEnableLoadMore(true)
                setNewData(list)
                return@observe
            }
            // Only an empty first page shows the empty view: an empty later page leaves the rows
            // already loaded in view.
            if (isEmpty && pageIndex == 1) {
                loading.showEmpty()
            } else {
                loading.showContent()
            }
            setNewData(list)
            mBinding.smartRefresh.finishLoadMoreWithNoMoreData()
            mBinding.smartRefresh.setEnableLoadMore(false)
        }
    }

    /**
     * 初始化输入框
     */
    private fun initInput() {
        mBinding.cancelSearch.setOnClickListener {
            finish()
        }

        mBinding.edtSearch.setOnEditorActionListener(this)
        // The clear icon is shown only while the box has text.
        mBinding.edtSearch.doAfterTextChanged {
            mBinding.ivClean.visibility = if (it.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        mBinding.ivClean.setOnClickListener {
            mBinding.edtSearch.setText("")
        }
        mBinding.tvClearHistory.setOnClickListener {
            cleanHistory()
        }
        mBinding.cleanHistory.setOnClickListener {
            cleanHistory()
        }
    }

    /**
     * 初始化历史搜索列表
     */
    private fun initHistoryList() {
        mBinding.rcvHistory.apply {
            val lm = FlowLayoutManager()
            lm.setScrollByVertical(false)
            layoutManager = lm
            addItemDecoration(SpaceItemDecoration(0, 0, DensityUtils.dp2px(8.0f), DensityUtils.dp2px(12.0f)))
            adapter = historyAdapter
        }
        // A tap on a history term is handled by this activity's onItemClick.
        historyAdapter.setOnItemClickListener(this)
    }

    /**
     * 禁止智能刷新组件滚动
     */
    private fun lockSmartRefresh() =
        mBinding.smartRefresh.run {
            // gotoSearch calls this on every request, so load-more stays off until the observer
            // sees a full page and turns it back on.
            setEnableRefresh(false)//禁止下拉
            setEnableLoadMore(false)//禁止自动加载更多
            setOnRefreshListener { }//禁止下拉刷新
            // This reuses the last searchKey and the pageIndex that the previous full page
            // advanced.
            setOnLoadMoreListener {
                if (isEmptyStr(searchKey)) {
                    finishLoadMoreWithNoMoreData()
                } else {
                    gotoSearch(searchKey!!)
                }
            }
        }


    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        (adapter.getItem(position) as String).let {
            // The tapped term goes into the box and is searched, and saveSearchKey then moves it
            // to the newest place in history.
            mBinding.edtSearch.setText(it)
            startSearch(it)
        }
    }

    /**
     * 保存搜索历史记录
     */
    private fun saveSearchKey(searchKey: String) {
        //进行相同值的去重 再保存最新的
        if (historyRecord.contains(searchKey)) {
            historyRecord.remove(searchKey)
        }
        if (historyRecord.size > maxLength)
            historyRecord.remove(historyRecord.first())
        historyRecord.add(searchKey)
        SearchMatchHistoryCache.put(historyRecord)
        historyAdapter.setNewInstance(historyRecord.reversed().toMutableList())
    }

    /**
     * 开始执行搜索
     */
    private fun startSearch(search: String) {
        // The old rows are cleared at once, so a late reply for an earlier search can't mix with
        // the new list.
        loading.showLoading()
        searchResultAdapter.clearData()
        // A new search restarts at page 1, and the last search's end of results no longer holds.
        // Load-more calls gotoSearch directly, so it keeps the already advanced pageIndex.
        pageIndex = 1
        mBinding.smartRefresh.resetNoMoreData()
        gotoSearch(search)
    }

    /**
     * Both a new search and load-more end here. Any pending load-more is finished first, and the
     * result area is shown before the request.
     */
    private fun gotoSearch(search: String) {
        mBinding.smartRefresh.finishLoadMore()
        showResultList()
        lockSmartRefresh()
        searchKey = search
        // An empty term is still stored in searchKey, but no request is sent; a later load-more
        // then ends with no more data.
        if (TextUtils.isEmpty(search)) {
            ToastUtils.show("搜索内容不能为空")
        } else {
            mBinding.edtSearch.hideSoftKeyboard()
            saveSearchKey(searchKey!!)
            // Each call asks for the page at the current pageIndex and takes a new requestId,
            // which makes every earlier reply stale.
            viewModel.searchMatch(
                sportId,
                ++requestId,
                searchKey!!,
                pageIndex,
                pageSize
            )
        }
    }

    /**
     * 显示历史记录
     */
    private fun showHistory() {
        // With no history the empty view is shown and the history block is hidden.
        if (historyAdapter.itemCount == 0) {
            loading.showEmpty()
            mBinding.layoutHistory.visibility = View.GONE
        } else {
            loading.showContent()
            mBinding.layoutHistory.visibility = View.VISIBLE
        }
        // INVISIBLE hides the results but keeps their space in the layout.
        mBinding.smartRefresh.visibility = View.INVISIBLE
    }

    /**
     * 显示搜索结果
     */
    private fun showResultList() {
        mBinding.layoutHistory.visibility = View.GONE
        mBinding.smartRefresh.visibility = View.VISIBLE
    }

    /**
     * 清除历史搜索记录
     */
    private fun cleanHistory() {
        // The stored cache, the in-memory set and the adapter are all emptied, so the next
        // saveSearchKey starts from an empty history.
        SearchMatchHistoryCache.clear()
        historyRecord.clear()
        historyAdapter.setNewInstance(null)
        showHistory()

        ToastUtils.show("清空历史记录完成")
    }

    /**
     * Every page reply goes through here. The adapter is emptied only by startSearch,
     * onBackPressed and cleanHistory's switch to history, so pages of one search build up.
     */
    fun setNewData(dataList: List<SportsMatchBean>?) {
        searchResultAdapter.addNewData(dataList)
    }

    fun favoriteMatch(matchBean: SportsMatchBean) {
        // isActioning is set before the request and cleared by the favoriteMatchResult observer,
        // so only one request per bean is in flight.
        if (matchBean.isActioning) {
            ToastUtils.show("操作不要太快，稍后再试")
            return
        }
        // When visitorIsLogin returns false, no request is sent and isActioning stays unchanged.
        if (!MyUserInstance.visitorIsLogin(this, 0L)) {
            return
        }
        matchBean.isActioning = true
        viewModel.favoriteMatch(matchBean, matchBean.sport_id)
    }
}
