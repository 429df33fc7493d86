package com.briritra.live.ui.liveroom

import android.annotation.SuppressLint
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.lmjsty.jisutiyu.R
import com.tencent.rtmp.ITXVodPlayListener
import com.briritra.live.base.BaseActivity
import com.briritra.live.databinding.ActivityLiveRoomLandV2Binding
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.ui.dialog.ConfirmDialog
import com.briritra.live.ui.matches.hold.MatchTabsHold
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.navigation.NavigationHelper

class LiveRoomActivityV2 : BaseActivity(), MatchLivingVMProvider, ChatRoomVMOwner, ITXVodPlayListener {

    private lateinit var binding: ActivityLiveRoomV2Binding
    private var bindingLand: ActivityLiveRoomLandV2Binding? = null
    private var gestureDetector: GestureDetector? = null
    private var isFollowedAnchor = false

    // 屏幕方向
    private var isLandscape = false

    private var matchTablayout: MatchTabsHold? = null

    companion object {

        // 当前播放状态  播放/暂停
        private var isPaused = false

        // 清屏开关  开启/关闭
        private var isDanmukuEnable = true

    }

    /**
     * Only portrait gets bottom padding. With a navigation bar, the padding equals its height.
     * Without one it is 8dp, which is 24px at density 3.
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

            // The 30 is raw pixels, not dp. flCastScreen is left alone when there is no navigation
            // bar.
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
     * The touch listeners below consume events without calling performClick.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun initController() {

        updateDanmuIcon()

        hideControllerDelay()

        // Created once and reused on later calls, such as after an orientation switch. The click
        // listeners are rebound on every call.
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

                // Returns true so the detector treats each gesture as handled from its first
                // event.
                override fun onDown(e: MotionEvent): Boolean {
                    return true
                }

            })

        }

        // Portrait binds to binding. Landscape relies on bindingLand being non-null here, or the
        // !! below throws.
        if (!isLandscape) {

            // 隐藏切换分辨率
            binding.llResSwitch.setOnClickListener {
                binding.llResSwitch.visibility = View.GONE
            }

            // 竖屏播放界面返回按钮
            binding.ivBack.setOnClickListener {
                // isLandscape is read at click time, not when the listener is bound.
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
                // Orientation is switched first, then playback restarts. This portrait path uses
                // the default for startPlay's second argument.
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
                // The icon is set again after the call, so it matches whatever isPaused holds by
                // then.
                binding.ivPause.setImageResource(if (isPaused) R.mipmap.ic_vod_pause_normal else R.mipmap.ic_vod_play_normal)
            }

            // 清屏
            binding.ivDanmuku.setOnClickListener {
                isDanmukuEnable = !isDanmukuEnable
                // Portrait clears the danmaku, while landscape only hides it. Turning the switch
                // back on only flips the flag and the icon.
                if (!isDanmukuEnable) danmakuView.clearDanmaku(true)
                updateDanmuIcon()
            }

            // 发言输入框内举报
            binding.tvReport.setOnClickListener {
                runLoginAction {
                }
            }

            // 发送发言
            binding.ivCastScreen.setOnClickListener {
                runLoginAction {
                    val inputValue = binding.edtChat.text.toString()
                    sendComment(inputValue)
                    // The input is emptied only inside the login action, after sendComment has
                    // received the text.
                    binding.edtChat.setText("")
                }
            }

            // Always returning true consumes every touch on danmuViewParent, so its children never
            // receive them. Taps reach the controller only through the detector.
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
            }

            // 关注
            bindingLand!!.btnFollow.setOnClickListener {
                // A confirm dialog appears only when the user already follows the anchor. The
                // portrait buttons call toFocusAnchor directly.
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
                if (!isDanmukuEnable) danmakuView.hideDanmaku()
                updateDanmuIcon()
            }

            // 退出横屏
            bindingLand!!.ivFullscreen.setOnClickListener {
                toggleOrientation()
                // Leaving landscape passes true to startPlay, unlike the portrait fullscreen
                // button.
                startPlay(liveBean, true)
            }

            bindingLand!!.danmuViewParent.setOnTouchListener { v, event ->
                gestureDetector?.onTouchEvent(event)
                true
            }
        }

    }

}
