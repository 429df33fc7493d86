package com.briritra.live.ui.liveroom

import android.annotation.SuppressLint
import android.os.Handler
import android.view.GestureDetector
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.briritra.live.adapter.viewpager.Pager2FragmentAdapter
import com.briritra.live.base.BaseActivity
import com.briritra.live.base.fix.AndroidBug5497Workaround
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityLiveRoomLandV2Binding
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.extend.loadIntoWithHolder
import com.briritra.live.im.IMManager
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.ui.dialog.LiveGuideLoginDialog
import com.briritra.live.ui.dialog.LiveTimeLoginDialog
import com.briritra.live.ui.dialog.LiveTimeLoginLandDialog
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.bean.AnchorBean
import com.briritra.live.ui.liveroom.bet.LiveBetManager
import com.briritra.live.ui.login.LoginModel
import com.briritra.live.ui.matches.hold.MatchTabsHold
import com.briritra.live.ui.matches.vm.MatchLivingClient
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.view.FalconDanmuView
import com.briritra.live.view.ShareDialog
import com.briritra.live.view.floatview.DragFloatActionButton
import widget.loading.HotViewManager

class LiveRoomActivityV2 : BaseActivity(), MatchLivingVMProvider, ChatRoomVMOwner, ITXVodPlayListener {

    private lateinit var liveBetManager: LiveBetManager
    private var androidBug5497Workaround: AndroidBug5497Workaround? = null
    private var isInGroupChat = false
    private var isGroupChatInited = false

    private lateinit var binding: ActivityLiveRoomV2Binding
    private var bindingLand: ActivityLiveRoomLandV2Binding? = null
    private var isLandscape = false
    private var isControllerLocked = false
    private var isGiftDialogShowing = false
    private var currPlayerState = 0
    private var videoIsPlaying = false
    private var needBetTab = false
    private var mLivePlayer: TXVodPlayer? = null
    private var gestureDetector: GestureDetector? = null
    private var dragFloatActionButton: DragFloatActionButton? = null
    private var loadingHot: HotViewManager? = null
    private var shareDialog: ShareDialog? = null
    private var tvUnRead: TextView? = null
    private var webView: WebView? = null

    private var guideLoginHandler: Handler? = null
    private var guideLoginDialog: LiveGuideLoginDialog? = null
    private val guideLoginAction = Runnable {
        if (!MyUserInstance.isLogin()) {
            showGuideDialog()
        }
    }

    private val hideRunnable = Runnable { hideController() }

    //显示的人数
    private var showNum = 0
    private var seeTime = 0  //观看时间

    private val danmakuView by lazy {
        FalconDanmuView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    private fun attachDanmakuView(newParent: ViewGroup) {
        val oldParent = danmakuView.parent

        if (oldParent == null) {
            // 第一次绑定
            newParent.addView(danmakuView)
        } else if (oldParent != newParent) {
            // 从旧容器移除，加到新容器
            (oldParent as ViewGroup).removeView(danmakuView)
            newParent.addView(danmakuView)
        }
    }
    private val privateChatMsgListener = object : IMManager.PrivateChatMsgListener {
        override fun onPrivateChatMsg(
            anchorId: Long,
            content: String,
            sendTime: Long,
            anchorAvatar: String,
            nickName: String,
            img_url: String
        ) {
            if (anchorId == liveBean.anchorid) {
                if (binding.tab.selectedTabPosition != 1) {
                    updateUnReadCount()
                }
                selectTab(1)
            }
        }
    }

    companion object {
        private var isDanmukuEnable = true

        private var hasRoomAlready= false
        private var isPlayerError= false
        private var isPaused= false
        private var isPlayerStarted= false
        private var playingTaskId: Int = 0
        const val TAG = "LiveRoomActivity2"

        private val fTag = "REPORT"
        @SuppressLint("StaticFieldLeak")
        private var floatPlayerWindow: FloatPlayerWindow? = null
        private var fragementAnchor: ReportFragment? = null
    }
    private val CHECK_LOGIN_INTERVAL = (1000 * 60 * 3).toLong()
    private var isFollowedAnchor = false
    private var anchorBean: AnchorBean? = null
    private var ivBottom: ImageView? = null
    private var dialogLoginHandler: Handler? = null
    private var loginDialog: LiveTimeLoginDialog? = null
    private var loginLandDialog: LiveTimeLoginLandDialog? = null
    private val dialogLoginAction = Runnable {
        if (isLandscape) {
            showLoginLandDialog()
        } else {
            showLoginDialog()
        }
    }

    private val liveRoomModel by lazy { createViewModel(LiveRoomModel::class.java) }
    lateinit var liveBean: LiveBean
    private val mChatRoomClient = ChatRoomClient()
    private val mMatchRoomVM = MatchLivingClient()

    private var supportFManager: FragmentManager? = null
    private var match_id: Long = 0

    private var matchTablayout: MatchTabsHold? = null

    private var rightOrLeft = "r"

    private var topadsTxt = ""
    private var webViewUrl = ""

    private var iconActivity = ""

    private var fragmentAdded = false

    private val vm = LoginModel()

    init {
        LiveRoomActivity.finishPlay()
    }

    private val castHelper = CastScreenHelper(this)

    private var skipTime = 0
    private var starTime: Long = 0


    private var fragmentPagerItemAdapter: Pager2FragmentAdapter? = null
    private var inputMethodManager: InputMethodManager? = null
    private var isShowingKeyboard = false
    private var highResolution = true
    private var isNetworkAvailable = true
    private var phoneNum = ""
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun bindData(it: LiveBean) {
        if (!isLandscape) {
            binding.tvTitle.text = it.title
            binding.tvRoomId.text = it.anchorid.toString()
            binding.tvHot.text = it.hot.toString()
            setAnchor("${it.anchor_name}", it.anchor_avatar ?: "")
            binding.tvAnchorName.text = it.anchor_name
        } else {
            bindingLand?.tvTitle?.text = it.title
            bindingLand?.tvRoomId?.text = it.anchorid.toString()
            bindingLand?.tvHot?.text = (it.hot ?: 0L).toString()
            bindingLand?.ivAvatar?.loadIntoWithHolder(
                it.anchor_avatar ?: "", com.lmjsty.jisutiyu.R.mipmap.avatar_default
            )
            getDrawable(com.lmjsty.jisutiyu.R.mipmap.avatar_default)
                ?.let { bindingLand?.ivAvatar?.setBackgroundDrawable(it) }
            bindingLand?.tvUserName?.text = "${it.anchor_name}"
        }
        anchorBean?.let {
            setAttention(it.isattent, it.fansNum)
        }
    }

}
