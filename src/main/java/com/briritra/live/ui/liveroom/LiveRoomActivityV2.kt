/*
 * Runs the live-room screen: a TXVodPlayer plays the room's stream, with chat, ranking,
 * recommendation and betting tabs below it in portrait, and a separate landscape layout that is
 * inflated on the first rotation. Entry goes through the companion's start, which may ask for a
 * ticket first, tells any open room to close through an event, and then launches the activity.
 * onCreate builds the portrait binding, picks the layout for the current orientation, makes the
 * player, joins the IM group and observes the room model before loadData sends its requests. Group
 * messages, model results and EventBus events all update currPlayerState and isPlayerError, and
 * correctPlayerStatus redraws the cover and status text from them on whichever binding is showing.
 * Flags such as the danmaku switch, pause and player-start state live in the companion, so they
 * outlast one activity instance, while timers prompt visitors to log in based on stay time summed
 * in key-value storage.
 */
package com.briritra.live.ui.liveroom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.net.http.HttpResponseCache
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lmjsty.jisutiyu.R
import com.opensource.svgaplayer.SVGAParser
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.umeng.analytics.MobclickAgent
import com.briritra.live.AppConfig
import com.briritra.live.LiveApp
import com.briritra.live.adapter.viewpager.FragmentPagerItems
import com.briritra.live.adapter.viewpager.Pager2FragmentAdapter
import com.briritra.live.base.BaseActivity
import com.briritra.live.base.EventBusHelper
import com.briritra.live.base.fix.AndroidBug5497Workaround
import com.briritra.live.base.fix.BeforeKeyboardToggleEvent
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityLiveRoomLandV2Binding
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.extend.loadIntoWithHolder
import com.briritra.live.extend.loadWith
import com.briritra.live.im.IMGroupClient
import com.briritra.live.im.IMManager
import com.briritra.live.im.bean.LiveMessage
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.privatechat.PrivateChatFragment
import com.briritra.live.privatechat.PrivateChatPersonBean
import com.briritra.live.receiver.NetworkChangeReceiver
import com.briritra.live.ui.dialog.ConfirmDialog
import com.briritra.live.ui.dialog.LiveGuideLoginDialog
import com.briritra.live.ui.dialog.LiveTimeLoginDialog
import com.briritra.live.ui.dialog.LiveTimeLoginLandDialog
import com.briritra.live.ui.expertplan.ExpertBean
import com.briritra.live.ui.front.bean.LiveCategoryBean
import com.briritra.live.ui.homepage.LiveListFragment
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.bean.AnchorBean
import com.briritra.live.ui.liveroom.bean.GetActivityResp
import com.briritra.live.ui.liveroom.bean.LiveRoomAnchorDetails
import com.briritra.live.ui.liveroom.bean.LiveRoomDetailsEvent
import com.briritra.live.ui.liveroom.bean.UpdateFansCountEvent
import com.briritra.live.ui.liveroom.bet.BetListFragmentV2
import com.briritra.live.ui.liveroom.bet.LiveBetManager
import com.briritra.live.ui.liveroom.chat.CastStatusEvent
import com.briritra.live.ui.liveroom.chat.ChatFragment
import com.briritra.live.ui.liveroom.ticket.LiveTicketPopView
import com.briritra.live.ui.liveroom.ticket.LiveTicketRecommendActivity
import com.briritra.live.ui.login.ForgetPassActivity
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.login.LoginEvent
import com.briritra.live.ui.login.LoginModel
import com.briritra.live.ui.login.utils.CodeCountDownUtil
import com.briritra.live.ui.matches.fragment.basketball.BasketBallDataHelper
import com.briritra.live.ui.matches.hold.MatchTabsHold
import com.briritra.live.ui.matches.vm.MatchLivingClient
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.ui.schedule.bean.SportsMatchBean
import com.briritra.live.utils.ChannelHelper
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.KvUtils
import com.briritra.live.utils.SystemUtil
import com.briritra.live.utils.TVCUtils
import com.briritra.live.entity.UserRegistBean
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.extensions.gone
import com.briritra.live.utils.extensions.setBottomMargin
import com.briritra.live.utils.extensions.setDrawableResource
import com.briritra.live.utils.extensions.visible
import com.briritra.live.utils.navigation.NavigationHelper
import com.briritra.live.view.FalconDanmuView
import com.briritra.live.view.ShareDialog
import com.briritra.live.view.chat.ChatUtils
import com.briritra.live.view.floatview.DragFloatActionButton
import com.briritra.live.view.loading.HotViewManager
import imageloader.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.io.IOException
import java.util.Calendar
import java.util.Locale

/**
 * Serves MatchLivingVMProvider and ChatRoomVMOwner by handing out its own match and chat clients
 * through the getters near the end, and serves ITXVodPlayListener so that the player it builds
 * reports to onPlayEvent.
 */
@SuppressLint("SetTextI18n")
class LiveRoomActivityV2 : BaseActivity(), MatchLivingVMProvider, ChatRoomVMOwner, ITXVodPlayListener {

