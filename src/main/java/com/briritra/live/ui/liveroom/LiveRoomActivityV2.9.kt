package com.briritra.live.ui.liveroom

import android.annotation.SuppressLint
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.lmjsty.jisutiyu.R
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.briritra.live.base.BaseActivity
import com.briritra.live.base.EventBusHelper
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityLiveRoomLandV2Binding
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.im.IMManager
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.receiver.NetworkChangeReceiver
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.bean.AnchorBean
import com.briritra.live.ui.liveroom.bet.LiveBetManager
import com.briritra.live.ui.liveroom.chat.CastStatusEvent
import com.briritra.live.ui.liveroom.chat.ChatFragment
import com.briritra.live.ui.liveroom.ticket.LiveTicketPopView
import com.briritra.live.ui.matches.fragment.basketball.BasketBallDataHelper
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.utils.ChannelHelper
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.extensions.setBottomMargin
import com.briritra.live.utils.extensions.setDrawableResource
import com.briritra.live.view.ShareDialog
import loading.HotViewManager
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveRoomActivityV2 : BaseActivity(),
    MatchLivingVMProvider, ChatRoomVMOwner,
    ITXVodPlayListener {

    /**
     * These fields belong to the class, not to an instance, so they are shared by every room and
     * keep their values after an activity is destroyed or recreated. hasRoomAlready is set in
     * onCreate and cleared in finish.
     */
    companion object {
        private var noAdInView = false
        private var hasRoomAlready = false
        private var isPlayerError = false
        private var isPlayerStarted = false
        private var isPiPStarted: Boolean = false
        private var floatView: View? = null
        private var isFloat: Boolean = false
        private var prePlayIndex = 0
        private var playingTaskId = 0
        private var isDanmukuEnable = true

        private var hasFloat = false
        var isAllowPassageWithoutMobile = false


        fun hideFloatWindow() {
            // isFloat is cleared after posting, so repeated calls post HideFloatEvent only once
            // until the window is shown again.
            if (isFloat) {
                hideFloatView()
                EventBusHelper.post(HideFloatEvent())
                isFloat = false
            }
        }

        fun useOutsideUrl(pk: Boolean): Nothing? {
            return null
        }

    }




    private var supportFManager: FragmentManager? = null

    //视图
    private lateinit var binding: ActivityLiveRoomV2Binding
    private var bindingLand: ActivityLiveRoomLandV2Binding? = null

    @Suppress("LateinitUsage")
    lateinit var liveBean: LiveBean
    private var anchorBean: AnchorBean? = null

    private var isControllerLocked = false

    //播放器
    private var mLivePlayer: TXVodPlayer? = null

    private var tvUnRead: TextView? = null
    private var shareDialog: ShareDialog? = null
    private var loadingHot: HotViewManager.HotView? = null

    private var isLandscape = false
    private var isInGroupChat = false

    private val mChatRoomClient = ChatRoomClient(this)


    @Suppress("unused")
    private fun showLandController() {
        if (bindingLand == null) return

        bindingLand?.llControllerTop?.visible()
        bindingLand?.llControllerBottom?.visible()
        bindingLand?.tvHot?.visible()
        bindingLand?.tvRoomId?.visible()
        if (bindingLand?.flBetsArea?.isVisible() == true) {
            bindingLand?.flBetsArea?.setBottomMargin(DensityUtils.dp2px(65f))
        }

        if (bindingLand?.llKePlayers?.isVisible() == true) {
            bindingLand?.llKePlayers?.setBottomMargin(DensityUtils.dp2px(46f))

        }
        hideControllerDelay()
    }

    private fun hideController() {
        if (isLandscape) {
            bindingLand?.llControllerTop?.gone()
            bindingLand?.llControllerBottom?.gone()
            bindingLand?.tvHot?.gone()
            bindingLand?.tvRoomId?.gone()
            // With the bars hidden, the players strip and bets area drop into the freed space.
            // showLandController restores them to 46 dp and 65 dp.
            bindingLand?.llKePlayers?.setBottomMargin(DensityUtils.dp2px(-65f))
            bindingLand?.flBetsArea?.setBottomMargin(DensityUtils.dp2px(15f))
        } else {
            binding.llControllerTop.gone()
            binding.llControllerBottom.gone()
            binding.tvHot.gone()
            binding.tvRoomId.gone()
            if (binding.tvAds.isVisible()) {
                // The ad text sits at 0 dp while the controls are hidden and is raised to 35 dp
                // when they show.
                binding.tvAds.setBottomMargin(DensityUtils.dp2px(0f))
            }
            if (binding.llKePlayers.isVisible() == true) {
                binding.llKePlayers.setBottomMargin(DensityUtils.dp2px(2f))
            }
        }
    }

    private fun toggleControllerView() {
        if (isLandscape) {
            // This branch assumes bindingLand is set whenever isLandscape is true; otherwise the
            // !! throws.
            if (bindingLand!!.llControllerTop.isVisible) {
                hideController()
            } else {
                // While the controls are locked, a tap only toggles the lock icon. Showing the
                // icon also schedules it to hide.
                if (isControllerLocked) {
                    if (bindingLand!!.ivLock.isVisible) {
                        bindingLand!!.ivLock.visibility = View.INVISIBLE
                    } else {
                        bindingLand!!.ivLock.visibility = View.VISIBLE
                        hideControllerDelay()
                    }
                } else {
                    showLandController()
                }
            }
        } else {
            if (binding.llControllerTop.isVisible) {
                hideController()
            } else {
                binding.llControllerTop.visibility = View.VISIBLE
                binding.llControllerBottom.visibility = View.VISIBLE
                binding.tvHot.visibility = View.VISIBLE
                binding.tvRoomId.visibility = View.VISIBLE
                if (binding.tvAds.isVisible) {
                    binding.tvAds.setBottomMargin(DensityUtils.dp2px(35f))
                }
                hideControllerDelay()
            }
        }
    }

    private fun hideControllerDelay() {
        // Removing the pending runnable first keeps only one timer. Each call restarts the full
        // 3000 ms countdown instead of hiding early. The runnable is posted to the portrait view
        // even in landscape, and hideController checks isLandscape only when it runs.
        binding.llControllerTop.removeCallbacks(hideControllerRunnable)
        binding.llControllerTop.postDelayed(hideControllerRunnable, 3000)
    }

    private val hideControllerRunnable = Runnable { hideController() }

    private fun updateDanmuIcon() {

        if (isLandscape) {
            bindingLand?.ivDanmuku?.setImageResource(if (!isDanmukuEnable) R.mipmap.ic_danmuku_off else R.mipmap.ic_danmuku_on)
        } else {
            binding.ivDanmuku.setImageResource(if (!isDanmukuEnable) R.mipmap.ic_danmuku_off else R.mipmap.ic_danmuku_on)
        }
    }


    private lateinit var liveBetManager: LiveBetManager

    private val privateChatMsgListener = IMManager.PrivateChatMsgListener { updateUnReadCount() }


    @SuppressLint("SetTextI18n")
    private fun updateResolutionText(high: Boolean): String? {
        return if (high) {
            binding.tvResolution.text = "超清"
            bindingLand?.tvResolution?.text = "超清"
            liveBean.pull_flv_url
        } else {
            binding.tvResolution.text = "标清"
            bindingLand?.tvResolution?.text = "标清"
            // Standard definition falls back to the main stream when pull_flv_url2 is null or
            // empty. The return value is the URL to play, not the label.
            liveBean.pull_flv_url2.takeIf { !it.isNullOrEmpty() } ?: liveBean.pull_flv_url
        }
    }


    private var starTime = 0L

    private fun updateUnReadCount() {
        // A null anchorid is looked up as "0". The count comes back as text, and only the exact
        // string "0" hides the badge.
        val nn = IMManager.getUnReadCount((liveBean.anchorid ?: 0L).toString())
        if (nn == "0") {
            tvUnRead?.visibility = View.GONE
        } else {
            tvUnRead?.visibility = View.VISIBLE
            tvUnRead?.text = nn
        }
    }



    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun contrlCastScgreen(status: CastStatusEvent) {
        if (status.ispLaying) {
            binding.ivCastScreen.setDrawableResource(R.mipmap.ic_tv_cast_yes)
        } else {
            binding.ivCastScreen.setImageResource(R.mipmap.ic_tv_cast_no)
        }
    }


    @Subscribe
    fun onCloseRoom(e: ClosePlayerRoomEvent) {
        // A room that has already finished has cleared hasRoomAlready, so a late event does not
        // finish it twice.
        if (hasRoomAlready) {
            finish()
        }
    }

    private val castHelper = CastScreenHelper(this)

    @Suppress("unused")
    @Subscribe
    fun onCloseGroupChat(e: LiveRoomGroupChatHolderFragment.CloseGroupChatEvent) {
        isInGroupChat = false
        // Without anchor details this falls back to isattent 1 and 0 fans.
        setAttention(anchorBean?.isattent ?: 1, anchorBean?.fansNum ?: 0)
    }

    override fun finish() {
        super.finish()
        hasRoomAlready = false
        playingTaskId = 0
        finishPlay()
        mChatRoomClient.sendLogOut()
    }

    fun finishPlay(closeRoom: Boolean = false) {
        isPlayerStarted = false
        isPlayerError = false

        if (mLivePlayer != null) {
            // Each call is guarded separately so that a failing pause still lets stopPlay run, and
            // the player is always dropped.
            try {
                mLivePlayer?.pause()
            } catch (e: Throwable) {
            }
            try {
                mLivePlayer?.stopPlay(false)
            } catch (e: Throwable) {
            }
            mLivePlayer = null
        }
        // The event reaches every registered room through onCloseRoom. finish clears
        // hasRoomAlready before it calls this, so a normal finish never posts it.
        if (hasRoomAlready && closeRoom)
            EventBusHelper.post(ClosePlayerRoomEvent())

        hideFloatWindow()
    }

    fun getAnchorIdStr(): String {
        return liveBean.anchorid?.toString() ?: ""
    }

    fun loadData() {
        liveRoomModel.anchorViewrankingData.observe(this) {
            // A failed or null result resets both layouts to the placeholder name and zero
            // contribution. A null rank also shows "0".
            if (it?.isSuccess == true) {
                val amount = it.data?.amount
                val rank = it.data?.rank
                val user = it.data?.user

                binding.nameView.text = user?.username
                binding.headView.loadRound(user?.headimg)

                bindingLand?.nameView?.text = user?.username
                bindingLand?.headView?.loadRound(user?.headimg)


                binding.tvContribution.text = TextUtil.priceLine9(amount)
                binding.tvContributionRank.text = rank?.toString() ?: "0"

                bindingLand?.tvContribution?.text = TextUtil.priceLine9(amount)
                bindingLand?.tvContributionRank?.text = rank?.toString() ?: "0"
            } else {
                binding.nameView.text = "热心观众"
                binding.headView.load("")
                bindingLand?.nameView?.text = "热心观众"
                bindingLand?.headView?.load("")

                binding.tvContribution.text = "0"
                binding.tvContributionRank.text = "0"

                bindingLand?.tvContribution?.text = "0"
                bindingLand?.tvContributionRank?.text = "0"
            }
        }
        liveRoomModel.getAnchorDetails(liveBean.anchorid ?: 0)
        liveRoomModel.getActivityData(liveBean.anchorid ?: 0)


    }

    override fun onBackPressed() {
        // Back is handled in order: first leave landscape, then pop fragments, then close the end
        // drawer, and only then leave the room.
        if (isLandscape) {
            toggleOrientation()
            return
        }
        if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
            return
        }
        binding.drawerLayout.apply {
            if (isDrawerOpen(Gravity.END)) {
                closeDrawer(Gravity.END)
                return
            }
        }

        if (!hasFloatPermission() || !isPlayerStarted)
            finishPlay(false)

        finish()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The dialog is dismissed before the layout switches so it does not stay tied to the old
        // orientation.
        shareDialog?.dismiss()
        performOrientationChange(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ChatFragment.findFromManager(supportFragmentManager)?.let {
                supportFragmentManager.beginTransaction().t(it)
            }


        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The activity needs a LiveBean under "studio_info"; the !! throws if it is missing.
        liveBean = intent?.getParcelableExtra<LiveBean?>("studio_info")!!
        supportFManager = supportFragmentManager
        hasRoomAlready = true
        playingTaskId = taskId

        binding = ActivityLiveRoomV2Binding.inflate(layoutInflater)

        // High resolution is the initial selection.
        binding.ivResHigh.isSelected = true

        liveBetManager = LiveBetManager(
            layoutInflater,
            window.decorView,
            this,
            lifecycleScope,
            liveRoomModel,
            liveBean.liveid ?: 0
        )

        loadingHot = HotViewManager.getInstance().attach(binding.flCastScreen)

        initLoginTipsView()

        initRouletteView()

        initPorView()
        val config = resources.configuration
        // This applies the current orientation once at start, so a room opened in landscape builds
        // the landscape layout without waiting for a configuration change.
        performOrientationChange(config)

        EventBusHelper.register(this)

        initSVGA()

        createIMClient()

        initObserver()

        loadData()

        NetworkChangeReceiver.regist(this, this, {
            onNetWorkChanged()
        }, {
            onNetWorkChanged()
        })

        // Official builds show the danmaku toggle instead of the report button; other builds show
        // the reverse.
        if (ChannelHelper.isOfficial()) {
            binding.tvReport.visibility = View.GONE
            binding.ivDanmuku.visibility = View.VISIBLE
        } else {
            binding.tvReport.visibility = View.VISIBLE
            binding.ivDanmuku.visibility = View.GONE
        }

        attachDanmakuView(binding.danmuViewParent)
        startGuideLoginChecker()

        castHelper.initTvicon(liveBean.pull_url)
        BasketBallDataHelper.ClearData()


        // The ticket popup appears only for a priced room that is not yet paid, and only when the
        // viewer is not the anchor. An error while paying closes the room.
        if (liveBean.ticket > 0 && liveBean.ticket_paid != 1 && liveBean.anchorid != MyUserInstance.getIdIntOr0()) {
            LiveTicketPopView(this, liveBean, false, object : LiveTicketPopView.TicketCallback {
                override fun onEnter() {
                    liveBean.ticket_paid = 1
                }

                override fun onError(liveTicketPopView: LiveTicketPopView?) {
                    liveTicketPopView?.dismiss()
                    finish()
                }
            }).helpIcon()
        }

        IMManager.addPrivateChatListener(privateChatMsgListener)
        starTime = System.currentTimeMillis()
        if (isShowNow()) {
            showLoginDialog()
        }else{
            startDialogLoginChecker()
        }
    }

    private var isPlayerVideoLose = false
    private fun onNetWorkChanged() {
        // The network error text is only managed on the official channel while a stream is playing
        // outside PiP. It is left alone once the video is flagged as lost.
        if (!ChannelHelper.isOfficial()) return
        if (!isPlayerStarted || isPiPStarted) return
        if (isPlayerVideoLose) return
        if (!NetWorkUtils.isAvailable(this))
            binding.tvPlayError.visible()
        else
            binding.tvPlayError.gone()

    }

}
