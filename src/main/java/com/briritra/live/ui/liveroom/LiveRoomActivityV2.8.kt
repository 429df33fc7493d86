package com.briritra.live.ui.liveroom

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import com.lmjsty.jisutiyu.R
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.briritra.live.base.BaseActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityLiveRoomLandV2Binding
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.extend.loadWith
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.ui.dialog.LiveGuideLoginDialog
import com.briritra.live.ui.dialog.LiveTimeLoginDialog
import com.briritra.live.ui.dialog.LiveTimeLoginLandDialog
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.login.ForgetPassActivity
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.utils.KvUtils
import com.briritra.live.utils.extensions.setBottomMargin
import com.briritra.live.utils.ToastUtils
import imageloader.ImageLoader
import java.util.Calendar

class LiveRoomActivityV2 : BaseActivity(), MatchLivingVMProvider, ChatRoomVMOwner,
    ITXVodPlayListener {
    private var videoIsPlaying = false

    private lateinit var binding: ActivityLiveRoomV2Binding

    /**
     * 是否横屏
     */
    private var isLandscape: Boolean = false
    private var bindingLand: ActivityLiveRoomLandV2Binding? = null


    /**
     * 登录统计相关定义
     */
    private var dialogLoginHandler: Handler? = null
    private val dialogLoginAction = Runnable {
        val openModel = loginDialog?.openModel()
        val openModelLand = loginLandDialog?.openModel()
        // A dialog that has not been built yet gives a null openModel, which is not 0. So the
        // first run shows the dialogs even though neither exists yet.
        if (!MyUserInstance.isLogin() && (openModel != 0 || openModelLand != 0)) {
            showLoginDialog()
            showLoginLandDialog()
        }
    }

    /**
     * 登录推荐弹窗
     */
    private var guideLoginDialog: LiveGuideLoginDialog? = null

    private var guideLoginHandler: Handler? = null
    private val guideLoginAction = Runnable {
        if (!MyUserInstance.isLogin()) {
            showGuideDialog()
        }
    }

    private val CHECK_LOGIN_INTERVAL = 30 * 1000L

    private fun showGuideDialog() {
        guideLoginDialog = LiveGuideLoginDialog(this).build()
            .withCallback(object : LiveGuideLoginDialog.Callback {
                override fun onConfirm() {
                    // If the user logged in elsewhere, the dialog just closes instead of opening
                    // login.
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

                // Closing the guide re-arms the 30 s check.
                override fun onCancel() {
                    // 继续启动定时器
                    startGuideLoginChecker()
                }

                override fun onDismiss() {
                    guideLoginDialog = null
                }
            })

        // The guide shows only if the matching login dialog exists and is hidden. A null dialog
        // compares as not false, so the guide stays hidden.
        if (isLandscape) {
            if (loginLandDialog?.isShowing == false)
                guideLoginDialog?.show()
        } else {
            if (loginDialog?.isShowing == false)
                guideLoginDialog?.show()
        }
    }

    private var seeTime = 0

    private var isGiftDialogShowing = false

    private fun showLandController() {
        // While the gift dialog is up, the controller stays hidden, but the delayed hide is still
        // scheduled.
        if (!isGiftDialogShowing) {
            bindingLand?.let {
                it.llControllerTop.visibility = View.VISIBLE
                it.llControllerBottom.visibility = View.VISIBLE
                it.ivLock.visibility = View.VISIBLE
                if (it.tvAds.visibility == View.VISIBLE) {
                    // Lifts the ad text above the bottom bar by that bar's measured height.
                    it.tvAds.setBottomMargin(it.llControllerBottom.measuredHeight)
                }
            }
        }
        hideControllerDelay()
    }

    private var loginDialog: LiveTimeLoginDialog? = null

    private var showNum = 0
    private fun showLoginDialog() {
        loginDialog =
            LiveTimeLoginDialog(this).build()
                .withCallback(object : LiveTimeLoginDialog.Callback {
                    override fun onConfirm(type: Int, phone: String, pwd: String) {
                        phoneNum = phone
                        vm.login(phone, type, pwd, "弹窗")
                    }

                    // Zeroing stayTime makes the next delay the full timeout.
                    override fun onCancel() {
                        starTime = System.currentTimeMillis()
                        KvUtils.put("stayTime", 0)
                        startDialogLoginChecker()
                    }

                    override fun onGetCode(phone: String) {
                        // Only exactly 11 characters are accepted, so the isEmpty test adds
                        // nothing.
                        if (phone.isEmpty() || phone.length != 11) {
                            ToastUtils.d("请输入正确的手机号")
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
        // The dialog is built and assigned before this check, so a logged-in user still replaces
        // the field, but nothing is shown.
        if (MyUserInstance.isLogin()) {
            return
        }
        val type = MyUserInstance.userConfig?.config?.dialog_switch
        val num = MyUserInstance.userConfig?.config?.dialog_daily_times
        val forceReg = MyUserInstance.userConfig?.config?.dialog_force_reg
        val showTime = KvUtils.decodeInt("showTime")
        // Integer division, so this holds for any dialog_switch of 8 or more. The `!!` throws if
        // the user config or the switch is missing.
        if (type!! / 8 >= 1) {
            if (forceReg == null || forceReg != 1) {
                // On the same day, the dialog shows only while the stored count is below the daily
                // limit. Example: limit 3, stored 2 → shown, and the count is written as
                // ++showNum.
                if (loginDialog?.todayTime() == true) {
                    if (num!! > showTime) {
                        loginDialog?.show()
                        liveRoomModel.dialogInc()
                        KvUtils.put("showTime", ++showNum)
                    }
                } else {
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

    private var loginLandDialog: LiveTimeLoginLandDialog? = null

    private fun showLoginLandDialog() {
        loginLandDialog =
            LiveTimeLoginLandDialog(this).build()
                .withCallback(object : LiveTimeLoginLandDialog.Callback {
                    override fun onConfirm(type: Int, phone: String, pwd: String) {
                        phoneNum = phone
                        vm.login(phone, type, pwd, "弹窗")
                    }

                    override fun onCancel() {
                        starTime = System.currentTimeMillis()
                        KvUtils.put("stayTime", 0)
                        startDialogLoginChecker()
                    }

                    override fun onGetCode(phone: String) {
                        if (phone.isEmpty() || phone.length != 11) {
                            ToastUtils.d("请输入正确的手机号")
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
        val num = MyUserInstance.userConfig?.config?.dialog_daily_times
        val forceReg = MyUserInstance.userConfig?.config?.dialog_force_reg
        val showTime = KvUtils.decodeInt("showTime")
        if (type!! / 8 >= 1) {
            if (forceReg == null || forceReg != 1) {
                if (loginLandDialog?.todayTime() == true) {
                    if (num!! > showTime) {
                        loginLandDialog?.show()
                        liveRoomModel.dialogInc()
                        KvUtils.put("showTime", ++showNum)
                    }
                } else {
                    // The day of year is stored under "showDay" only in this landscape path.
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
     * These flags live in the companion, so every instance of this activity shares them.
     */
    companion object {
        private var isPlayerError = false
        private var isPlayerStarted = false
    }

    private fun showPlayerErrorState() {
        videoIsPlaying = false
        // Without the error flag, only the playing state is cleared and the views are left as they
        // are.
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
     * Converts dialog_timeout from minutes to ms and subtracts the stored stay. Example: 5 min =
     * 300000 ms, with 120000 stayed → 180000 ms. A negative result posts with a past time, so the
     * action runs at once. Throws if the timeout is missing.
     */
    private fun showTimer(): Long {
        val userConfig = MyUserInstance.userConfig
        return ((userConfig?.config?.dialog_timeout)!!.toLong() * 60 * 1000 - KvUtils.decodeLong("stayTime"))
    }

    private fun startDialogLoginChecker() {
        // Removing the pending run first keeps repeated starts from queuing several runs.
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
        guideLoginHandler?.removeCallbacks(guideLoginAction)
        if (!MyUserInstance.isLogin()) {
            if (guideLoginHandler == null) {
                guideLoginHandler = Handler(Looper.getMainLooper())
            }
            guideLoginHandler?.postDelayed(guideLoginAction, CHECK_LOGIN_INTERVAL)
        }
    }




    private var mLivePlayer: TXVodPlayer? = null

    private fun startPlay(liveBean: LiveBean, resume: Boolean) {
        isPlayerError = false
        val player = mLivePlayer
        try {
            // seeTime is in ms and setStartTime takes seconds. Example: 65000 → 65.0. Positions of
            // 1000 ms or less start from the beginning.
            if (seeTime > 1000) {
                player?.let {
                    it.setStartTime(seeTime / 1000f)
                }
            }
            mLivePlayer?.setLoop(true)
            // A null player throws here. The catch turns that into isPlayerStarted = false.
            val startRet: Int = mLivePlayer!!.startPlay(liveBean.pull_url)

            // Only a return code of 0 counts as started.
            isPlayerStarted = (0 == startRet)
        } catch (e: Throwable) {
            isPlayerStarted = false

            Log.e("LiveRoomActivity2", "播放失败：$e")
        }
        // Runs outside the try, whatever the start result was.
        mLivePlayer?.resume()
    }

}