    /**
     * Holds process-wide state shared by every instance, so a newly opened room reads the flags
     * left by the last one. onCreate and finish set hasRoomAlready and playingTaskId, which is how
     * start and onCloseRoom keep a single room open at a time.
     */
    companion object {
        // 清屏开关  开启/关闭
        private var isDanmukuEnable = true

        private var noAdInView = false
        /**
         * Set true in onCreate and false in finish. start and finishPlay(true) post
         * ClosePlayerRoomEvent only while it is set, and onCloseRoom finishes the room only while
         * it is still true.
         */
        private var hasRoomAlready= false
        /**
         * Set from LivePlayEvent.isError and cleared by startPlay and finishPlay. While it is
         * true, states 0 and 1 draw the no-source screen instead of loading or playing, and a
         * status 1 broadcast rebuilds the player.
         */
        private var isPlayerError= false
        // 当前播放状态  播放/暂停
        private var isPaused= false
        /**
         * True only when the last startPlay got 0 back from the player. onRoomStatusChanged drops
         * status 1 without it, and the anchor-details observer starts play once while it is false.
         */
        private var isPlayerStarted= false
        /**
         * Read only by onNetWorkChanged, which skips the error banner while it is true.
         */
        private var isPiPStarted: Boolean = false
        private var floatView: View? = null
        /**
         * Checked by hideFloatWindow, which hides the float view, posts HideFloatEvent and clears
         * this flag only when it is set.
         */
        private var isFloat: Boolean = false
        private var prePlayIndex = 0
        /**
         * Task id of the open room, written in onCreate and reset to 0 in finish.
         */
        private var playingTaskId: Int = 0
        const val TAG = "LiveRoomActivity2"

        private var hasFloat = false
        var isAllowPassageWithoutMobile = false

        /**
         * Tag under which openReport adds the report fragment and later looks it up, so that a
         * second call shows the existing fragment instead of adding another one.
         */
        private val fTag: String = ReportFragment::class.java.simpleName
        /**
         * The floating player made in onStop when the room goes to the background with float
         * permission. It is held statically and built with the activity as context, so
         * hideFloatWindow nulls it after hiding it.
         */
        @SuppressLint("StaticFieldLeak")
        private var floatPlayerWindow: FloatPlayerWindow? = null
        /**
         * One report fragment reused across calls; later calls only update its name and anchor
         * flag, and onDestroy drops the reference.
         */
        private var reportFragment: ReportFragment? = null
        /**
         * Opens a room for liveBean. A paid room (ticket above 0, ticket_paid not 1, and the
         * viewer is not its anchor) shows the ticket pop view instead of opening. The pop view's
         * callback re-enters start for a free entry, opens the ticket recommendation screen when
         * that is allowed, or buys the ticket and re-enters with ticket_paid set to 1. Any other
         * room copies the flv address over pull_url, closes an open room, drops the float window
         * and launches the activity with a fade.
         */
        fun start(context: Context, liveBean: LiveBean, newTask: Boolean = false) {
            var ticket = liveBean.ticket
            // The whole if-else is one expression: the pop view chain ending in show() is the
            // then-branch, and the braced block further down is the else-branch.
            if (ticket > 0 && 1 != liveBean.ticket_paid && liveBean.anchorid != MyUserInstance.getIdIntOr0().toLong())
            LiveTicketPopView(context, liveBean, true,object : LiveTicketPopView.TickCallback{
                override fun onStart(isFree: Boolean, bean: LiveBean) {
                    if(isFree){
                        // The bean goes through start's ticket test again; a new task is not
                        // requested on this path.
                        start(context,bean);
                    }else{
                        if(LiveTicketRecommendActivity.canOpenTicketsRecommend(bean.live_ticket)){
                            LiveTicketRecommendActivity.startActivity(context, bean.live_ticket,bean)

                        }else{
                            // Buys the ticket on the server. Only on success is ticket_paid set to
                            // 1, so the re-entry passes the ticket test. newTask adds
                            // FLAG_ACTIVITY_NEW_TASK to the launch.
                            getClient(BaseResponse::class.java).ticketOpenLive(
                                    MyUserInstance.getIdIntOr0(),bean.anchorid.orDefault(0) ,bean.live_ticket.id.orDefault(0),onSuccess =  {
                                bean.ticket_paid = 1
                                start(context,bean,true)})
                        }
                    }
                }

            }).show()
            else{
                // When an flv address is present it overrides pull_url, which is the address
                // startPlay plays.
                if (null != liveBean.pull_flv_url && liveBean.pull_flv_url!!.isNotEmpty()){
                    liveBean.pull_url = liveBean.pull_flv_url
                    Log.e("pull_url", liveBean.pull_flv_url.toString())
                }

                // Posted before the new activity starts, so the room already open receives
                // onCloseRoom while hasRoomAlready is still true and finishes itself.
                if (hasRoomAlready) {
                    EventBusHelper.post(ClosePlayerRoomEvent())
                }
                // A floating player left from an earlier room is hidden before the new room opens.
                hideFloatWindow();
                val intent = Intent(context, LiveRoomActivityV2::class.java).putExtra("studio_info", liveBean)
                if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                //转场动画
                LiveApp.topActivity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        /**
         * Called from onStop. The window is kept in the companion, where hideFloatWindow and
         * onRestart can reach it; the reference is replaced without hiding the earlier window.
         */
        private fun floatWindowPlay(ctx: Context, liveBean: LiveBean) {
              floatPlayerWindow = FloatPlayerWindow(ctx, liveBean)
        }

        /**
         * 隐藏浮窗直播
         */
        fun hideFloatWindow() {
            // isFloat guards the float-view path so that HideFloatEvent goes out once per float.
            // The window itself is hidden and dropped whether or not the flag was set.
            if (isFloat) {
                hideFloatView()
                EventBusHelper.post(HideFloatEvent())
                isFloat = false
            }
            floatPlayerWindow?.hide()
            floatPlayerWindow = null
        }

        /** Stops the player kept beyond a room: the floating window's (the earlier room's entry). */
        fun finishPlay() = hideFloatWindow()

        /**
         * Always returns null, whatever pk is.
         */
        fun useOutsideUrl(pk: Boolean): Nothing? {
            return null
        }

        /**
         * Shows the report fragment over fl_cast_screen. If the manager already holds a fragment
         * under fTag, that fragment is just shown. Otherwise the kept fragment is added with the
         * open transition and pushed on the back stack, which onBackPressed pops before doing
         * anything else.
         */
        fun openReport(supportFManager: FragmentManager, name: String, isAnchor: Boolean) {

            if (null == reportFragment) {
                reportFragment = ReportFragment(name, isAnchor)
            } else {
                reportFragment?.setNameAndAnchor(name, isAnchor)
            }
            var existingFragment = supportFManager.findFragmentByTag(fTag)
            val transition = supportFManager.beginTransaction()
            if (null == existingFragment) {
                transition.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transition.add(R.id.fl_cast_screen, reportFragment!!, fTag)
                        .addToBackStack(null)
                        .commit();
            } else {
                transition.show(existingFragment)
                        .commit()
            }
        }
    }

    /**
     * Made in onCreate right after the binding is inflated and before the IM client starts,
     * because the quiz and quizPrompt handlers and betManager use it; onDestroy releases it.
     */
    private lateinit var liveBetManager: LiveBetManager
    /**
     * Released and remade on every orientation change, because setContentView swaps the root it
     * watches.
     */
    private var androidBug5497Workaround: AndroidBug5497Workaround? = null
    // 用户是否在群聊页面，在群聊页面关注主播时群聊协作
    private var isInGroupChat = false
    /**
     * Guard so that initFragment runs only once per room, whichever path reaches
     * initGroupChatLayout first: login, attention or the login observer.
     */
    private var isGroupChatInited = false

    //视图
    private lateinit var binding: ActivityLiveRoomV2Binding
    /**
     * Null until the first landscape change inflates it; after that it is kept and reused.
     * Landscape-only paths use !! on it, and shared paths use ?.
     */
    private var bindingLand: ActivityLiveRoomLandV2Binding? = null
    // 屏幕方向
    private var isLandscape = false
    /**
     * Toggled by lockController. While it is set, a tap on hidden landscape bars only flips the
     * lock icon instead of showing the controller.
     */
    private var isControllerLocked = false
    /**
     * While true, showLandController leaves the bars hidden but still schedules the auto-hide.
     */
    private var isGiftDialogShowing = false
    /** 当前播放器状态 */
    // 0 = loading, 1 = playing, 2 = anchor left, 3 = live not started
    private var currPlayerState = 0
    private var videoIsPlaying = false
    /**
     * Set when quiz_factor / 4 is at least 1. Integer division makes this true for any factor of 4
     * or more. It adds the betting tab and lets quiz messages feed the bet manager; nothing in
     * this class resets it for the room.
     */
    private var needBetTab = false
    //播放器
    private var mLivePlayer: TXVodPlayer? = null
    /**
     * Built once in initController and shared by both layouts' danmaku overlays; a single tap and
     * a double tap both toggle the controller.
     */
    private var gestureDetector: GestureDetector? = null
    /** The view pager's own detector (fling/down), apart from the video's tap detector above. */
    private var pagerGestureDetector: GestureDetector? = null
    /**
     * Made on the first showActivity and added to fl_cast_screen. Clicking it reopens the activity
     * page.
     */
    private var dragFloatActionButton: DragFloatActionButton? = null
    /**
     * Attached to fl_cast_screen in onCreate. The web view's progress callback shows it below 100
     * and dismisses it at 100.
     */
    private var loadingHot: HotViewManager.HotView? = null
    var shareDialog: ShareDialog? = null
    /**
     * The unread badge of the private chat tab, found when TabLayoutMediator builds that tab. It
     * stays null until then, so badge updates before that are dropped.
     */
    private var tvUnRead: TextView? = null
    /**
     * One WebView reused for activity and game pages; it is created on first open and destroyed in
     * onDestroy.
     */
    private var webView: WebView? = null

    /**
     * 登录推荐弹窗
     */
    private var guideLoginHandler: Handler? = null
    private var guideLoginDialog: LiveGuideLoginDialog? = null
    /**
     * Runs CHECK_LOGIN_INTERVAL after startGuideLoginChecker. It shows the guide dialog only to a
     * visitor, and cancelling that dialog posts this action again, so a visitor who keeps
     * cancelling is prompted every 30 seconds.
     */
    private val guideLoginAction = Runnable {
        if (!MyUserInstance.isLogin()) {
            showGuideDialog()
        }
    }

    /**
     * Posted by hideControllerDelay on the current root. It is removed from both roots before each
     * post, so only one hide is pending at a time.
     */
    private val hideRunnable = Runnable { hideController() }

    //显示的人数
    var showNum = 0
    /**
     * Playback position in milliseconds. It is saved from progress events above 1000 ms and set
     * from skip_time minutes, and startPlay seeks to it when it is above 1000. Example: skip_time
     * 2 gives 120000 ms, so play starts at 120 s.
     */
    private var seeTime = 0  //观看时间

    /**
     * Made on first use. attachDanmakuView moves this single view between the portrait and
     * landscape overlays, so one view object serves both layouts.
     */
    val danmakuView: FalconDanmuView by lazy {
        FalconDanmuView(this).apply {
            layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
        }
    }

    /**
     * A view can have only one parent, so the view is removed from the old parent before it is
     * added to the new one. A call with the current parent does nothing.
     */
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
    /**
     * Registered with IMManager in onCreate and removed in onDestroy. A private message from this
     * room's anchor updates the unread badge unless tab index 1 is already selected, then switches
     * to that tab and marks the anchor as followed with the known fan count.
     */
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
                setAttention(1, anchorBean?.fansNum ?: 0)
            }
        }
    }

    /**
     * 30 seconds in milliseconds, used as the delay between guide login prompts.
     */
    private val CHECK_LOGIN_INTERVAL = 30 * 1000L
    /**
     * Kept up to date by setAttention. While it is true, the landscape follow button asks for
     * confirmation before toggling the follow.
     */
    private var isFollowedAnchor = false
    private var anchorBean: AnchorBean? = null
    private var ivBottom: ImageView? = null

    /**
     * 登录统计相关定义
     */
    private var dialogLoginHandler: Handler? = null
    private var loginDialog: LiveTimeLoginDialog? = null
    private var loginLandDialog: LiveTimeLoginLandDialog? = null
    /**
     * Posted by startDialogLoginChecker after showTimer(). It builds and shows the login dialog
     * that matches the orientation at the moment it runs.
     */
    private val dialogLoginAction = Runnable {
        val openModel = loginDialog?.openModel()
        val openModelLand = loginLandDialog?.openModel()
        // A dialog that has not been built yet gives a null openModel, which is not 0. So the
        // first run shows the dialog even though none exists yet.
        if (!MyUserInstance.isLogin() && (openModel != 0 || openModelLand != 0)) {
            if (isLandscape) {
                showLoginLandDialog()
            } else {
                showLoginDialog()
            }
        }
    }

    /**
     * Activity-scoped view model. Its LiveData results for anchor details, follow, activity data
     * and ranking are observed in initObserver and loadData.
     */
    private val liveRoomModel : LiveRoomModel by viewModels()
    /**
     * Set from the intent's studio_info extra at the top of onCreate. It is the room's working
     * copy: anchor details write stream addresses, live id and sport type back into it.
     */
    @Suppress("LateinitUsage")
    lateinit var liveBean: LiveBean
    /**
     * Group chat client, handed out as chatRoomVM. finish logs it out and onDestroy releases it.
     */
    private val mChatRoomClient = ChatRoomClient()
    /**
     * Match data client, handed out as matchLivingVM. It connects only when the match drawer is
     * opened.
     */
    private val mMatchRoomVM = MatchLivingClient()

    private var supportFManager: FragmentManager? = null
    /**
     * Set from anchor details by initMatchDrawerLayout. createMatchClient connects with this
     * field, not with liveBean.match_id.
     */
    private var match_id: Long = 0

    /**
     * Created together with the match drawer. Its bottom padding follows the navigation bar and
     * the keyboard.
     */
    var matchTablayout: MatchTabsHold? = null

    /**
     * Watermark side taken from anchor details: "r" and "l" show one of the two watermark views,
     * and any other value hides both.
     */
    private var rightOrLeft = "r"

    private var topadsTxt = ""
    /**
     * Built from an activity link with the base64 token and the user, room and anchor ids.
     * showActivity loads it, and the roulette appends the play url to it.
     */
    private var webViewUrl = ""

    /**
     * Image for the floating activity button; it is read only when that button is first made.
     */
    private var iconActivity = ""

    private var fragmentAdded = false

    /**
     * Constructed directly rather than through viewModels(), so each activity instance gets its
     * own login model. It backs the in-room login dialogs.
     */
    private val vm = LoginModel()

    /**
     * Runs when the activity object is constructed, before onCreate, and calls finishPlay on
     * LiveRoomActivity's companion.
     */
    init {
        LiveRoomActivity.finishPlay()
    }

    /**
     * Built with the activity at construction. The TV icon opens its picker, and onDestroy tears
     * it down.
     */
    private val castHelper = CastScreenHelper(this)

    /**
     * Minutes read from anchor details. A value above 0 becomes seeTime and restarts play at that
     * point.
     */
    var skipTime = 0
    /**
     * Start of the current stay in milliseconds. onDestroy adds now minus this value to the stored
     * stayTime, and cancelling a login dialog resets both.
     */
    var stayStartTime: Long = 0


    private var fragmentPagerItemAdapter: Pager2FragmentAdapter? = null
    /**
     * Fetched on the first hideKeyboard call and kept afterwards.
     */
    private var inputMethodManager: InputMethodManager? = null
    /**
     * Set by keyboard events. While it is true, hideController leaves the landscape bars up.
     */
    private var isShowingKeyboard = false
    private var highResolution = true
    /**
     * Starts false and is refreshed only by onNetWorkChanged. While it is false,
     * correctPlayerStatus draws the no-network screen for states 0 and 2.
     */
    private var isNetworkAvailable = false
    /**
     * Last number typed in a login dialog. It is reused for registration and stored after a
     * successful login.
     */
    var phoneNum = ""
    /**
     * While it is true, onNetWorkChanged does not touch the error banner.
     */
    private var isPlayerVideoLose = false
    /**
     * Fills the header of the layout now showing. Portrait goes through setAnchor for the name and
     * avatar; landscape loads the avatar with a default background. Attention is refreshed only
     * once anchorBean has arrived from the details.
     */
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
            // Landscape falls back to 0 for a missing hot value, so a null hot shows as 0 here.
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

    // 矫正播放器当前播放状态
    private fun correctPlayerStatus() {
        // Redraws the cover, status icon and text from currPlayerState, isPlayerError and
        // isNetworkAvailable on whichever binding is showing. States 2 and 3 also stop the player.
        // Example: state 2 with no network stops play, then shows the no-network icon instead of
        // the anchor's avatar.
        when (currPlayerState) {
            // 初始化 / 加载中
            0 -> {
                // The room's thumbnail is loaded behind both covers (landscape only if inflated)
                // before any state is drawn.
                liveBean.thumb?.let { thumb ->
                    if (thumb.isNotEmpty()) {
                        bindingLand?.ivCover?.let { v ->
                            setViewBackground(thumb, v)
                        }
                        setViewBackground(thumb, binding.ivCover)
                    }
                }
                if (isNetworkAvailable) {
                    // A failed player takes priority over loading: only the no-source screen is
                    // drawn.
                    if (isPlayerError) {
                        showPlayerErrorState()
                        return
                    }
                    Log.d(TAG, "矫正播放器：LOADING")
                    if (isLandscape) {
                        binding.ivStatus.setImageResource(R.drawable.live_loading)
                        bindingLand?.ivCover?.setVisibility(View.VISIBLE)
                        bindingLand?.tvStatus?.setVisibility(View.GONE)
                    } else {
                        binding.ivStatus.setImageResource(R.drawable.live_loading)
                        binding.tvLiveEnd.setVisibility(View.GONE)

                        binding.tvStatus.setVisibility(View.GONE)
                        binding.ivCover.setVisibility(View.VISIBLE)
                    }
                } else {
                    Log.d(TAG, "矫正播放器：网络不可用")
                    if (isLandscape) {
                        bindingLand?.ivStatus?.setImageResource(R.mipmap.ic_empty_nonetwork)
                        bindingLand?.ivCover?.setVisibility(View.VISIBLE)
                        bindingLand?.tvStatus?.setVisibility(View.VISIBLE)
                        bindingLand?.tvStatus?.setText("亲，网络不给力，请检查网络状态")
                    } else {
                        binding.ivStatus.setImageResource(R.mipmap.ic_empty_nonetwork)
                        binding.ivCover.setVisibility(View.VISIBLE)
                        binding.tvLiveEnd.setVisibility(View.GONE)

                        binding.tvStatus.setVisibility(View.VISIBLE)
                        binding.tvStatus.setText("亲，网络不给力，请检查网络状态")
                    }
                }
            }

            // 播放中
            1 -> {
                if (isPlayerError) {
                    showPlayerErrorState()
                    return
                }
                Log.d(TAG, "矫正播放器：PLAYING")
                if (isLandscape) {
                    // The watermark shows only when watermark_toggle is 1. Both views load the
                    // same file, and rightOrLeft decides which one is visible.
                    if (MyUserInstance.userConfig?.config?.watermark_toggle == 1) {
                        when (rightOrLeft) {
                            "r" -> {
                                bindingLand?.ivWatermark?.visible()
                                bindingLand?.ivWatermark1?.gone()
                            }

                            "l" -> {
                                bindingLand?.ivWatermark1?.visible()
                                bindingLand?.ivWatermark?.gone()
                            }

                            else -> {
                                bindingLand?.ivWatermark?.gone()
                                bindingLand?.ivWatermark1?.gone()
                            }
                        }
                        bindingLand?.ivWatermark?.let {
                            Glide.with(it).load(MyUserInstance.userConfig?.config?.watermark_file)
                                .into(it)
                        }
                        bindingLand?.ivWatermark1?.let {
                            Glide.with(it).load(MyUserInstance.userConfig?.config?.watermark_file)
                                .into(it)
                        }
                    }
                    bindingLand?.ivCover?.setVisibility(View.GONE)
                } else {
                    if (MyUserInstance.userConfig?.config?.watermark_toggle == 1) {
                        when (rightOrLeft) {
                            "r" -> {
                                binding.ivWatermark.visible()
                                binding.ivWatermark1.gone()
                            }

                            "l" -> {
                                binding.ivWatermark1.visible()
                                binding.ivWatermark.gone()
                            }

                            else -> {
                                binding.ivWatermark1.gone()
                                binding.ivWatermark.gone()
                            }
                        }
                        Glide.with(binding.ivWatermark)
                            .load(MyUserInstance.userConfig?.config?.watermark_file)
                            .into(binding.ivWatermark)
                        Glide.with(binding.ivWatermark1)
                            .load(MyUserInstance.userConfig?.config?.watermark_file)
                            .into(binding.ivWatermark1)
                    }
                    binding.ivCover.setVisibility(View.GONE)
                }
            }

            // 未开播
            3 -> {
                Log.d(TAG, "矫正播放器：LIVE_NOT_STARTED")
                if (isLandscape) {
                    bindingLand?.ivStatus?.setImageResource(R.mipmap.ic_living_no_live)
                    bindingLand?.ivCover?.setVisibility(View.VISIBLE)
                    bindingLand?.tvStatus?.setVisibility(View.VISIBLE)
                    bindingLand?.tvStatus?.setText("主播未开播，看看其他主播吧~")
                } else {
                    binding.ivStatus.setImageResource(R.mipmap.ic_living_no_live)
                    binding.ivCover.setVisibility(View.VISIBLE)
                    binding.tvLiveEnd.setVisibility(View.GONE)

                    binding.tvStatus.setVisibility(View.VISIBLE)
                    binding.tvStatus.setText("主播未开播，看看其他主播吧~")
                }
                // Not started stops the player. closeRoom is false, so no other room is told to
                // close.
                finishPlay(false)
            }

            // 主播离开
            2 -> {
                // The player is stopped before the screen is drawn, whether or not the network is
                // up.
                finishPlay(false)
                if (isNetworkAvailable) {
                    Log.d(TAG, "矫正播放器：ANCHOR_LEAVE")
                    if (isLandscape) {
                        bindingLand?.ivStatus?.let {
                            loadWith(
                                it, liveBean.anchor_avatar ?: ""
                            ).apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.avatar_default)).into(it)
                        }
                        bindingLand?.ivCover?.setVisibility(View.VISIBLE)
                        bindingLand?.tvStatus?.setVisibility(View.VISIBLE)
                        bindingLand?.tvStatus?.setText("主播离开一会，马上回来...")
                    } else {
                        binding.ivStatus.let {
                            loadWith(
                                it, liveBean.anchor_avatar ?: ""
                            ).apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.avatar_default)).into(it)
                        }
                        binding.ivCover.setVisibility(View.VISIBLE)
                        binding.tvLiveEnd.setVisibility(View.GONE)

                        binding.tvStatus.setVisibility(View.VISIBLE)
                        binding.tvStatus.setText("主播离开一会，马上回来...")
                    }
                } else {
                    Log.d(TAG, "矫正播放器：主播离开，无网络")
                    if (isLandscape) {
                        bindingLand?.ivStatus?.setImageResource(R.mipmap.ic_empty_nonetwork)
                        bindingLand?.ivCover?.setVisibility(View.VISIBLE)
                        bindingLand?.tvStatus?.setVisibility(View.VISIBLE)
                        bindingLand?.tvStatus?.setText("亲，网络不给力，请检查网络状态")
                    } else {
                        binding.ivStatus.setImageResource(R.mipmap.ic_empty_nonetwork)
                        binding.ivCover.setVisibility(View.VISIBLE)
                        binding.tvLiveEnd.setVisibility(View.GONE)

                        binding.tvStatus.setVisibility(View.VISIBLE)
                        binding.tvStatus.setText("亲，网络不给力，请检查网络状态")
                    }
                }
            }
        }
    }

    /**
     * Joins the anchor's group, with the anchor id as the key and the anchor's name as the title
     * (the id again when there is no name), then routes each message by its type. History say and
     * props messages return before they reach the danmaku.
     */
    private fun createIMClient() {
        mChatRoomClient.initIMClient(
            (liveBean.anchorid ?: 0).toString(),
            liveBean.anchor_name ?: (liveBean.anchorid ?: 0).toString()
        )
        mChatRoomClient.addListener(object : IMGroupClient.MessageListener {
            override fun onMessage(msg: LiveMessage) {
                when (msg.type) {
                    "bannedUser" -> {
                        // bannedUser removes every line of that user; clearChat removes a single
                        // line by its seq.
                        danmakuView.removeUserLines(msg.uid)
                    }

                    "clearChat" -> {
                        danmakuView.removeLine(msg.seq)
                    }

                    "say" -> {
                        if (msg.isHistory()) {
                            return
                        }
                        onReceiveMessage(msg)
                    }

                    "props" -> {
                        if (msg.isHistory()) {
                            return
                        }
                        onSpecialText(msg)
                    }

                    "announcement" -> {
                        msg.contact_Details?.let {
                            if (it.content != null) {
                                Log.e("notice", it.content)
                            }
                        }
                        // An empty announcement hides the portrait ad bar and clears topadsTxt.
                        // The landscape bar is not touched here.
                        msg.contact_Details?.let {
                            val content = it.content
                            if (content.isNullOrEmpty()) {
                                binding.tvAds.text = ""
                                topadsTxt = ""
                                binding.tvAds.visibility = View.GONE
                            } else {
                                binding.tvAds.visibility = View.VISIBLE
                                binding.tvAds.text = it.content
                                topadsTxt = it.content
                            }
                        }
                    }

                    "quiz" -> {
                        // Integer division: a quiz_factor of 4 to 7 gives 1, and anything under 4
                        // gives 0. Once set, needBetTab stays true.
                        val factor = MyUserInstance.getUserConfig()?.config?.quiz_factor
                        if (factor != null && factor / 4 >= 1) {
                            needBetTab = true
                        }
                        if (msg.betChoiceList != null) {
                            if (msg.betChoiceList!!.size > 0) {
                                // Needs liveBean.liveid, which anchor details normally fill in.
                                // Choices reach the bet manager only when the betting tab is on.
                                liveBetManager.setLiveId(liveBean.liveid!!)
                                if (needBetTab) {
                                    for (bean in msg.betChoiceList!!) {
                                        liveBetManager.addAndTryShow(bean)
                                    }
                                }
                            }
                        }
                    }

                    "heatRep" -> {
                        // heatRep carries the hot count in val and the room status, which goes
                        // through onRoomStatusChanged.
                        binding.tvHot.text = msg.`val`.toString()
                        if (isLandscape) {
                            bindingLand?.tvHot?.text = msg.`val`.toString()
                        }
                        onRoomStatusChanged(msg.getStatus())
                    }

                    "quizPrompt" -> {
                        if (msg.betPromptBean != null) {
                            liveBetManager.showBetResult(msg.betPromptBean!!)
                        }
                    }

                    "activity" -> {
                        //如果不显示活动  就不创建活动
                        val activityBean = msg.getActivityBean
                        // Status 1 builds webViewUrl from the link, the URL-safe base64 of the
                        // token, and the user, room and anchor ids from the message. Any other
                        // status hides the page, the button and the close control.
                        var status = msg.getActivityBean?.status
                        if (activityBean?.icon != null) {
                            iconActivity = activityBean.icon
                        }
                        if (status != null && status == 1) {
                            if (activityBean?.link != null) {
                                val token = MyUserInstance.getToken()
                                //对token进行base64编码
                                val encodeToString = Base64.encodeToString(
                                    token.toByteArray(),
                                    Base64.URL_SAFE
                                )
                                webViewUrl =
                                    activityBean?.link + "?token=" + encodeToString + "&uid=" + MyUserInstance.getUserinfo().id + "&roomid=" + activityBean?.room_id + "&anchorid=" + activityBean?.anchor_id
                            }
                            // Precedence: infix and binds tighter than ==, so this reads
                            // (togglePop and 4) == 4. Example: 6 and 4 = 4, so the page opens and
                            // the button shows; 3 and 4 = 0, so both are hidden.
                            var togglePop = activityBean?.toggle_pop
                            //判断togglePop对应的位
                            if (togglePop!! and 4 == 4) {
                                showActivity()
                                dragFloatActionButton!!.visibility = View.VISIBLE
                            } else {
                                dragFloatActionButton?.visibility = View.GONE
                                binding.closeWeb.gone()
                            }
                        } else {
                            webView?.gone()
                            dragFloatActionButton?.visibility = View.GONE
                            binding.closeWeb.gone()
                        }
                    }
                }
            }
        })
    }

    /**
     * Runs on every drawer open. Only a room with a positive match_id connects, using the match_id
     * field set by initMatchDrawerLayout, and the basketball helper gets the client as a listener
     * each time.
     */
    private fun createMatchClient() {
        if (liveBean.match_id != null && liveBean.match_id!! > 0L) {
            mMatchRoomVM.createMatchLiveClient(
                match_id.toString(),
                (liveBean.anchorid ?: 0).toString()
            )
            BasketBallDataHelper.addListenerForBasketBall(mMatchRoomVM)
        }
    }

    /**
     * Sets the seek bar in milliseconds and builds an mm:ss/mm:ss label from the second-based
     * values. Example: progress 125 and duration 3600 give 02:05/60:00.
     */
    private fun handlePlayProgress(param: Bundle) {
        val duration = param.getInt("EVT_PLAY_DURATION")
        val progress = param.getInt("EVT_PLAY_PROGRESS")
        val durationMS = param.getInt("EVT_PLAY_DURATION_MS")
        val progressMS = param.getInt("EVT_PLAY_PROGRESS_MS")
        binding.mSeekBar.max = durationMS
        binding.mSeekBar.progress = progressMS
        var timeText =
            String.format(
                Locale.CHINA,
                "%02d:%02d/%02d:%02d",
                progress / 60,
                progress % 60,
                duration / 60,
                duration % 60
            )
        setProgressTimeColor(timeText)
    }

    /**
     * Hides the bars and room info; in landscape it does nothing while the keyboard is up. The ad
     * bar drops to the bottom edge and the players row and bet area move down to -65 dp and 15 dp,
     * mirroring the 46 dp and 65 dp that showLandController sets.
     */
    private fun hideController() {
        if (isLandscape) {
            if (isShowingKeyboard) {
                return
            }
            // In landscape, performOrientationChange has already inflated bindingLand before
            // isLandscape could be true.
            val bindingLand = bindingLand!!
            bindingLand.llControllerTop.visibility = View.INVISIBLE
            bindingLand.llControllerBottom.visibility = View.INVISIBLE
            bindingLand.tvHot.gone()
            bindingLand.tvRoomId.gone()
            bindingLand.ivLock.visibility = View.INVISIBLE
            bindingLand.root.removeCallbacks(hideRunnable)
            if (bindingLand.tvAds.visibility == View.VISIBLE) {
                val layoutParams =
                    bindingLand.tvAds.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin =
                    0
                bindingLand.tvAds.layoutParams = layoutParams
            }
            bindingLand.llKePlayers.setBottomMargin(DensityUtils.dp2px(-65f))
            bindingLand.flBetsArea.setBottomMargin(DensityUtils.dp2px(15f))
        } else {
            binding.llControllerTop.visibility = View.INVISIBLE
            binding.llControllerBottom.visibility = View.INVISIBLE
            binding.tvHot.visibility = View.INVISIBLE
            binding.tvRoomId.visibility = View.INVISIBLE
            binding.root.removeCallbacks(hideRunnable)
            if (binding.tvAds.visibility == View.VISIBLE) {
                val layoutParams =
                    binding.tvAds.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin = 0
                binding.tvAds.layoutParams = layoutParams
            }
            // The portrait players row is nudged to 2 dp only while it is visible.
            if (binding.llKePlayers.isVisible == true) {
                binding.llKePlayers.setBottomMargin(DensityUtils.dp2px(2f))
            }
        }
    }

    /**
     * Cancels any pending hide on both roots, then posts a single 5000 ms hide on the current
     * root, so each call restarts the five seconds.
     */
    private fun hideControllerDelay() {
        binding.root.removeCallbacks(hideRunnable)
        bindingLand?.root?.removeCallbacks(hideRunnable)
        if (isLandscape)
            bindingLand!!.root.postDelayed(hideRunnable, 5000)
        else {
            binding.root.postDelayed(hideRunnable, 5000)
        }
    }

    private fun hideKeyboard(v: View) {
        if (inputMethodManager == null)
            inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager != null)
            inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }


    /**
     * Portrait only. With a navigation bar, its height pads the bottom of the cast area (30 px on
     * the sides), the display layout and the match tabs; without one, 8 dp pads the display layout
     * and match tabs. onCreate makes the navigation bar translucent, so content can run under it.
     */
    private fun initBottomPadding() {

        // 横屏不处理底部边距
        if (isLandscape) {
            return
        }

        val navigationHelper = NavigationHelper(this)
        val hasNavigationBar = navigationHelper.hasNavigationBar()

        if (hasNavigationBar) {
            val navigationBarHeight = navigationHelper.getNavigationBarHeight()

            binding.flCastScreen.setPadding(30, 0, 30, navigationBarHeight)

            binding.displayLayout.setPadding(0, 0, 0, navigationBarHeight)

            matchTablayout?.updateBottomPadding(navigationBarHeight)
        } else {
            val bottomMargin = DensityUtils.dp2px(8f)

            binding.displayLayout.setPadding(0, 0, 0, bottomMargin)

            matchTablayout?.updateBottomPadding(bottomMargin)
        }

    }

    /**
     * Binds the controls of the layout now showing. It runs after each setContentView in
     * performOrientationChange, so the listeners land on the binding just attached. Both layouts
     * get back, resolution, share, follow, pause and danmaku handlers; only portrait gets chat
     * input, report and cast, and only landscape gets the lock and the follow confirm. It also
     * restarts the five-second auto-hide.
     */
    @SuppressLint("ClickableViewAccessibility", "SetTextI18n", "SetJavaScriptEnabled")
    private fun initController() {

        updateDanmuIcon()

        hideControllerDelay()

        // The detector is made once and kept across rotations.
        if (gestureDetector == null) {
            // 初始化手势监听器
            gestureDetector = GestureDetector(this, object : GestureDetector.SimpleOnGestureListener() {

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // 单击事件
                    toggleControllerView()
                    return true
                }

                override fun onDoubleTap(e: MotionEvent): Boolean {
                    // 双击事件
                    toggleControllerView()
                    return true
                }

                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

            })

        }

        if (!isLandscape) {

            // 隐藏切换分辨率
            binding.llResSwitch.setOnClickListener {
                binding.llResSwitch.visibility = View.GONE
            }

            // 竖屏播放界面返回按钮
            binding.ivBack.setOnClickListener {
                if (isLandscape) {
                    toggleOrientation()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            // 隐藏切换分辨率
            binding.ivBack2.setOnClickListener {
                binding.llResSwitch.visibility = View.GONE
            }

            // 显示切换分辨率
            binding.tvResolution.setOnClickListener {
                // The bars are hidden first so the resolution panel is shown on its own.
                hideController()
                binding.llResSwitch.visibility = View.VISIBLE
            }

            // 低清晰度选择
            binding.ivResLow.setOnClickListener {
                binding.llResSwitch.visibility = View.GONE
                binding.ivResLow.setSelected(true)
                binding.ivResHigh.setSelected(false)
                switchResolution(false)
            }

            // 高清晰度选择
            binding.ivResHigh.setOnClickListener {
                binding.llResSwitch.visibility = View.GONE
                binding.ivResLow.setSelected(false)
                binding.ivResHigh.setSelected(true)
                switchResolution(true)
            }

            // 分享
            binding.ivShare.setOnClickListener {
                showShare()
            }

            // 关注
            binding.rlToFollow.setOnClickListener {
                toFocusAnchor()
            }

            // 关注
            binding.ivFollow.setOnClickListener {
                toFocusAnchor()
            }

            // 横竖屏切换
            binding.ivFullscreen.setOnClickListener {
                // Only requests landscape; the layout swap comes through onConfigurationChanged.
                // startPlay restarts the stream on the current player at seeTime.
                toggleOrientation()
                startPlay(liveBean)
            }

            // 播放/暂停
            binding.ivPause.setImageResource(if (isPaused) R.mipmap.ic_vod_pause_normal else R.mipmap.ic_vod_play_normal)
            binding.ivPause.setOnClickListener {
                if (isPaused) {
                    resumePlay()
                } else {
                    pausePlay()
                }
                binding.ivPause.setImageResource(if (isPaused) R.mipmap.ic_vod_pause_normal else R.mipmap.ic_vod_play_normal)
            }

            // 清屏
            binding.ivDanmuku.setOnClickListener {
                // The switch is static, so it carries over to rooms opened later. Turning it off
                // in portrait clears the on-screen danmaku, while landscape only hides them.
                isDanmukuEnable = !isDanmukuEnable
                if (!isDanmukuEnable) danmakuView.clearDanmaku(true)
                updateDanmuIcon()
            }

            // 发言输入框内举报
            binding.tvReport.setOnClickListener {
                // Visitors go through the login check before the report screen opens.
                runLoginAction {
                    openReport(supportFragmentManager, liveBean.anchor_name ?: "", true)
                }
            }

            // 发送发言 (the keyboard's send; the TV icon opens the cast picker)
            binding.edtChat.setOnEditorActionListener { _, _, _ ->
                runLoginAction {
                    // The text is read and cleared inside the login block, so a visitor's text
                    // stays in the box. The listener returns true for any editor action.
                    val inputValue = binding.edtChat.text.toString()
                    sendComment(inputValue)
                    binding.edtChat.setText("")
                }
                true
            }
            binding.ivCastScreen.setOnClickListener { castHelper.init(this@LiveRoomActivityV2, liveBean, supportFragmentManager) }

            // The overlay consumes every touch and feeds the tap detector, so taps on the video
            // toggle the controller.
            binding.danmuViewParent.setOnTouchListener { v, event ->
                gestureDetector?.onTouchEvent(event)
                true
            }

        } else {

            // 隐藏切换分辨率
            bindingLand!!.llResSwitch.setOnClickListener {
                bindingLand!!.llResSwitch.visibility = View.GONE
            }

            // 隐藏切换分辨率
            bindingLand!!.ivBack2.setOnClickListener {
                bindingLand!!.llResSwitch.visibility = View.GONE
            }

            // 显示切换分辨率
            bindingLand!!.tvResolution.setOnClickListener {
                hideController()
                bindingLand!!.llResSwitch.visibility = View.VISIBLE
            }

            // 低清晰度选择
            bindingLand!!.ivResLow.setOnClickListener {
                bindingLand!!.llResSwitch.visibility = View.GONE
                bindingLand!!.ivResLow.setSelected(true)
                bindingLand!!.ivResHigh.setSelected(false)
                switchResolution(false)
            }

            // 高清晰度选择
            bindingLand!!.ivResHigh.setOnClickListener {
                bindingLand!!.llResSwitch.visibility = View.GONE
                bindingLand!!.ivResLow.setSelected(false)
                bindingLand!!.ivResHigh.setSelected(true)
                switchResolution(true)
            }

            // 横屏播放界面返回按钮
            bindingLand!!.ivBack.setOnClickListener {
                if (isLandscape) {
                    toggleOrientation()
                } else {
                    onBackPressedDispatcher.onBackPressed()
                }
            }

            // 分享
            bindingLand!!.ivShare.setOnClickListener {
                showShare()
            }

            // 关注
            bindingLand!!.btnFollow.setOnClickListener {
                // When already followed, the toggle goes through a confirm dialog that dismisses
                // itself before calling toFocusAnchor.
                if (isFollowedAnchor) {
                    ConfirmDialog(this) {
                        it.dismiss()
                        toFocusAnchor()
                    }.setTitle("确定取消关注？").build().reshow()
                } else {
                    toFocusAnchor()
                }
            }

            // 横屏锁定
            bindingLand!!.ivLock.setOnClickListener {
                // The lock button only shows a toast; lockController is not reached from here.
                showToast("暂不支持横屏锁定！")
            }

            // 播放/暂停
            bindingLand!!.ivPause.setImageResource(if (isPaused) R.mipmap.ic_vod_pause_normal else R.mipmap.ic_vod_play_normal)
            bindingLand!!.ivPause.setOnClickListener {
                if (isPaused) {
                    resumePlay()
                } else {
                    pausePlay()
                }
                bindingLand!!.ivPause.setImageResource(
                    if (isPaused) R.mipmap.ic_vod_pause_normal else R.mipmap.ic_vod_play_normal
                )
            }

            // 清屏
            bindingLand!!.ivDanmuku.setOnClickListener {
                isDanmukuEnable = !isDanmukuEnable
                // Landscape hides danmaku where portrait clears them.
                if (!isDanmukuEnable) danmakuView.hideDanmaku()
                updateDanmuIcon()
            }

            // 退出横屏
            bindingLand!!.ivFullscreen.setOnClickListener {
                toggleOrientation()
                // Asks for portrait and restarts the stream at seeTime.
                startPlay(liveBean, true)
            }

            bindingLand!!.danmuViewParent.setOnTouchListener { v, event ->
                gestureDetector?.onTouchEvent(event)
                true
            }
        }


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

        // Following from the attention layout goes through the login check. The layout stays
        // disabled until the focusAction observer re-enables it.
        binding.attentionLl.init("订阅", "已订阅")
        binding.attentionLl.setOnAttentionClickListener(object :
            AttentionLinearLayout.OnAttentionClickListener {

            override fun onAttentionChanged(attentionStatus: Int) {}

            override fun onFollowClick() {
                loginAlert {
                    binding.attentionLl.setEnabled(false)
                    liveRoomModel.focusAnchor(liveBean?.anchorid ?: 0L)
                }
            }
        })
        // A separate detector for the pager: onDown returns true and flings return false, so a
        // fling is not consumed.
        pagerGestureDetector = GestureDetector(object : GestureDetector.SimpleOnGestureListener() {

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

        // Touching the pages hides the soft keyboard, and the detector's result decides whether
        // the touch is consumed.
        binding.viewPager.setOnTouchListener { v, event ->
            hideKeyboard(v)
            pagerGestureDetector!!.onTouchEvent(event)
        }

        binding.attentionLl.requestFocus()
    }

    /**
     * Builds the tab pages from config switches in this order: chat when chatroom_toggle is 1,
     * private chat when private_message_toggle is 1, ranking when chatroom_toggle is 1, the
     * all-category recommendation list always, and betting when needBetTab. Example: both toggles
     * on and factor 4 give chat, private, ranking, recommend, bet.
     */
    private fun initFragment() {
        val userConfig = MyUserInstance.userConfig
        if ((userConfig?.config?.quiz_factor ?: 0) / 4 >= 1) {
            needBetTab = true
        }
        // Landscape returns here, after needBetTab is settled but before any tab is built.
        if (isLandscape) return
        fragmentAdded = true

        val fragmentPagerItems = FragmentPagerItems.with(this)

        if (MyUserInstance.userConfig?.config?.chatroom_toggle == 1) {
            fragmentPagerItems.add(
                "聊天",
                ChatFragment::class.java,
                Bundle().apply {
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
        val definitions = fragmentPagerItems.create()

        fragmentPagerItemAdapter = Pager2FragmentAdapter(this, definitions)
        // Keeps one page on each side of the current page alive.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter = fragmentPagerItemAdapter
        // Sizes are passed as pixels; setupTabView applies them with COMPLEX_UNIT_PX.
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

    /**
     * Called from login, attention and the login observer; the flag lets only the first call build
     * the tabs.
     */
    private fun initGroupChatLayout() {
        if (isGroupChatInited) return
        isGroupChatInited = true
        initFragment()
    }

    /**
     * 登录提示
     */
    private fun initLoginTipsView() {
        // Each call also rebinds the activity page's close control; closing hides the page and
        // loader and brings the float button back.
        binding.closeWeb.gone()
        binding.closeWeb.setOnClickListener {
            loadingHot?.hide()
            webView?.gone()
            binding.closeWeb.gone()
            dragFloatActionButton?.visibility = View.VISIBLE
        }
        if (MyUserInstance.isLogin()) {
            binding.llcLoginTips.gone()
        } else {
            binding.llcLoginTips.visible()
            Glide.with(this).load(R.mipmap.icon_new_account_login).into(binding.ivLoginGif)
            binding.ivLoginGifClose.setOnClickListener {
                // Rerunning the method redraws the banner for the current login state.
                initLoginTipsView()
            }

            binding.llcLoginTips.setOnClickListener {
                loginAlert {
                    initLoginTipsView()
                    if (MyUserInstance.isLogin()) {
                        // After a successful login from the banner, the match views observe this
                        // activity and the tabs are built.
                        binding.circleReview.setMatchStateObserver(this)
                        binding.fullScreen.setMatchStateObserver(this)
                        initGroupChatLayout()
                    }
                }
            }

        }
    }

    /**
     * Needs a positive match id and sport id; otherwise the drawer stays locked closed, as
     * initPorView left it. The match tabs and the unlock happen once, while the open and close
     * buttons are rebound on each details load.
     */
    private fun initMatchDrawerLayout(matchBean: SportsMatchBean) {
        if (matchBean.match_id <= 0 || matchBean.sport_id <= 0) return

        match_id = matchBean.match_id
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

    /**
     * Wires model, login and drawer results to the views. It runs once from onCreate after the IM
     * client and before loadData, so the first results are already observed.
     */
    private fun initObserver() {
        liveRoomModel.anchorDetails.observe(this) {
            // Posted sticky so fragments that register later still receive the details; onDestroy
            // removes it.
            EventBus.getDefault().postSticky(LiveRoomDetailsEvent(it.data))
            onAnchorDetailsLoaded(it)
            // A room opened from a list without its stream plays once the details bring it.
            if (!isPlayerStarted && !liveBean.pull_url.isNullOrEmpty()) startPlay(liveBean)
        }
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
                createMatchClient()
            }

            override fun onDrawerClosed(drawerView: View) {

            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
        // The view is re-enabled on every answer. Status 0 with data applies the type and fan
        // count; the icon shows followed only for type 1. Any other status shows the message.
        liveRoomModel.focusAction.observe(this) {
            binding.attentionLl.setEnabled(true)

            if (it.status == 0) {
                if (it.data != null) {
                    setAttention(it.data?.type ?: 0, it.data?.fans_count ?: 0)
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

        // A login that arrives while the room is open attaches the match views and builds the
        // tabs.
        vm.loginAction.observe(this) {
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

        // Fills the tip bar with the first item's content, or with the message when the list is
        // empty.
        liveRoomModel.getActivityDate.observe(this) {
            if (it.status == 0) {
                if (!it.data.isNullOrEmpty()) {
                    binding.llTips.setContent(it.data?.get(0)?.content)
                } else {
                    binding.llTips.setContent(it.msg)
                }
            }
        }
        // On success: records the sign-in with Umeng outside dev builds, stores the account and
        // dismisses the login dialog of the current orientation. On failure: shows the message
        // unless it is the second-step text; a status other than 301 without a mobile_hash stops
        // there; otherwise the number and hash go to register with this anchor's id and the
        // dialog's source label.
        vm.loginResp.observe(this@LiveRoomActivityV2) {
            if (it.succeed()) {
                if (!AppConfig.isDev) {
                    //友盟记录登录用户
                    MobclickAgent.onProfileSignIn(MyUserInstance.getUserinfo().id)
                }
                ToastUtils.show("登录成功")
                putKvValue(it)
                if (isLandscape) {
                    loginLandDialog?.dismiss()
                } else {
                    loginDialog?.dismiss()
                }
            } else {
                var msg = it.msg ?: ""
                if (msg != "请进行第二步注册!") {
                    if (msg.isEmpty()) {
                        msg = "服务器开小差了，请稍候重试"
                    }
                    ToastUtils.show(msg)
                }

                if (it.status != 301) {
                    if (it.data == null || TextUtils.isEmpty(it.data?.mobile_hash)) {
                        ToastUtils.show(if (TextUtils.isEmpty(it.msg)) "登录失败，请重试" else it.msg)
                        return@observe
                    }
                }
                vm.register(
                    phoneNum,
                    it.data?.mobile_hash,
                    1,
                    liveBean.anchorid ?: 0,
                    "弹窗"
                )
                hasRoomAlready = false
            }
        }
        // 获取验证码
        vm.sendCodeResp.observe(this@LiveRoomActivityV2) {
            // A sent code starts a 60000 ms countdown and the timer on the dialog of the current
            // orientation.
            if (it.successOrGoToLogin()) {
                CodeCountDownUtil.start(60 * 1000L)
                if (isLandscape) {
                    loginLandDialog?.startTimer()
                } else {
                    loginDialog?.startTimer()
                }
                ToastUtils.show("验证码已发送")
            } else {
                ToastUtils.show(
                    if (TextUtils.isEmpty(
                            it.msg
                        )
                    ) "验证码发送失败" else it.msg
                )
            }
        }

        // Same rules as the activity message, but the anchor id comes from liveBean. Example:
        // toggle_pop 5 gives 5 and 4 = 4, so the page opens; 3 gives 0, so the button and close
        // control are hidden.
        vm.activityResp.observe(this@LiveRoomActivityV2) { response ->
            if (response.data != null) {
                (response.data as GetActivityResp).let {
                    if (it.status == 1) {

                        val base64Token = Base64.encodeToString(
                            MyUserInstance.getToken().encodeToByteArray(),
                            Base64.URL_SAFE
                        )

                        webViewUrl =
                            "${it.link}?token=${base64Token}&uid=${MyUserInstance.getUserinfo().id}&roomid=${it.room_id}&anchorid=${liveBean.anchorid}"
                        if ((it.toggle_pop and 4) == 4) {
                            showActivity()
                        } else {
                            dragFloatActionButton?.visibility = View.GONE
                            binding.closeWeb.gone()
                        }
                    } else {
                        //不显示
                        dragFloatActionButton?.visibility = View.GONE
                        binding.closeWeb.gone()
                    }
                }
            }
        }
    }

    /**
     * Name used by the chat owner interface; a user with no name goes out as "-".
     */
    override fun nickName() = MyUserInstance.getUserName().ifEmpty { "-" }

    /**
     * Pushes the video below the status bar and locks the match drawer closed until a match is
     * known.
     */
    private fun initPorView() {
        val params = binding.rlVideo.layoutParams as RelativeLayout.LayoutParams
        params.topMargin = SystemUtil.getStatusBarHeight(this)
        binding.rlVideo.layoutParams = params
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.ivRefreshLive.setOnClickListener {
            // Refresh disables the video view while the player is rebuilt; initVideoView enables
            // it again.
            binding.videoView.isEnabled = false
            //刷新页面
            initVideoView(liveBean)
        }
    }

    private fun initRouletteView() {
        val userConfig = MyUserInstance.getUserConfig()
        if (userConfig != null) {
            // lottery_switch 1 shows the roulette, and any other value hides it. With no config,
            // the layout's own visibility stays.
            if (userConfig.config.lottery_switch == 1) {
                binding.clRoulette?.visibility = View.VISIBLE
            } else {
                binding.clRoulette?.visibility = View.GONE
            }
        }
        binding.clRoulette?.setOnClickListener {
            val roomId = liveBean.roomid
            // The game centre gets the room id as both ids and the activity url with the play url
            // appended; a picked game opens in the activity web view.
            H5.gameCenter(this, roomId, roomId, RoomType.Live, { id, data, from ->
                showSubGame(id, roomId, roomId, data, from)
            }, "$webViewUrl&url=${liveBean.playurl}")
        }
    }

    /**
     * 设置SVGA解析和缓存
     */
    private fun initSVGA() {
        //SVGA解析器 初始化
        SVGAParser.shareParser().init(this);
        // A 128 MB (1024 * 1024 * 128 bytes) HTTP response cache in cacheDir/http. Once installed,
        // HttpResponseCache serves the process's HttpURLConnection requests; a failed install is
        // only logged.
        val httpCache = File(cacheDir, "http")
        try {
            HttpResponseCache.install(
                httpCache,
                1024 * 1024 * 128L
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * True once the stored stay time has passed dialog_timeout minutes. Example: a timeout of 5 is
     * 300000 ms; with 320000 ms stored, 300000 - 320000 is below 0, so onCreate shows the dialog
     * at once.
     */
    private fun isShowNow(): Boolean {
        val loginDialogTimer =
            MyUserInstance.getUserConfig()?.config?.dialog_timeout!!.toLong() * 60 * 1000 -
                    KvUtils.decodeLong("stayTime")
        return loginDialogTimer < 0
    }

    /**
     * A match in the details sets up the drawer even when the call failed. On success with a live
     * part: the watermark side and name are set, a room with neither stream address counts as
     * status 2, skip_time seeks, the notice fills both ad bars, and the live id is stored and
     * reported for a logged-in user. Stream addresses are copied into liveBean with flv first,
     * then anchor, IP text and fans are filled. Any other response only shows a load-failure
     * toast.
     */
    private fun onAnchorDetailsLoaded(response: BaseResponse<LiveRoomAnchorDetails>) {
        response.data?.math?.let {
            initMatchDrawerLayout(it)
        }
        if (response.succeed() && response.data?.live != null) {
            rightOrLeft = response.data!!.live?.watermark_position!!
            val details = response.data!!
            binding.tvAnchorName.text = details.live?.anchor_name
            // no stream address at all: the anchor is not live
            if (details.live?.pull_flv_url.isNullOrEmpty() && details.live?.pull_url.isNullOrEmpty()) {
                // Status 2 maps to state 3. onRoomStatusChanged accepts it before play has
                // started, because only status 1 is dropped there.
                onRoomStatusChanged(2)
            }
            skipTime = details.live?.skip_time ?: 0
            if (skipTime > 0) {
                // skip_time minutes to milliseconds: 3 gives 180000, so startPlay seeks to 180 s.
                seeTime = skipTime * 60 * 1000
                startPlay(liveBean)
            }
            if (!response.data!!.live_notice.isNullOrEmpty()) {
                liveBean.advertising = response.data!!.live_notice
                binding.tvAds.text = response.data!!.live_notice
                bindingLand?.tvAds?.text = response.data!!.live_notice
                topadsTxt = response.data?.live_notice!!
                try {
                    // Only the portrait ad bar is lifted, by 35 dp, and only while the bottom bar
                    // shows; any exception here is swallowed.
                    if (binding.llControllerBottom.visibility == View.VISIBLE) {
                        binding.tvAds.setBottomMargin(DensityUtils.dp2px(35.0f))
                    }
                } catch (e: Exception) {
                }
            }
            if (details.live!!.liveid != null && details.live!!.liveid!! > 0L) {
                liveBean.liveid = details.live!!.liveid
                if (MyUserInstance.isLogin()) {
                    // Two tries: reportWatchHistory retries once on failure.
                    reportWatchHistory(details.live!!.liveid!!, 2)
                }
            }
            liveBean.sport_type = details.live!!.sport_type
            liveBean.pull_flv_url2 = details.live!!.pull_flv_url2
            // The details' flv address overrides their pull_url, so the copy below prefers flv.
            if (details.live!!.pull_flv_url != null && details.live!!.pull_flv_url!!.isNotEmpty()) {
                details.live!!.pull_url = details.live!!.pull_flv_url
            }
            if (details.live!!.pull_url != null && details.live!!.pull_url!!.isNotEmpty()) {
                liveBean.pull_url = details.live!!.pull_url
                liveBean.pull_Rtmp_url = details.live?.pull_Rtmp_url
                liveBean.pull_m3u8_url = details.live?.pull_m3u8_url
                liveBean.pull_flv_url = details.live?.pull_flv_url
            }
            response.data?.anchor?.let { anchor ->
                anchorBean = anchor
                setAnchor(anchor.nickName, anchor.avatar)
                setAttention(anchor.isattent, anchor.fansNum)
            }
            if (!details.user_local.isNullOrEmpty()) {
                binding.llUserIp.visibility = View.GONE
                binding.tvAnchorIp.text = "主播ID：" + details.user_local
            }
            // The whole details object goes through onUpdateFansCount, the same way an
            // UpdateFansCountEvent would.
            onUpdateFansCount(UpdateFansCountEvent(response.data))
            return
        }
        ToastUtils.show("数据加载失败")
    }

    /**
     * Toggles the lock. Locking hides the bars, shows the lock icon and schedules its hide;
     * unlocking swaps the icon back and shows the controller.
     */
    private fun lockController() {
        isControllerLocked = !isControllerLocked
        if (isControllerLocked) {
            bindingLand!!.ivLock.setImageResource(R.mipmap.ic_player_lock)
            hideController()
            bindingLand!!.ivLock.visibility = View.VISIBLE
            hideControllerDelay()
        } else {
            bindingLand!!.ivLock.setImageResource(R.mipmap.ic_player_unlock)
            showLandController()
        }
    }

    /**
     * Chat text goes on screen only while danmaku are on. seq and the numeric user id travel with
     * each line, and bannedUser and clearChat use them to remove lines; an empty user id is sent
     * as 0.
     */
    private fun onReceiveMessage(sayEntity: LiveMessage) {
        if (isDanmukuEnable) {
            danmakuView.addDanmaku(sayEntity.content, false,
                R.color.white, sayEntity.seq,
                if (sayEntity.user_id.isEmpty()) 0L else sayEntity.user_id.toLong())
        }
    }

    /**
     * Maps a server status to currPlayerState: 2 becomes 3 (not started), 0 becomes 2 (anchor
     * left) unless already 3, and 1 becomes 1 once started. A status 1 before play has started, or
     * with no pull_url, is dropped. Leaving anchor-left or an error rebuilds the player first.
     * Example: state 2, status 1, started: resetPlayer, state 1, redraw.
     */
    private fun onRoomStatusChanged(status: Int?) {
        if (!isPlayerStarted || liveBean.pull_url.isNullOrEmpty()) {
            if (status == 1) {
                Log.e(TAG,
                    "没有开始播放（流可能有问题），直播间状态却是1")
                return
            }
        }

        var changed = false
        when (status) {
            2 -> {
                Log.d(TAG, "收到直播间状态广播：$status，LIVE_NOT_STARTED")
                if (currPlayerState != 3) {
                    currPlayerState = 3
                    changed = true
                }
            }
            0 -> {
                Log.d(TAG, "收到直播间状态广播：$status，ANCHOR_LEAVE")
                if (currPlayerState != 3) {
                    currPlayerState = 2
                    changed = true
                }
            }
            1 -> {
                Log.d(TAG,
                    "收到直播间状态广播：$status，Playing，播放器状态：${if (isPlayerError) "已出错" else "播放中"}")
                if (!DensityUtils.isEmpty(liveBean.pull_url)) {
                    val newState: Int
                    if (isPlayerStarted) {
                        Log.d(TAG, "收到直播间状态广播：$status，Playing，播放器状态：PLAYING")
                        newState = 1
                    } else {
                        Log.d(TAG, "收到直播间状态广播：$status，Playing，播放器状态：LOADING")
                        newState = 0
                    }
                    if (currPlayerState != newState || isPlayerError) {
                        if (currPlayerState == 2 || isPlayerError)
                            resetPlayer()

                        currPlayerState = newState
                        changed = true
                    }
                }
            }
        }
        if (changed) {
            correctPlayerStatus()
        }
    }

    /**
     * Blank content is skipped. props_type 100 shows even with danmaku turned off.
     */
    private fun onSpecialText(bean: LiveMessage) {
        if (bean.content.isBlank()) return
        if (isDanmukuEnable || bean.props_type == 100) {
            danmakuView.addSpecialDanmaku(bean.sender,
                bean.content,
                bean.props_type ?: 0, bean.props_id ?: 0,
                bean.seq,
                if (bean.user_id.isEmpty()) 0L else bean.user_id.toLong()
            )
        }
    }

    /**
     * One WebView, made on first use, gets JavaScript, a transparent background and the url. It is
     * then moved to index 0 of fl_cast_screen at full size, so it is drawn before the other
     * children. Loading shows the hot loader until progress reaches 100, and the float button
     * hides while the page is open.
     */
    private fun openActivityWeb(webUrl: String) {
        if (webView == null) {
            webView = WebView(this)
        }
        webView!!.run {
            setBackgroundColor(Color.TRANSPARENT)
            settings.javaScriptEnabled = true
            loadUrl(webUrl)
            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(
                    view: WebView?,
                    newProgress: Int
                ) {
                    if (newProgress != 100)
                        loadingHot?.show() else loadingHot?.dismiss()
                }
            }
            // With a WebViewClient set, followed links load inside this view.
            webViewClient = object : WebViewClient() {}
        }
        webView!!.run {
            parent?.run {
                (this as ViewGroup).removeView(webView)
            }
            val params = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT
            )
            binding.flCastScreen.addView(this, 0, params)
        }
        dragFloatActionButton?.run {
            visibility = View.GONE
        }
    }

    /**
     * isPaused is static, so the pause icons of both layouts read it.
     */
    private fun pausePlay() {
        isPaused = true
        mLivePlayer?.pause()
    }


    /**
     * Built anew on each call. Confirm sends a visitor to login with this anchor id, cancel
     * re-arms the 30-second checker, and dismiss drops the reference. It shows only when the login
     * dialog of the current orientation exists and is not showing: with no login dialog yet, null
     * == false is false, so nothing shows.
     */
    private fun showGuideDialog() {
        guideLoginDialog = LiveGuideLoginDialog(this).build()
            .withCallback(object : LiveGuideLoginDialog.Callback {
                override fun onConfirm() {
                    if (MyUserInstance.isLogin()) {
                        guideLoginDialog?.dismiss()
                    } else {
                        LoginActivity.startActivity(
                            this@LiveRoomActivityV2,
                            true,
                            liveBean.anchorid ?: 0L
                        )
                    }
                }

                override fun onCancel() {
                    // 继续启动定时器
                    startGuideLoginChecker()
                }

                override fun onDismiss() {
                    guideLoginDialog = null
                }
            })

        if (isLandscape) {
            if (loginLandDialog?.isShowing == false)
                guideLoginDialog?.show()
        } else {
            if (loginDialog?.isShowing == false)
                guideLoginDialog?.show()
        }
    }

    /**
     * Shows the landscape bars unless a gift dialog is up. The ad bar is raised by the bottom
     * bar's measured height, and the bet area and players row to 65 dp and 46 dp. The hide timer
     * restarts either way.
     */
    @Suppress("unused")
    private fun showLandController() {
        if (bindingLand == null) return

        if (!isGiftDialogShowing) {
            bindingLand?.let {
                it.llControllerTop.visibility = View.VISIBLE
                it.llControllerBottom.visibility = View.VISIBLE
                it.ivLock.visibility = View.VISIBLE
                it.tvHot.visible()
                it.tvRoomId.visible()
                if (it.tvAds.visibility == View.VISIBLE) {
                    it.tvAds.setBottomMargin(it.llControllerBottom.measuredHeight)
                }
                if (it.flBetsArea.isVisible == true) {
                    it.flBetsArea.setBottomMargin(DensityUtils.dp2px(65f))
                }

                if (it.llKePlayers.isVisible == true) {
                    it.llKePlayers.setBottomMargin(DensityUtils.dp2px(46f))

                }
            }
        }
        hideControllerDelay()
    }

    /**
     * Builds the timed login dialog and shows it to a visitor only when dialog_switch / 8 is at
     * least 1, so any value of 8 or more. Without forced registration, the daily count in showTime
     * caps it at dialog_daily_times, and a new day resets showDay and starts the count at 1. With
     * dialog_force_reg 1 it shows every time. Each show is counted through dialogInc.
     */
    private fun showLoginDialog() {
        loginDialog =
            LiveTimeLoginDialog(this).build()
                .withCallback(object : LiveTimeLoginDialog.Callback {
                    override fun onConfirm(type: Int, phone: String, pwd: String) {
                        phoneNum = phone
                        vm.login(phone, type, pwd, "弹窗")
                    }

                    override fun onCancel() {
                        // Cancel restarts stay counting from zero, so the next prompt waits a full
                        // dialog_timeout.
                        stayStartTime = System.currentTimeMillis()
                        KvUtils.put("stayTime", 0)
                        startDialogLoginChecker()
                    }

                    override fun onGetCode(phone: String) {
                        // Only exactly 11 characters pass; anything else is refused before a code
                        // is requested.
                        if (phone.isEmpty() || phone.length != 11) {
                            ToastUtils.show("请输入正确的手机号")
                            return
                        }
                        phoneNum = phone
                        vm.getVerificationCode(phoneNum, 0)
                    }

                    override fun onToForget() {
                        ForgetPassActivity.startActivity(this@LiveRoomActivityV2)
                    }

                    override fun onDismiss() {}
                })
        if (MyUserInstance.isLogin()) {
            return
        }
        val type = MyUserInstance.userConfig?.config?.dialog_switch
        val dailyTimes = MyUserInstance.userConfig?.config?.dialog_daily_times
        val forceReg = MyUserInstance.userConfig?.config?.dialog_force_reg
        val showTime = KvUtils.decodeInt("showTime")
        if (type!! / 8 >= 1) {
            if (forceReg == null || forceReg != 1) {
                // On the same day, the dialog shows only while the stored count is below the daily
                // limit. Example: limit 3, stored 2 → shown, and the count is written as
                // ++showNum, counted on from the stored count.
                if (loginDialog?.todayTime() == true) {
                    if (dailyTimes!! > showTime) {
                        loginDialog?.show()
                        liveRoomModel.dialogInc()
                        showNum = showTime
                        KvUtils.put("showTime", ++showNum)
                    }
                } else {
                    KvUtils.put("showDay", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                    loginDialog?.show()
                    liveRoomModel.dialogInc()
                    showNum = 1
                    KvUtils.put("showTime", showNum)
                }
            } else {
                loginDialog?.show()
                liveRoomModel.dialogInc()
            }
        }
    }

    /**
     * Same rules and storage keys as showLoginDialog, so both orientations share one daily count
     * and one stay timer.
     */
    private fun showLoginLandDialog() {
        loginLandDialog =
            LiveTimeLoginLandDialog(this).build()
                .withCallback(object : LiveTimeLoginLandDialog.Callback {
                    override fun onConfirm(type: Int, phone: String, pwd: String) {
                        phoneNum = phone
                        vm.login(phone, type, pwd, "弹窗")
                    }

                    override fun onCancel() {
                        stayStartTime = System.currentTimeMillis()
                        KvUtils.put("stayTime", 0)
                        startDialogLoginChecker()
                    }

                    override fun onGetCode(phone: String) {
                        if (phone.isEmpty() || phone.length != 11) {
                            ToastUtils.show("请输入正确的手机号")
                            return
                        }
                        phoneNum = phone
                        vm.getVerificationCode(phoneNum, 0)
                    }

                    override fun onToForget() {
                        ForgetPassActivity.startActivity(this@LiveRoomActivityV2)
                    }

                    override fun onDismiss() {}
                })
        if (MyUserInstance.isLogin()) {
            return
        }
        val type = MyUserInstance.userConfig?.config?.dialog_switch
        val dailyTimes = MyUserInstance.userConfig?.config?.dialog_daily_times
        val forceReg = MyUserInstance.userConfig?.config?.dialog_force_reg
        val showTime = KvUtils.decodeInt("showTime")
        if (type!! / 8 >= 1) {
            if (forceReg == null || forceReg != 1) {
                if (loginLandDialog?.todayTime() == true) {
                    if (dailyTimes!! > showTime) {
                        loginLandDialog?.show()
                        liveRoomModel.dialogInc()
                        showNum = showTime
                        KvUtils.put("showTime", ++showNum)
                    }
                } else {
                    // The day of year is stored under "showDay", which todayTime() compares.
                    KvUtils.put("showDay", Calendar.getInstance().get(Calendar.DAY_OF_YEAR))
                    loginLandDialog?.show()
                    liveRoomModel.dialogInc()
                    showNum = 1
                    KvUtils.put("showTime", showNum)
                }
            } else {
                loginLandDialog?.show()
                liveRoomModel.dialogInc()
            }
        }
    }

    /**
     * Draws the no-source screen with the anchor's avatar only while isPlayerError is set;
     * videoIsPlaying is cleared either way.
     */
    private fun showPlayerErrorState() {
        videoIsPlaying = false
        if (isPlayerError) {
            Log.d(TAG, "矫正播放器：播放失败，处理成'视频源不可用'")
            if (isLandscape) {
                bindingLand?.ivStatus?.let {
                    it.loadWith(liveBean.anchor_avatar ?: "")
                        .apply(ImageLoader.options().placeholder(R.mipmap.avatar_default))
                        .into(it)
                }
                bindingLand?.ivCover?.visibility = View.VISIBLE
                bindingLand?.tvStatus?.visibility = View.VISIBLE
                bindingLand?.tvStatus?.text = "暂无可用视频源，请稍候重试..."
            } else {
                binding.ivStatus.let {
                    it.loadWith(liveBean.anchor_avatar ?: "")
                        .apply(ImageLoader.options().placeholder(R.mipmap.avatar_default))
                        .into(it)
                }
                binding.ivCover.visibility = View.VISIBLE
                binding.tvLiveEnd.visibility = View.GONE
                binding.tvStatus.visibility = View.VISIBLE
                binding.tvStatus.text = "暂无可用视频源，请稍候重试..."
            }
        }
    }
    /**
     * Delay until the next timed dialog: dialog_timeout minutes in milliseconds minus the stored
     * stay time. Example: 5 minutes with 120000 ms stored gives 180000 ms; a negative result makes
     * the post run without delay.
     */
    private fun showTimer(): Long {
        val userConfig = MyUserInstance.userConfig
        return ((userConfig?.config?.dialog_timeout)!!.toLong() * 60 * 1000 - KvUtils.decodeLong("stayTime"))
    }

    /**
     * Cancels any pending prompt, then, for a visitor only, posts a new one on a main-thread
     * handler made on first use.
     */
    private fun startDialogLoginChecker() {
        dialogLoginHandler?.removeCallbacks(dialogLoginAction)
        if (!MyUserInstance.isLogin()) {
            if (dialogLoginHandler == null) {
                dialogLoginHandler = Handler(Looper.getMainLooper())
            }
            dialogLoginHandler?.postDelayed(dialogLoginAction, showTimer())
        }
    }

    /**
     * 推荐登录弹窗可以开启定时器弹出
     * 推荐登录弹窗点击关闭推荐登录弹窗继续启动定时器推荐登录弹窗
     */
    private fun startGuideLoginChecker() {
        // Same pattern as the dialog checker, with the fixed 30-second interval.
        guideLoginHandler?.removeCallbacks(guideLoginAction)
        if (!MyUserInstance.isLogin()) {
            if (guideLoginHandler == null) {
                guideLoginHandler = Handler(Looper.getMainLooper())
            }
            guideLoginHandler?.postDelayed(guideLoginAction, CHECK_LOGIN_INTERVAL)
        }
    }




    /**
     * Clears the error flag, seeks to seeTime in seconds when it is above one second, sets looping
     * and starts pull_url. isPlayerStarted becomes true only when startPlay returns 0, and a throw
     * (a null player included) leaves it false. resume() runs afterwards in every case.
     */
    private fun startPlay(liveBean: LiveBean, resume: Boolean = false) {
        isPlayerError = false
        val player = mLivePlayer
        try {
            if (seeTime > 1000) {
                player?.let {
                    it.setStartTime(seeTime / 1000f)
                }
            }
            mLivePlayer?.setLoop(true)
            val startRet: Int = mLivePlayer!!.startPlay(liveBean.pull_url)

            isPlayerStarted = (0 == startRet)
        } catch (e: Throwable) {
            isPlayerStarted = false

            Log.e("LiveRoomActivity2", "播放失败：$e")
        }
        mLivePlayer?.resume()
    }


    /**
     * Tap handling. Visible bars hide. Hidden landscape bars come back unless locked, in which
     * case only the lock icon flips, and a shown icon hides again after five seconds. Portrait
     * shows its bars, lifts the ad bar 35 dp and schedules the hide.
     */
    private fun toggleControllerView() {
        if (isLandscape) {
            if (bindingLand!!.llControllerTop.isVisible) {
                hideController()
            } else {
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

    /**
     * The icon follows the static switch on the binding now showing.
     */
    private fun updateDanmuIcon() {

        if (isLandscape) {
            bindingLand?.ivDanmuku?.setImageResource(if (!isDanmukuEnable) R.mipmap.ic_danmuku_off else R.mipmap.ic_danmuku_on)
        } else {
            binding.ivDanmuku.setImageResource(if (!isDanmukuEnable) R.mipmap.ic_danmuku_off else R.mipmap.ic_danmuku_on)
        }
    }



    /**
     * High returns the flv address; low returns the second flv address when set, otherwise the
     * first. Both layouts' labels are updated.
     */
    @SuppressLint("SetTextI18n")
    private fun updateResolutionText(high: Boolean): String? {
        return if (high) {
            binding.tvResolution.text = "超清"
            bindingLand?.tvResolution?.text = "超清"
            liveBean.pull_flv_url
        } else {
            binding.tvResolution.text = "标清"
            bindingLand?.tvResolution?.text = "标清"
            liveBean.pull_flv_url2.takeIf { !it.isNullOrEmpty() } ?: liveBean.pull_flv_url
        }
    }



    /**
     * The count comes back as text: "0" hides the badge, and anything else is shown as it is.
     */
    private fun updateUnReadCount() {
        val unreadCount = IMManager.getUnReadCount((liveBean.anchorid ?: 0L).toString())
        if (unreadCount == "0") {
            tvUnRead?.visibility = View.GONE
        } else {
            tvUnRead?.visibility = View.VISIBLE
            tvUnRead?.text = unreadCount
        }
    }



    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCastStatus(status: CastStatusEvent) {
        // A playing cast sets the yes icon as a drawable; otherwise the no icon is set as the
        // image.
        if (status.isPlaying) {
            binding.ivCastScreen.setDrawableResource(R.mipmap.ic_tv_cast_yes)
        } else {
            binding.ivCastScreen.setImageResource(R.mipmap.ic_tv_cast_no)
        }
    }


    /**
     * Posted by start and by finishPlay(true). The check lets a room finish only while
     * hasRoomAlready is set. With the default mode it runs on the posting thread.
     */
    @Subscribe
    fun onCloseRoom(e: ClosePlayerRoomEvent) {
        if (hasRoomAlready) {
            finish()
        }
    }


    @Suppress("unused")
    @Subscribe
    fun onCloseGroupChat(e: LiveRoomGroupChatHolderFragment.CloseGroupChatEvent) {
        // Leaving the group chat redraws attention with the stored status, which defaults to 1
        // when no anchor is known.
        isInGroupChat = false
        setAttention(anchorBean?.isattent ?: 1, anchorBean?.fansNum ?: 0)
    }

    /**
     * Clears the shared room flags, stops the player, hides any float window and logs out of the
     * chat. finishPlay's default closeRoom is false, so no close event goes out from here.
     */
    override fun finish() {
        super.finish()
        hasRoomAlready = false
        playingTaskId = 0
        finishPlay()
        mChatRoomClient.sendLogOut()
    }

    /**
     * Pause and stop each run in their own try, so a failure in one doesn't skip the other. The
     * player reference is dropped, and only initVideoView makes a new one. With closeRoom set and
     * a room open, other rooms are told to close, and the float window is always hidden.
     */
    fun finishPlay(closeRoom: Boolean = false) {
        isPlayerStarted = false
        isPlayerError = false

        if (mLivePlayer != null) {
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
        if (hasRoomAlready && closeRoom)
            EventBusHelper.post(ClosePlayerRoomEvent())

        hideFloatWindow()
    }

    fun getAnchorIdStr(): String {
        return liveBean.anchorid?.toString() ?: ""
    }

    fun loadData() {
        // Ranking success shows the top viewer's name, avatar, amount (through priceLine9) and
        // rank on both layouts; anything else shows the placeholder viewer and zeros.
        liveRoomModel.anchorViewrankingData.observe(this) {
            if (it?.succeed() == true) {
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
        // Anchor details and activity data are requested after the observers are attached, so
        // their results are not missed.
        liveRoomModel.getAnchorDetails(liveBean.anchorid ?: 0)
        liveRoomModel.getActivityData(liveBean.anchorid ?: 0)


    }

    /**
     * Order matters: landscape returns to portrait first, then the back stack (the report
     * fragment) is popped, then an open drawer closes, and only after that does the room finish.
     */
    override fun onBackPressed() {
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

        // Playback is stopped here when there is no overlay permission or no started stream.
        if (!hasFloatPermission() || !isPlayerStarted)
            finishPlay(false)

        finish()
    }

    /**
     * Closes the share dialog, swaps to the layout of the new orientation and, in landscape, hides
     * the chat fragment.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        shareDialog?.dismiss()
        performOrientationChange(newConfig)
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ChatFragment.findFromManager(supportFragmentManager)?.let {
                supportFragmentManager.beginTransaction().hide(it).commit()
            }


        }
    }

    /**
     * Order matters: liveBean comes before anything that reads it. The binding is inflated before
     * the bet manager and loader that attach to it. performOrientationChange sets the content view
     * and isLandscape before initVideoView picks its render view. The IM client and observers come
     * before loadData's requests. The window is kept awake and the navigation bar made
     * translucent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The extra is required; a missing studio_info throws here.
        liveBean = intent?.getParcelableExtra<LiveBean?>("studio_info")!!
        supportFManager = supportFragmentManager
        // Marks a room as open for start and onCloseRoom.
        hasRoomAlready = true
        playingTaskId = taskId

        binding = ActivityLiveRoomV2Binding.inflate(layoutInflater)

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
        performOrientationChange(config)
        initVideoView(liveBean)

        EventBusHelper.register(this)

        initSVGA()

        createIMClient()

        initObserver()

        loadData()

        // Both receiver callbacks refresh the network flag and the status screen.
        NetworkChangeReceiver.register(this, this, {
            onNetWorkChanged()
        }, {
            onNetWorkChanged()
        })

        // Official channel builds show the danmaku switch and hide report; other builds do the
        // reverse.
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
        BasketBallDataHelper.clearData()


        // Same paid-room test as start, so a room opened another way still asks for a ticket. An
        // error in the pop view dismisses it and finishes the room.
        if (liveBean.ticket > 0 && liveBean.ticket_paid != 1 && liveBean.anchorid != MyUserInstance.getIdIntOr0().toLong()) {
            LiveTicketPopView(this, liveBean, false, object : LiveTicketPopView.TicketCallback {
                override fun onEnter() {
                    liveBean.ticket_paid = 1
                }

                override fun onError(liveTicketPopView: LiveTicketPopView?) {
                    liveTicketPopView?.dismiss()
                    finish()
                }
            }).show()
        }

        IMManager.addPrivateChatListener(privateChatMsgListener)
        // Stay timing starts here; the timed login dialog either shows at once or is scheduled
        // through showTimer.
        stayStartTime = System.currentTimeMillis()
        if (isShowNow()) {
            showLoginDialog()
        }else{
            startDialogLoginChecker()
        }
    }

    /**
     * Always refreshes the flag and redraws. The error banner applies only to official builds with
     * a started player, outside picture-in-picture and without the video-lost flag, and it follows
     * NetWorkUtils' own availability check.
     */
    private fun onNetWorkChanged() {
        isNetworkAvailable = TVCUtils.isNetworkAvailable(this)
        correctPlayerStatus()
        if (!ChannelHelper.isOfficial()) return
        if (!isPlayerStarted || isPiPStarted) return
        if (isPlayerVideoLose) return
        if (!NetWorkUtils.isAvailable(this))
            binding.tvPlayError.visible()
        else
            binding.tvPlayError.gone()

    }

    @Suppress("UNUSED")
    @Subscribe
    fun onKeyboardEvent(event: BeforeKeyboardToggleEvent) {
        // While the keyboard is up, the landscape controller stays pinned: shown, lock hidden,
        // pending hides removed, and portrait padding set to 0. The removals come after
        // showLandController because that call schedules a hide of its own. When the keyboard
        // goes, the hide timer restarts and portrait padding is restored.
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
            hideControllerDelay()
            isShowingKeyboard = false
            if (!isLandscape) initBottomPadding()
        }
    }


    @Suppress("UNUSED") // EventBus
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // After login the guide dialog closes, the resolution flag goes back to high, the banner
        // redraws and data is fetched again for the logged-in user.
        guideLoginDialog?.dismiss()
        switchResolution(true)
        initLoginTipsView()
        loadData()
    }

    @Suppress("UNUSED") // EventBus
    @Subscribe
    fun onOpenGroupChat(event: LiveRoomGroupChatHolderFragment.OpenGroupChatEvent) {
        // Entering the group chat redraws attention with the stored status, which defaults to 1.
        isInGroupChat = true
        setAttention(anchorBean?.isattent ?: 1, anchorBean?.fansNum ?: 0)
    }

    /**
     * Dispatches on the player's event code. 2005 carries progress in milliseconds: it is saved to
     * seeTime above 1000, shown on both seek bars and reported as LivePlayEvent(1). 2006 and 2019
     * reset the portrait bar. 2103 and any negative code report LivePlayEvent(3).
     */
    override fun onPlayEvent(txVodPlayer: TXVodPlayer?, event: Int, param: Bundle) {
        if (event == 2005) {
            param.getInt("EVT_PLAYABLE_DURATION_MS")
            val progress = param.getInt("EVT_PLAY_PROGRESS_MS")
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


    /**
     * Takes both the state and the error flag from the event, then redraws; status goes straight
     * into currPlayerState.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayerStateChanged(event: LivePlayEvent) {
        isPlayerError = event.isError
        currPlayerState = event.status
        correctPlayerStatus()
    }

    override fun onRestart() {
        super.onRestart()
        // Back in front: the floating player made in onStop is hidden, but its reference stays in
        // the companion.
        floatPlayerWindow?.hide()
    }

    override fun onStop() {
        super.onStop()
        // Going to the background without finishing, with float permission, starts the floating
        // player for this room.
        if (!isFinishing) {
            if (hasFloatPermission()) floatWindowPlay(this, liveBean)
        }
    }

    /**
     * Tears down handlers, the sticky details, EventBus, danmaku, web view, bet manager, chat and
     * match clients, player, cast helper and the private chat listener. Then the time since
     * stayStartTime is added to the stored stayTime; for example, 90000 ms stored plus a 60000 ms
     * visit gives 150000.
     */
    override fun onDestroy() {
        guideLoginHandler?.removeCallbacks(guideLoginAction)
        super.onDestroy()
        // 避免内存泄漏
        dialogLoginHandler?.removeCallbacks(dialogLoginAction)
        Log.e("SeekBar", "onDestroy")
        EventBus.getDefault().removeStickyEvent(LiveRoomDetailsEvent::class.java)
        EventBusHelper.unregister(this)
        danmakuView.release()
        webView?.destroy()
        liveBetManager.release()
        reportFragment = null
        mChatRoomClient.release()
        seeTime = 0
        mMatchRoomVM.release()
        mLivePlayer?.stopPlay(false)
        mLivePlayer = null
        castHelper.onDestroy()
        ChatUtils.clear()
        IMManager.removePrivateChatListener(privateChatMsgListener)
        val duration = System.currentTimeMillis() - stayStartTime
        KvUtils.put("stayTime", KvUtils.decodeLong("stayTime") + duration)
    }

    @Suppress("UNUSED", "VisibleForTests")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateFansCount(event: UpdateFansCountEvent) {
        val fansBean = event.details
        fansBean?.let {
            binding.fansCount.text = "${fansBean.fans_count}"
            val drawable = LiveApp.context.resources.getDrawable(R.mipmap.icon_live_fans)
            drawable.setBounds(0, 0, 20, 20)
            binding.tvFansNum.setCompoundDrawables(drawable, null, null, null)
            binding.tvFansNum.text = "${fansBean.fans_count}"
        }
    }

    /**
     * Jumps without animation and selects the matching tab, which runs onTabSelected; for example,
     * index 1 clears unread.
     */
    fun selectTab(index: Int) {
        binding.viewPager.setCurrentItem(index, false)
        val tab = binding.tab.getTabAt(index)
        tab?.select()
    }

    /**
     * Stores the status and fans into anchorBean and the fan label. Followed means logged in, with
     * either a nonzero status or the viewer being the anchor. In that case the follow icon and
     * tabs are set up, and the attention and ivFollow clicks are rebound to follow and to a
     * confirmed unfollow, replacing initController's ivFollow handler. Otherwise the icon shows
     * unfollowed.
     */
    fun setAttention(attentionStatus: Int, fans_num: Int) {
        anchorBean?.isattent = attentionStatus
        anchorBean?.fansNum = fans_num
        binding.fansCount.text = "$fans_num"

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


    /**
     * Each tab keeps its title view in its tag, and the select and unselect handlers restyle that
     * view in pixel sizes, bold only when selectedBlod. The mediator inflates the room tab layout
     * for each page. The private chat tab also provides tvUnRead, and the other tabs put the icon
     * in ivBottom. Selecting tab 1 clears the anchor's private unread count.
     */
    fun setupTabView(
            tabLayout: TabLayout,
            viewpage: ViewPager2,
            tipsName: Array<String>,
            textSize: Int,
            selectedTextSize: Int,
            textColor: Int,
            selectedColor: Int,
            selectedBlod: Boolean = true
    ) {
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tab.customView?.apply {
                    val ivBottom = findViewById<ImageView>(R.id.ivBottom)
                }
                //解除未读状态
                if (tab.position == 1) {
                    IMManager.clearPrivateUnread(liveBean.anchorid ?: 0)
                    tvUnRead?.text = ""
                    tvUnRead?.visibility = View.GONE
                }
                (tab.view.tag as TextView?)?.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize.toFloat())
                    setTextColor(selectedColor)
                    if (selectedBlod) setTypeface(Typeface.DEFAULT_BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tag = tab.view.tag
                tab.customView?.findViewById<ImageView>(R.id.ivBottom)?.gone();
                (tag as TextView?)?.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                    setTextColor(textColor)
                    if (selectedBlod) setTypeface(Typeface.DEFAULT)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
        TabLayoutMediator(tabLayout, viewpage) { tab, position ->
            tab.setCustomView(R.layout.tab_title_room_1)

            tipsName[position].let {
                when (it) {
                    "Msg", getString(R.string.private_chat_anchor) -> {
                        tab.customView?.findViewById<TextView>(R.id.tabTitle)?.let { tv ->
                            tv.text = it
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                            tv.setTextColor(textColor)
                            tab.view.tag = tv
                        }
                        tvUnRead = tab.customView?.findViewById<TextView>(R.id.tvUnRead) as TextView
                    }
                    "The screen" -> {
                        tab.customView?.findViewById<TextView>(R.id.tabTitle)?.let { tv ->
                            tv.text = it
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                            tv.setTextColor(textColor)
                            tab.view.tag = tv
                        }
                    }
                    else -> {
                        tab.customView?.findViewById<TextView>(R.id.tabTitle)?.let { tv ->
                            tv.text = it
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                            tv.setTextColor(textColor)
                            tab.view.tag = tv
                            ivBottom = tab.view.findViewById(R.id.ivBottom);
                            if (ivBottom != null) {
                                ivBottom!!.setImageResource(R.drawable.icon_l);
                            }
                        }
                    }
                }

            }
        }.attach()
    }

    private fun setProgressTimeColor(isFast: String) {
    }

    private fun switchResolution(high: Boolean) {
        highResolution = high
    }

    /**
     * Only a request; SENSOR_LANDSCAPE allows either landscape side. The layout follows in
     * onConfigurationChanged.
     */
    private fun toggleOrientation() {
        requestedOrientation = if (isLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }


    override fun needSetSystemStatusStyle() = false

    override fun onNetStatus(player: TXVodPlayer?, p1: Bundle?) {

    }

    /**
     * At most one share dialog at a time; its dismiss listener clears the reference, so later
     * dismiss calls skip a closed dialog.
     */
    fun showShare(){
        shareDialog?.dismiss()
        ShareDialog.create(this, liveBean.anchorid.toString())?.let {
            shareDialog = it
            it.setOnDismissListener { shareDialog = null }
            it.show()
        }
    }

    /**
     * visitorIsLogin gates the follow toggle. The attention view stays disabled until the
     * focusAction observer re-enables it.
     */
    fun toFocusAnchor(){
        val anchorId = liveBean.anchorid ?: 0L
        if(MyUserInstance.visitorIsLogin(this,anchorId)){
            binding.attentionLl.isEnabled = false
            liveRoomModel.focusAnchor(liveBean.anchorid ?: 0L)
        }
    }




    /**
     * 上报观看记录，失败时按剩余次数重试
     */
    private fun reportWatchHistory(liveId: Long, remainCount: Int) {
        // Retries with one fewer try left; called with 2, so at most two requests. Example: the
        // first request fails, a call with 1 sends a second request, and if that also fails the
        // count reaches 0 and stops.
        if (remainCount > 0) request({ getClient(BaseResponse::class.java).reportWatchHistory(liveId) }) {
            if (!it.succeed()) reportWatchHistory(liveId, remainCount - 1)
        }
    }


    val betManager: LiveBetManager get() = liveBetManager
    override val chatRoomVM get() = mChatRoomClient
    override val matchLivingVM get() = mMatchRoomVM
    /**
     * Float permission decides whether onStop starts the floating player and whether back stops
     * play early.
     */
    fun hasFloatPermission(): Boolean = SystemUtil.checkFloatPermission(this)

    /**
     * Puts up the layout of [config]'s orientation: the portrait one, or the landscape one (made
     * on first use). The danmaku and the player's picture move to it, its controller is bound, and
     * the room and the player's state are shown on it again.
     */
    private fun performOrientationChange(config: Configuration) {
        // isLandscape is set first, and everything after this reads it. The portrait binding was
        // already inflated in onCreate before the first call.
        isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            val land = bindingLand ?: ActivityLiveRoomLandV2Binding.inflate(layoutInflater).also { bindingLand = it }
            setContentView(land.root)
            attachDanmakuView(land.danmuViewParent)
            mLivePlayer?.setPlayerView(land.playRenderView)
        } else {
            setContentView(binding.root)
            attachDanmakuView(binding.danmuViewParent)
            mLivePlayer?.setPlayerView(binding.videoView)
        }
        // Released and remade because the content view has just changed.
        androidBug5497Workaround?.release()
        androidBug5497Workaround = AndroidBug5497Workaround.assistActivity(this, true)
        initController()
        bindData(liveBean)
        correctPlayerStatus()
        initBottomPadding()
    }

    /** Makes a new player on the shown video view, listening to it, and starts the room's stream. */
    private fun initVideoView(liveBean: LiveBean) {
        // The old player is stopped before the new one takes its place. seeTime is kept, so the
        // new player starts at the saved position.
        mLivePlayer?.stopPlay(true)
        mLivePlayer = TXVodPlayer(this).apply {
            setPlayerView(if (isLandscape) bindingLand?.playRenderView else binding.videoView)
            setVodListener(this@LiveRoomActivityV2)
        }
        startPlay(liveBean)
        binding.videoView.isEnabled = true
    }

    private fun resetPlayer() = initVideoView(liveBean)

    private fun resumePlay() {
        isPaused = false
        mLivePlayer?.resume()
    }

    /** Shows the anchor's name and picture in the room's header and the landscape bar. */
    private fun setAnchor(name: String?, avatar: String?) {
        binding.tvAnchorName.text = name
        Glide.with(this).load(avatar)
            .apply(RequestOptions.circleCropTransform().placeholder(R.mipmap.avatar_default))
            .into(binding.ivAnchorHeader)
        bindingLand?.tvUserName?.text = name
    }

    /** Sends [text] to the room's chat; nothing is sent for a blank text. */
    private fun sendComment(text: String) {
        if (text.isBlank()) {
            showToast("请输入内容")
            return
        }
        // speak gets the text with null and 0 for its other arguments.
        mChatRoomClient.speak(null, text, 0, 0, null)
    }

    /** Opens the room's activity page over the video, and the floating button that reopens it. */
    private fun showActivity() {
        // The button is made once, 56 dp, at the middle of the end edge. Its click calls
        // showActivity again, which reloads webViewUrl.
        if (dragFloatActionButton == null) {
            dragFloatActionButton = DragFloatActionButton(this).also { button ->
                Glide.with(this).load(iconActivity).into(button)
                button.setOnClickListener { showActivity() }
                val size = DensityUtils.dp2px(56f)
                binding.flCastScreen.addView(button, FrameLayout.LayoutParams(size, size, Gravity.END or Gravity.CENTER_VERTICAL))
            }
        }
        openActivityWeb(webViewUrl)
        binding.closeWeb.visible()
    }

    /** Opens a game the game centre picked: its page ([data]) over the video. */
    private fun showSubGame(id: String, roomId: String?, anchorRoomId: String?, data: String, from: String) {
        // Only data is used: the page opens in the shared web view with the close control.
        openActivityWeb(data)
        binding.closeWeb.visible()
    }

    /** Loads the picture at [url] as [view]'s background. */
    private fun setViewBackground(url: String, view: View) {
        // A custom target sets the image as the view's background instead of an image source; a
        // failed or cleared load leaves the old background.
        Glide.with(view).load(url).into(object : CustomViewTarget<View, Drawable>(view) {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {}

            override fun onResourceCleared(placeholder: Drawable?) {}
        })
    }

    /** Follows and unfollows through the room's model, whose result the room observes. */
    private val viewModelAttention get() = liveRoomModel

    /** Runs [action] for a logged-in user; a visitor is sent to log in instead. */
    private fun runLoginAction(action: () -> Unit) {
        if (MyUserInstance.visitorIsLogin(this, liveBean.anchorid ?: 0L)) action()
    }

    private fun loginAlert(action: () -> Unit) = runLoginAction(action)

    private fun showToast(msg: String) = ToastUtils.show(msg)

    private fun dismissLoadingPopup() = dismissLoading()

    /** Keeps the number, name, token hash and avatar of a login, as the login screen does. */
    private fun putKvValue(it: BaseResponse<UserRegistBean?>) {
        KvUtils.put("key_phonelogin", phoneNum)
        KvUtils.put("key_account", it.data?.nick_name.orEmpty())
        // The token is stored as its string2Md5 value under mobile_hash, or as an empty string
        // when there is no token.
        KvUtils.put("mobile_hash", it.data?.token?.takeIf { t -> t.isNotEmpty() }?.let { t -> TVCUtils.string2Md5(t) }.orEmpty())
        KvUtils.put("key_avatar", it.data?.avatar.orEmpty())
    }
}
