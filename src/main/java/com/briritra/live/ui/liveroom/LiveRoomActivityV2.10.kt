package com.briritra.live.ui.liveroom

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.View
import android.webkit.WebView
import com.blankj.utilcode.util.ToastUtils
import com.lmjsty.jisutiyu.R
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.briritra.live.LiveApp
import com.briritra.live.base.BaseActivity
import com.briritra.live.base.EventBusHelper
import com.briritra.live.base.fix.BeforeKeyboardToggleEvent
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityLiveRoomLandV2Binding
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.im.IMManager
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.ui.dialog.LiveGuideLoginDialog
import com.briritra.live.ui.liveroom.bean.AnchorBean
import com.briritra.live.ui.liveroom.bean.LiveRoomDetailsEvent
import com.briritra.live.ui.liveroom.bean.UpdateFansCountEvent
import com.briritra.live.ui.liveroom.bet.LiveBetManager
import com.briritra.live.ui.login.LoginEvent
import com.briritra.live.ui.matches.hold.MatchTabsHold
import com.briritra.live.ui.matches.vm.MatchLivingClient
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.utils.KvUtils
import com.briritra.live.view.chat.ChatUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LiveRoomActivityV2 : BaseActivity(), MatchLivingVMProvider, ChatRoomVMOwner,
    ITXVodPlayListener {

    private var anchorBean: AnchorBean? = null


    private lateinit var binding: ActivityLiveRoomV2Binding

    private var bindingLand: ActivityLiveRoomLandV2Binding? = null
    private lateinit var liveBetManager: LiveBetManager

    private val mChatRoomClient: ChatRoomClient = ChatRoomClient()

    private val mMatchRoomVM: MatchLivingClient

    private val castHelper: CastScreenHelper

    private var isFollowedAnchor = false

    // 用户是否在群聊页面，在群聊页面关注主播时群聊协作
    private var isInGroupChat = false

    /**
     * A private chat message marks the anchor as followed (status 1) and keeps the current fan
     * count.
     */
    private val privateChatMsgListener = IMManager.PrivateChatMsgListener {
        setAttention(1, anchorBean?.fansNum ?: 0)
    }

    private var matchTablayout: MatchTabsHold? = null
    private var isShowingKeyboard = false
    private var isLandscape = false

    private var mLivePlayer: TXVodPlayer? = null
    private var webView: WebView? = null
    private var seeTime = 0
    private var starTime = 0L

    private val hideRunnable: Runnable

    private var dialogLoginHandler: Handler? = null
    private val dialogLoginAction: Runnable

    @Suppress("UNUSED")
    @Subscribe
    fun onKeyboardEvent(event: BeforeKeyboardToggleEvent) {
        // While the keyboard is up, the controller stays visible. Pending auto-hide callbacks are
        // removed from both the portrait and landscape roots.
        if (event.isShow) {
            isShowingKeyboard = true
            // 显示软键盘固定显示头布局竖屏弹幕布局
            showLandController()
            bindingLand?.ivLock?.visibility = View.INVISIBLE
            binding.root.removeCallbacks(hideRunnable)
            bindingLand?.root?.removeCallbacks(hideRunnable)
            if (!isLandscape) {
                binding.displayLayout.setPadding(0, 0, 0, 0)
                matchTablayout?.updateBottomPadding(0)
            }
        } else {
            // When the keyboard closes, the delayed auto-hide is armed again and the portrait
            // bottom padding is restored.
            hideControllerDelay()
            isShowingKeyboard = false
            if (!isLandscape) initBottomPadding()
        }
    }

    private var guideLoginDialog: LiveGuideLoginDialog? = null
    private var guideLoginHandler: Handler? = null
    private val guideLoginAction = Runnable {
        Log.e("tag", "guideLoginAction: ")
        // The login state is checked when the action runs, so a user who logged in before the
        // delay ends sees no dialog.
        if (!MyUserInstance.isLogin) {
            guideLoginDialog = LiveGuideLoginDialog(this)
            guideLoginDialog?.show()
        }
    }

    @Suppress("UNUSED") // EventBus
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // Login dismisses the guide dialog and then reloads the room data.
        guideLoginDialog?.dismiss()
        switchResolution(true)
        initLoginTipsView()
        loadData()
    }

    @Suppress("UNUSED") // EventBus
    @Subscribe
    fun onOpenGroupChat(event: LiveRoomGroupChatHolderFragment.OpenGroupChatEvent) {
        isInGroupChat = true
        // This re-applies the current follow state now that the group chat is open. With no anchor
        // loaded, it uses status 1 and zero fans.
        setAttention(anchorBean?.isattent ?: 1, anchorBean?.fansNum ?: 0)
    }

    /**
     * The bundle carries progress and total duration in milliseconds. Any negative event code
     * falls through to the last branch and reports status 3.
     */
    override fun onPlayEvent(txVodPlayer: TXVodPlayer?, event: Int, param: Bundle) {
        if (event == 2005) {
            param.getInt("EVT_PLAYABLE_DURATION_MS")
            val progress = param.getInt("EVT_PLAY_PROGRESS_MS")
            // Progress values of one second or less leave seeTime at its last value.
            if (progress > 1000) {
                seeTime = progress
            }
            Log.e("SeekBar", "onPlayEvent : seeTime" + seeTime)
            val showMills = param.getInt("EVT_PLAY_DURATION_MS")
            binding.mSeekBar.max = showMills
            binding.mSeekBar.progress = progress
            bindingLand?.mSeekBar?.max = showMills
            bindingLand?.mSeekBar?.progress = progress
            EventBusHelper.post(LivePlayEvent(1))
        } else if (event == 2006) {
            binding.mSeekBar.progress = 0
        } else if (event == 2019) {
            binding.mSeekBar.progress = 0
        } else if (event == -2301) {
            EventBusHelper.post(LivePlayEvent(3))
        } else if (event == -2301) {
            EventBusHelper.post(LivePlayEvent(3))
        } else if (event == 2103) {
            EventBusHelper.post(LivePlayEvent(3))
        } else if (event < 0) {
            EventBusHelper.post(LivePlayEvent(3))
        }
    }

    private var currPlayerState = 1

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateChanged(event: LivePlayEvent) {
        isPlayerError = event.isError
        currPlayerState = event.status
        correctPlayerStatus()
    }

    override fun onRestart() {
        super.onRestart()
        // The floating window is hidden when the user returns to the activity.
        floatPlayerWindow?.hide()
    }

    override fun onStop() {
        super.onStop()
        // This only runs when the activity stops without finishing, for example when it moves to
        // the background.
        if (!isFinishing) {
            hasFloatPermission()
        }
    }

    override fun onDestroy() {
        guideLoginHandler?.removeCallbacks(guideLoginAction)
        super.onDestroy()
        // 避免内存泄漏
        dialogLoginHandler?.removeCallbacks(dialogLoginAction)
        Log.e("SeekBar", "onDestroy")
        // Removing the sticky details event keeps a later live room from receiving this room's
        // details when it registers.
        EventBus.getDefault().removeStickyEvent(LiveRoomDetailsEvent::class.java)
        EventBusHelper.unregister(this)
        getDanmakuView().release()
        webView?.destroy()
        liveBetManager.release()
        // The static reference is cleared here so the fragment is not kept after the activity is
        // destroyed.
        fragementAnchor = null
        mChatRoomClient.release()
        seeTime = 0
        mMatchRoomVM.release()
        mLivePlayer?.stopPlay(false)
        mLivePlayer = null
        castHelper.onDestroy()
        ChatUtils.clear()
        IMManager.removePrivateChatListener(privateChatMsgListener)
        // This adds the time spent in the room to the stored total. For example, a stored total of
        // 60000 plus a 30000 ms stay saves 90000.
        val duration = System.currentTimeMillis() - starTime
        KvUtils.put("stayTime", KvUtils.decodeLong("stayTime") + duration)
    }

    @Suppress("UNUSED", "VisibleForTests")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFansCount(event: UpdateFansCountEvent) {
        val fansBean = event.details
        fansBean?.let {
            binding.fansCount.text = "${fansBean.fans_count}"
            val drawable = LiveApp.context.resources.getDrawable(R.mipmap.icon_live_fans)
            // setCompoundDrawables draws using the drawable's existing bounds, so they must be set
            // first.
            drawable.setBounds(0, 0, 20, 20)
            binding.tvFansNum.setCompoundDrawables(drawable, null, null, null)
            binding.tvFansNum.text = "${fansBean.fans_count}"
        }
    }

    fun selectTab(index: Int) {
        binding.viewPager.setCurrentItem(index, false)
        // The tab is selected as well so it stays in step with the page, which changes without
        // animation.
        val tab = binding.tab.getTabAt(index)
        tab?.select()
    }

    fun setAttention(attentionStatus: Int, fans_num: Int) {
        anchorBean?.isattent = attentionStatus
        anchorBean?.fansNum = fans_num
        binding.fansCount.text = "$fans_num"

        // The user counts as following when logged in and either the status is non-zero or the
        // anchor is the user.
        if (MyUserInstance.isLogin
            && (attentionStatus != 0 || anchorBean?.id == MyUserInstance.idIntOr0)
        ) {
            isFollowedAnchor = true
            binding.ivFollow.setImageResource(R.mipmap.icon_follow)
            //群聊按钮
            if (!isInGroupChat && attentionStatus == 1 && anchorBean?.id != MyUserInstance.idIntOr0) {
                binding.rlToFollow.visibility = View.GONE
                binding.ivJoinGroupChat.visibility = View.GONE
                binding.ivOpenGroupChat.visibility = View.GONE
            } else {
                binding.rlToFollow.visibility = View.GONE
                binding.ivJoinGroupChat.visibility = View.GONE
                binding.ivOpenGroupChat.visibility = View.GONE
            }
            initGroupChatLayout()

            binding.attentionLl.setOnClickListener {
                if (anchorBean == null) {
                    ToastUtils.showShort("数据异常，请重新进入直播间")
                    return@setOnClickListener
                }
                viewModelAttention.attention(
                    StartMatchingBetRequest(
                        anchorBean!!.id,
                        2
                    )
                )
            }


            binding.ivFollow.setOnClickListener {
                if (anchorBean == null) {
                    ToastUtils.showShort("数据异常，请重新进入直播间")
                    return@setOnClickListener
                }
                AlertDialogUtils.show(
                    "取消关注",
                    "是否确认取消关注"
                ) { _, _ ->
                    if (anchorBean == null) {
                        ToastUtils.showShort("数据异常，请重新进入直播间")
                        return@show
                    }
                    viewModelAttention.cancelAttention(
                        StartMatchingBetRequest(
                            anchorBean!!.id,
                            1
                        )
                    )
                }

            }
        } else {
            isFollowedAnchor = false
            binding.rlToFollow.visibility = View.GONE
            binding.ivJoinGroupChat.visibility = View.GONE
            binding.ivOpenGroupChat.visibility = View.GONE
            binding.ivFollow.setImageResource(R.mipmap.icon_follow_un)
        }
    }

    companion object {
        /**
         * These fields are static, so they outlive each activity instance. isPlayerError is shared
         * by every live room.
         */
        @SuppressLint("StaticFieldLeak")
        private var floatPlayerWindow: FloatPlayerWindow? = null
        private var fragementAnchor: ReportFragment? = null
        private var isPlayerError = false
    }
}
