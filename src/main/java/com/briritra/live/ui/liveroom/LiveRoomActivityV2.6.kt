package com.briritra.live.ui.liveroom

import android.net.http.HttpResponseCache
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.RelativeLayout
import androidx.drawerlayout.widget.DrawerLayout
import com.opensource.svgaplayer.SVGAParser
import com.tencent.rtmp.ITXVodPlayListener
import com.umeng.analytics.MobclickAgent
import com.briritra.live.AppConfig
import com.briritra.live.base.BaseActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.ui.dialog.LiveTimeLoginDialog
import com.briritra.live.ui.dialog.LiveTimeLoginLandDialog
import com.briritra.live.ui.liveroom.bean.GetActivityResp
import com.briritra.live.ui.login.LoginModel
import com.briritra.live.ui.login.utils.CodeCountDownUtil
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.utils.KvUtils
import com.briritra.live.utils.SystemUtil
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.extensions.gone
import com.briritra.live.view.floatview.DragFloatActionButton
import java.io.File
import java.io.IOException

class LiveRoomActivityV2 : BaseActivity(), MatchLivingVMProvider,
    ChatRoomVMOwner, ITXVodPlayListener {

    private lateinit var binding: ActivityLiveRoomV2Binding
    private var isLandscape = false
    private var dragFloatActionButton: DragFloatActionButton? = null

    private var loginDialog: LiveTimeLoginDialog? = null
    private var loginLandDialog: LiveTimeLoginLandDialog? = null

    private var webViewUrl: String = ""
    private var phoneNum: String = ""

    private val vm = LoginModel()

    private fun initPorView() {
        val params = binding.rlVideo.layoutParams as RelativeLayout.LayoutParams
        // Pushes the video below the status bar.
        params.topMargin = SystemUtil.getStatusBarHeight(this)
        binding.rlVideo.layoutParams = params
        // The drawer stays closed and cannot be swiped open in portrait.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
        binding.ivRefreshLive.setOnClickListener {
            binding.videoView.isEnabled = false
            //刷新页面
            initVideoView(liveBean)
        }
    }

    private fun initRouletteView() {
        val userConfig = MyUserInstance.getUserConfig()
        // With no user config, the roulette's visibility is left as it was.
        if (userConfig != null) {
            if (userConfig.config.lottery_switch == 1) {
                binding.clRoulette?.visibility = View.VISIBLE
            } else {
                binding.clRoulette?.visibility = View.GONE
            }
        }
        binding.clRoulette?.setOnClickListener {
            val roomId = liveBean.roomid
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
        val httpCache = File(cacheDir, "http")
        try {
            // The cache is 128 MiB (134217728 bytes) under cacheDir/http. If install fails, the
            // error is only printed and SVGA loading goes on without this cache.
            HttpResponseCache.install(
                httpCache,
                1024 * 1024 * 128L
            )
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun isShowNow(): Boolean {
        // Timeout is configured in minutes and stayTime is read in milliseconds. For example, 5
        // minutes is 300000 ms; a stored stayTime of 310000 gives -10000, so this returns true.
        val loginDialogTimer =
            MyUserInstance.getUserConfig()?.config?.dialog_timeout!!.toLong() * 60 * 1000 -
                    KvUtils.decodeLong("stayTime")
        return loginDialogTimer < 0
    }

    private fun initObserver() {
        vm.loginResp.observe(this@LiveRoomActivityV2) {
            if (it.succeed()) {
                if (!AppConfig.isDev) {
                    //友盟记录登录用户
                    MobclickAgent.onProfileSignIn(MyUserInstance.getUserinfo().id)
                }
                ToastUtils.d("登录成功")
                putKvValue(it)
                // Only the dialog for the current orientation is dismissed.
                if (isLandscape) {
                    loginLandDialog?.dismiss()
                } else {
                    loginDialog?.dismiss()
                }
            } else {
                var msg = it.msg ?: ""
                // This message is not shown, because the flow goes on to register with the same
                // phone number.
                if (msg != "请进行第二步注册!") {
                    if (msg.isEmpty()) {
                        msg = "服务器开小差了，请稍候重试"
                    }
                    ToastUtils.d(msg)
                }

                // A 301 status goes on to register even without mobile_hash. Any other failure
                // needs a non-empty mobile_hash, or it stops here.
                if (it.status != 301) {
                    if (it.data == null || TextUtils.isEmpty(it.data?.mobile_hash)) {
                        ToastUtils.d(if (TextUtils.isEmpty(it.msg)) "登录失败，请重试" else it.msg)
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
            if (it.successOrGoToLogin()) {
                // The countdown runs for 60000 ms, and only the dialog for the current orientation
                // starts its timer.
                CodeCountDownUtil.start(60 * 1000L)
                if (isLandscape) {
                    loginLandDialog?.startTimer()
                } else {
                    loginDialog?.startTimer()
                }
                ToastUtils.d("验证码已发送")
            } else {
                ToastUtils.d(
                    if (TextUtils.isEmpty(
                            it.msg
                        )
                    ) "验证码发送失败" else it.msg
                )
            }
        }

        vm.activityResp.observe(this@LiveRoomActivityV2) { response ->
            if (response.data != null) {
                (response.data as GetActivityResp).let {
                    if (it.status == 1) {

                        // The URL-safe alphabet avoids '+' and '/', so the token can go into the
                        // query string below.
                        val base64Token = Base64.encodeToString(
                            MyUserInstance.getToken().encodeToByteArray(),
                            Base64.URL_SAFE
                        )

                        webViewUrl =
                            "${it.link}?token=${base64Token}&uid=${MyUserInstance.getUserinfo().id}&roomid=${it.room_id}&anchorid=${liveBean.anchorid}"
                        // Only bit value 4 of toggle_pop decides this. For example, 5 or 4 shows
                        // the activity, while 3 or 0 hides it.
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

    companion object {
        /**
         * This lives in the companion, so it is shared by every instance of this activity and
         * outlives a recreated one.
         */
        private var hasRoomAlready = false
    }
}
