package com.briritra.live.ui.liveroom

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.GestureDetector
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.lmjsty.jisutiyu.R
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.briritra.live.LiveApp
import com.briritra.live.base.BaseActivity
import com.briritra.live.base.EventBusHelper
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.im.IMManager
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.bet.LiveBetManager
import com.briritra.live.ui.liveroom.ticket.LiveTicketPopView
import com.briritra.live.ui.login.LoginModel
import com.briritra.live.ui.matches.hold.MatchTabsHold
import com.briritra.live.ui.matches.vm.MatchLivingClient
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.utils.SystemUtil
import com.briritra.live.utils.extensions.gone
import com.briritra.live.view.FalconDanmuView
import com.briritra.live.view.ShareDialog

class LiveRoomActivityV2 : BaseActivity(), ITXVodPlayListener,ChatRoomVMOwner,MatchLivingVMProvider {
    companion object {
        private var hasRoomAlready = false
        private val fTag: String = ReportFragment::class.java.simpleName
        @SuppressLint("StaticFieldLeak")
        private var floatPlayerWindow: FloatPlayerWindow? = null
        private var fragementAnchor: ReportFragment? = null
        fun start(context: Context, liveBean: LiveBean, newTask: Boolean = false) {
            var ticket = liveBean.ticket
            // The ticket popup is shown only when the room has a ticket price above zero, the
            // ticket is not marked paid (ticket_paid != 1) and the viewer is not the anchor. In
            // every other case the room opens directly.
            if (ticket > 0 && 1 != liveBean.ticket_paid && liveBean.anchorid != MyUserInstance.getIdIntOr0())
            LiveTicketPopView(context, liveBean, true,object : LiveTicketPopView.TickCallback{
                override fun onStart(isFree: Boolean, bean: LiveBean) {
                    if(isFree){
                        start(context,bean);
                    }else{
                        if(LiveTicketRecommendActivity.canOpenTicketsRecommend(bean.live_ticket)){
                            LiveTicketRecommendActivity.startActivity(context, bean.live_ticket,bean)

                        }else{
                            // After the ticket purchase succeeds, the room is opened again with
                            // newTask set to true.
                            getClient(BaseResponse::class.java).ticketOpenLive(
                                    MyUserInstance.getIdIntOr0(),bean.anchorid.orDefault(0) ,bean.live_ticket.id.orDefault(0),onSuccess =  {
                                start(context,bean,true)})
                        }
                    }
                }

            }).show()
            else{
                // A non-empty FLV address replaces pull_url on the bean that is passed to the
                // room. An empty or null one leaves pull_url unchanged.
                if (null != liveBean.pull_flv_url && liveBean.pull_flv_url!!.isNotEmpty()){
                    liveBean.pull_url = liveBean.pull_flv_url
                    Log.e("pull_url", liveBean.pull_flv_url.toString())
                }

                // This flag is shared by all instances. When it is set, an already open room is
                // told to close before the new one starts.
                if (hasRoomAlready) {
                    EventBusHelper.post(ClosePlayerRoomEvent())
                }
                // The floating player is dropped before the new room opens, so it does not stay up
                // beside the room.
                hideFloatWindow();
                val intent = Intent(context, LiveRoomActivityV2::class.java).putExtra("studio_info", liveBean)
                // Android needs this flag when startActivity is called from a Context that is not
                // an Activity.
                if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                //转场动画
                LiveApp.topActivity?.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        private fun floatWindowPlay(ctx: Context, liveBean: LiveBean) {
              floatPlayerWindow = FloatPlayerWindow(ctx, liveBean)
        }

        /**
         * 隐藏浮窗直播
         */
        fun hideFloatWindow() {
            floatPlayerWindow?.hide()
            // The window is cleared after hiding, so a later floatWindowPlay always builds a new
            // one.
            floatPlayerWindow = null
        }

        fun openReport(supportFManager: FragmentManager, name: String, isAnshor: Boolean) {

            // One ReportFragment is kept for all calls. Later calls only update its name and
            // anchor flag.
            if (null == fragementAnchor) {
                fragementAnchor = ReportFragment(name, isAnshor)
            } else {
                (fragementAnchor)?.setNameAndAnchor(name, isAnshor)
            }
            var findfragment = supportFManager.findFragmentByTag(fTag)
            val transition = supportFManager.beginTransaction()
            // If no fragment is registered under fTag, the shared instance is added into
            // fl_cast_screen under that tag. Otherwise the existing one found by the tag is
            // reused.
            if (null == findfragment) {
                transition.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                transition.x(R.id.fl_cast_screen, fragementAnchor!!, fTag)
                        .j(null)
                        .l();
            } else {
                transition.E(findfragment)
                        .l()
            }
        }
    }


    private val vm: LoginModel = LoginModel()
    private lateinit var liveBetManager: LiveBetManager


    private val mChatRoomClient = ChatRoomClient(this)
    private val mMatchRoomVM = MatchLivingClient(this)

    var shareDialog: ShareDialog? = null

    lateinit var liveBean: LiveBean
    private lateinit var binding: ActivityLiveRoomV2Binding
    var starTime: Long = 0
    var skipTime = 0
  
    private var highResolution = false
    private var isLandscape = false
    var showNum = 0
    private var gestureDetector: GestureDetector? = null
    private var tvUnRead: TextView? = null
    private var ivBottom: ImageView? = null
    private var supportFManager: FragmentManager? = null
    lateinit var privateChatMsgListener: IMManager.PrivateChatMsgListener
        private set
    var phoneNum: String = ""
    private val castHelper = CastScreenHelper()
    var matchTablayout: MatchTabsHold? = null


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
                (tab.customView?.tag as TextView?)?.apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_PX, selectedTextSize.toFloat())
                    setTextColor(selectedColor)
                    if (selectedBlod) setTypeface(Typeface.DEFAULT_BOLD)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val tag = tab.customView?.tag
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

            // tipsName must have an entry for every pager position, or this lookup throws.
            tipsName[position].let {
                when (it) {
                    "Msg" -> {
                        tab.customView?.findViewById<TextView>(R.id.tabTitle)?.let { tv ->
                            tv.text = it
                            tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize.toFloat())
                            tv.setTextColor(textColor)
                            tab.view.tag = tv
                        }
                        // Only the "Msg" tab supplies the unread badge that is cleared on tab
                        // selection.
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

    private fun toggleOrientation() {
        // This only flips between portrait and sensor landscape based on isLandscape. The flag
        // itself is not changed here.
        requestedOrientation = if (isLandscape) {
            ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        } else {
            ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
    }


    override fun needSetSystemStatusStyle() = false

    override fun onNetStatus(player: TXVodPlayer?, p1: Bundle?) {

    }

    fun showShare(){
        // Any open share dialog is dismissed first, so at most one is shown. The reference is
        // cleared when the dialog is dismissed.
        shareDialog?.dismiss()
        ShareDialog.create(this, liveBean.anchorid.toString())?.let {
            shareDialog = it
            it.setOnDismissListener { shareDialog = null }
            it.show()
        }
    }

    fun toFocusAnchor(){
        val anchorId = liveBean.anchorid ?: 0L
        // The follow request is sent only if the login check passes. The button is disabled first
        // so repeated taps do not send it twice.
        if(MyUserInstance.visitorIsLogin(this,anchorId)){
            binding.attentionLl.isEnabled = false
            liveRoomModel.focusAnchor(liveBean.anchorid ?: 0L)
        }
    }

    private val liveRoomModel : LiveRoomModel by viewModels()



    /**
     * 上报观看记录，失败时按剩余次数重试
     */
    private fun reportWatchHistory(liveId: Long, remainCount: Int) {
        // Each failed report is retried until remainCount runs out. For example, remainCount 3
        // sends at most 3 requests, and the chain stops at the first success. A count of zero or
        // less sends nothing.
        if (remainCount > 0) request({ getClient(BaseResponse::class.java).reportWatchHistory(liveId) }) {
            if (!it.succeed()) reportWatchHistory(liveId, remainCount - 1)
        }
    }


    val betManager: LiveBetManager get() = liveBetManager
    override val chatRoomVM get() = mChatRoomClient
    override val matchLivingVM get() = mMatchRoomVM
    /**
     * The danmaku view is created on first access, not when the activity is constructed.
     */
    val danmakuView : FalconDanmuView by lazy { FalconDanmuView(this) }
    fun hasFloatPermission(): Boolean = SystemUtil.checkFloatPermission(this)
}
