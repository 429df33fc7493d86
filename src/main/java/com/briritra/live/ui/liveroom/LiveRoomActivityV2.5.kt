package com.briritra.live.ui.liveroom

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lmjsty.jisutiyu.R
import com.tencent.rtmp.ITXVodPlayListener
import com.briritra.live.adapter.viewpager.FragmentPagerItems
import com.briritra.live.adapter.viewpager.Pager2FragmentAdapter
import com.briritra.live.base.BaseActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.privatechat.PrivateChatFragment
import com.briritra.live.privatechat.PrivateChatPersonBean
import com.briritra.live.ui.expertplan.ExpertBean
import com.briritra.live.ui.front.bean.LiveCategoryBean
import com.briritra.live.ui.homepage.LiveListFragment
import com.briritra.live.ui.liveroom.bet.BetListFragmentV2
import com.briritra.live.ui.liveroom.chat.ChatFragment
import com.briritra.live.ui.login.LoginModel
import com.briritra.live.ui.matches.hold.MatchTabsHold
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.ui.schedule.bean.SportsMatchBean
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.extensions.gone
import com.briritra.live.utils.extensions.visible
import com.briritra.live.view.floatview.DragFloatActionButton
import loading.HotViewManager

class LiveRoomActivityV2 : BaseActivity(), MatchLivingVMProvider,
    ChatRoomVMOwner, ITXVodPlayListener {
    private lateinit var binding: ActivityLiveRoomV2Binding

    private var gestureDetector: GestureDetector? = null

    private val vm = LoginModel()

    private var isLandscape = false
    private var webView: WebView? = null
    private var matchTablayout: MatchTabsHold? = null

    private var loadingHot: HotViewManager.HotView? = null

    private var fragmentPagerItemAdapter: Pager2FragmentAdapter? = null

    private var match_id: Long = 0L

    private var dragFloatActionButton: DragFloatActionButton? = null

    private var fragmentAdded = false

    private var needBetTab = false

    private var isGroupChatInited = false

    @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "SetJavaScriptEnabled")
    private fun initController() {

        binding.viewPager.setOnTouchListener(object : OnSwipeTouchListener(this) {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                return if (binding.drawerLayout.isDrawerOpen(Gravity.END)) {
                    false
                } else {
                    super.onTouch(v, event)
                }
            }

            override fun onSwipeRight() {
            }
        })

        binding.attentionLl.init("订阅", "已订阅")
        binding.attentionLl.setOnAttentionClickListener(object :
            AttentionLinearLayout.OnAttentionClickListener {

            override fun onAttention1(attentionStatus: Int) {}

            override fun onAttention2() {
                loginAlert {
                    binding.attentionLl.setEnabled(false)
                    liveRoomModel.focusAnchor(liveBean?.anchorid ?: 0L)
                }
            }
        })
        gestureDetector = GestureDetector(object : GestureDetector.SimpleOnGestureListener() {

            override fun onFling(
                e1: MotionEvent?,
                e2: MotionEvent,
                velocityX: Float,
                velocityY: Float
            ): Boolean {
                return false
            }

            override fun onDown(e: MotionEvent): Boolean {
                return true
            }
        })

        binding.viewPager.setOnTouchListener { v, event ->
            hidekeyboard(v)
            gestureDetector!!.onTouchEvent(event)
        }

        binding.attentionLl.requestFocus()
    }

    private fun initFragment() {
        val userConfig = MyUserInstance.userConfig
        // Integer division makes this true only when quiz_factor is 4 or more, for example 3 / 4 =
        // 0 (no bet tab) and 5 / 4 = 1 (bet tab). A missing config counts as 0. The flag is set
        // before the landscape return below, so it is known even when no tabs are built.
        if ((userConfig?.config?.quiz_factor ?: 0) / 4 >= 1) {
            needBetTab = true
        }
        // In landscape no pager tabs are built and fragmentAdded stays false.
        if (isLandscape) return
        fragmentAdded = true

        val fragmentPagerItems = FragmentPagerItems.with(this)

        // The chatroom toggle controls both the chat tab here and the ranking tab further down.
        // Tab order is chat, private chat, ranking, recommended, then bet.
        if (MyUserInstance.userConfig?.config?.chatroom_toggle == 1) {
            fragmentPagerItems.add(
                "聊天",
                ChatFragment::class.java,
                Bundle().apply {
                    // A missing anchor id is passed as 0 and a missing sport type as an empty
                    // string.
                    putLong("roomAnchorId", liveBean.anchorid ?: 0)
                    putString("sport_type", liveBean.sport_type ?: "")
                }
            )
        }
        if (MyUserInstance.userConfig?.config?.private_message_toggle == 1) {
            fragmentPagerItems.add(
                R.string.private_chat_anchor,
                PrivateChatFragment::class.java,
                Bundle().apply {
                    putParcelable(
                        "chatPersonBean",
                        PrivateChatPersonBean(
                            liveBean.anchor_avatar,
                            liveBean.anchorid,
                            liveBean.anchor_name
                        )
                    )
                }
            )
        }
        if (MyUserInstance.userConfig?.config?.chatroom_toggle == 1) {
            fragmentPagerItems.add(
                "排行", RankingFragment::class.java,
                Bundle().apply { putString("anchorid", liveBean.anchorid.toString()) }
            )
        }
        fragmentPagerItems.add(
            "推荐",
            LiveListFragment::class.java,
            LiveListFragment.getBundle(
                LiveCategoryBean().apply {
                    // Category 0 is the list labelled "全部".
                    category = 0
                    title = "全部"
                }
            )
        )
        if (needBetTab) {
            fragmentPagerItems.add(
                "竞猜",
                BetListFragmentV2::class.java
            )
        }
        // The titles passed to setupTabView come from the same definitions in the same order, so
        // tab position i always names adapter page i.
        val definitions = fragmentPagerItems.create()

        fragmentPagerItemAdapter = Pager2FragmentAdapter(this, definitions)
        // Keeps one neighbouring page on each side alive while the current page is shown.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = fragmentPagerItemAdapter
        setupTabView(
            binding.tab,
            binding.viewPager,
            definitions.map { it.title.toString() }.toTypedArray(),
            DensityUtils.dpToPx(14f),
            DensityUtils.dpToPx(16f),
            resources.getColor(R.color.color_666666),
            resources.getColor(R.color.theme_color)
        )
    }

    private fun initGroupChatLayout() {
        // Both the login tips click and the login observer call this, so this guard keeps the tabs
        // and adapter from being built twice.
        if (isGroupChatInited) return
        isGroupChatInited = true
        initFragment()
    }

    /**
     * 登录提示
     */
    private fun initLoginTipsView() {
        binding.closeWeb.gone()
        binding.closeWeb.setOnClickListener {
            loadingHot?.hide()
            webView?.gone()
            binding.closeWeb.gone()
            dragFloatActionButton?.visibility = View.VISIBLE
        }
        // This is called again after a login attempt and after closing the tip, so the tip's
        // visibility follows the current login state.
        if (MyUserInstance.isLogin()) {
            binding.llcLoginTips.gone()
        } else {
            binding.llcLoginTips.visible()
            Glide.with(this).load(R.mipmap.icon_new_account_login).into(binding.ivLoginGif)
            binding.ivLoginGifClose.setOnClickListener {
                initLoginTipsView()
            }

            binding.llcLoginTips.setOnClickListener {
                loginAlert {
                    initLoginTipsView()
                    if (MyUserInstance.isLogin()) {
                        binding.circleReview.setMatchStateObserver(this)
                        binding.fullScreen.setMatchStateObserver(this)
                        initGroupChatLayout()
                    }
                }
            }

        }
    }

    private fun initMatchDrawerLayout(matchBean: SportsMatchBean) {
        // A match with a zero or negative match or sport id leaves the drawer and its open button
        // untouched.
        if (matchBean.match_id <= 0 || matchBean.sport_id <= 0) return

        match_id = matchBean.match_id
        // The match tabs and drawer unlock happen once. Later calls only update match_id and
        // rebind the open and close buttons.
        if (matchTablayout == null) {
            matchTablayout = MatchTabsHold(this, liveBean.anchorid ?: 0L)
            binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED)
            matchTablayout!!.initView(ExpertBean.fromSportsMatchBean(matchBean), binding.drawerMenu)
            initBottomPadding()
        }
        binding.llOpenDrawer.visibility = View.VISIBLE
        binding.llOpenDrawer.setOnClickListener {
            if (!binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                binding.drawerLayout.openDrawer(Gravity.RIGHT)
            }
        }
        binding.llCloseDrawer.setOnClickListener {
            if (binding.drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                binding.drawerLayout.closeDrawer(Gravity.RIGHT)
            }
        }
    }

    private fun initObserver() {
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                // A match client is created on every drawer open, not only on the first one.
                createMatchClient()
            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
        liveRoomModel.focusAction.observe(this) {
            // Re-enables the button disabled before focusAnchor, whether the request succeeded or
            // not.
            binding.attentionLl.setEnabled(true)

            if (it.status == 0) {
                if (it.data != null) {
                    setAttention(it.data?.type ?: 0, it.data?.fans_count ?: 0)
                    // Only type 1 shows the followed icon, and every other type shows the
                    // unfollowed one.
                    if (it.data?.type == 1)
                        binding.ivFollow.setImageResource(R.mipmap.icon_follow)
                    else
                        binding.ivFollow.setImageResource(R.mipmap.icon_follow_un)

                    binding.tvFansNum.setText(it.data?.fans_count?.toString())

                }
            } else {
                ToastUtils.show(it.msg)
            }
        }

        if (!TextUtils.isEmpty(liveBean.anchor_avatar))
            Glide.with(binding.ivAnchorHeader)
                .load(liveBean.anchor_avatar)
                .into(binding.ivAnchorHeader)

        vm.loginAction.observe(this) {
            // A login action can arrive without a completed login, and in that case nothing is set
            // up.
            if (!MyUserInstance.isLogin()) return@observe

            binding.circleReview.setMatchStateObserver(this)
            binding.fullScreen.setMatchStateObserver(this)
            initGroupChatLayout()

        }
        vm.verificationCodeAction.observe(this) {
            dismissLoadingPopup()
            binding.ll2.gone()
            if (it.status == 400) {
                ToastUtils.show(it.msg)
            } else {
                ToastUtils.show(it.msg)
            }
        }

        liveRoomModel.getActivityDate.observe(this) {
            if (it.status == 0) {
                // Only the first entry's content is shown. An empty or null list shows the
                // response message instead.
                if (!it.data.isNullOrEmpty()) {
                    binding.llTips.setContent(it.data?.get(0)?.content)
                } else {
                    binding.llTips.setContent(it.msg)
                }
            }
        }
    }

    fun setupTabView(
        layout: TabLayout,
        pager: ViewPager2,
        ss: Array<String>,
        txt_size: Int,
        marginLR: Int,
        normalColor: Int,
        selectColor: Int,
        distributeEvenly: Boolean = false
    ) {
        // Clears old listeners so that repeated calls do not stack tab selection callbacks.
        layout.clearOnTabSelectedListeners()
        // 如果有多页，就设置TabLayoutMediator
        if (ss.count() > 1) {
            //1,为tablayout绑定预备好的item

            for (j in 0 until ss.count()) {
                val addTab = layout.newTab().setText(ss[j])
                layout.addTab(addTab)
            }
            layout.removeTabAt(0)
            TabLayoutMediator(layout, pager) { tab, position ->
                val textView = TextView(layout.context)
                textView.text = ss[position]
                // 设置文字大小
                textView.textSize = txt_size.toFloat()
                // ColorStateList uses the first state set that matches. The negated attribute
                // means "not selected", so normalColor applies to unselected tabs and selectColor
                // to the selected one.
                val states = arrayOfNulls<IntArray>(2)
                // 未选中与选中两种状态
                states[0] = intArrayOf(-android.R.attr.state_selected)
                states[1] = intArrayOf(android.R.attr.state_selected)

                val colors = intArrayOf(normalColor, selectColor)
                val csl = ColorStateList(states, colors)
                // 设置颜色
                textView.setTextColor(csl)
                // 居中对齐
                textView.gravity = Gravity.CENTER
                // 设置字体
                textView.setTypeface(Typeface.DEFAULT_BOLD, Typeface.NORMAL)

                val margin = marginLR

                // The first tab is padded only on its right and the last only on its left, so no
                // margin sits at the outer edges. With marginLR at 16dp, middle tabs get 16dp on
                // both sides.
                if (position == 0 && position == ss.lastIndex) {
                    textView.setPadding(0, 0, margin, 0)
                } else if (position == 0) {
                    textView.setPadding(0, 0, margin, 0)
                } else if (position == ss.lastIndex) {
                    textView.setPadding(margin, 0, 0, 0)
                } else {
                    textView.setPadding(margin, 0, margin, 0)
                }
                if (distributeEvenly) {
                    // Zero width with weight 1 splits the row into equal shares, one per tab.
                    textView.layoutParams = LinearLayout.LayoutParams(
                        0,
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1F
                    )
                }

                // The custom view carries the text, size and colours, so the tab's own text style
                // is not what is drawn.
                tab.customView = textView

            }.attach()

            layout.setOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    if (tab.text == "开奖") {

                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
        } else {
            // With one title, or none, tabs are added plainly without a mediator, so tab taps do
            // not drive the pager. An empty array adds no tabs.
            for (j in 0 until ss.count()) {
                val addTab = layout.newTab().setText(ss[j])
                layout.addTab(addTab)
            }
        }


    }


    /**
     * Only an empty name is replaced with "-". A name made of spaces is kept as is.
     */
    override fun nickName() = MyUserInstance.getUserName().ifEmpty { "-" }

    override fun onError(errorCode: Int, errorMsg: String?, extraInfo: Bundle?) {

    }

    override fun onPlayFirstFrame() {

    }

    override fun onPlayBegin() {

    }

    override fun onPlayPrepare() {

    }

    override fun onPlayEvent(event: Int, param: Bundle?) {

    }

    override fun onScroll() {

    }

    override fun onStop() {

    }
}
