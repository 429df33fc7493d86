package com.briritra.live.ui.liveroom

import android.graphics.Color
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import com.lmjsty.jisutiyu.R
import com.tencent.rtmp.ITXVodPlayListener
import com.tencent.rtmp.TXVodPlayer
import com.briritra.live.base.BaseActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityLiveRoomLandV2Binding
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.im.bean.LiveMessage
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.bean.AnchorBean
import com.briritra.live.ui.liveroom.bean.LiveRoomAnchorDetails
import com.briritra.live.ui.liveroom.bean.UpdateFansCountEvent
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.utils.TVCUtils
import com.briritra.live.utils.extensions.setBottomMargin
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.DensityUtils
import com.briritra.live.view.floatview.DragFloatActionButton
import ui.loading.LoadingHud

class LiveRoomActivityV2 : BaseActivity(), MatchLivingVMProvider, ChatRoomVMOwner,
    ITXVodPlayListener {

        /**
         * These flags live in the companion object, so every instance of this activity shares
         * them, and their values carry over from one room to the next.
         */
        companion object {
            private var isDanmukuEnable = true

            private var isPlayerStarted = false
            private var isPlayerError = false
            private var isPaused = false
        }

        private var mLivePlayer: TXVodPlayer? = null
        private lateinit var binding: ActivityLiveRoomV2Binding
        private var bindingLand: ActivityLiveRoomLandV2Binding? = null

        lateinit var liveBean: LiveBean

        private var seeTime = 0

        private var skipTime = 0

        private lateinit var rightOrLeft: String
        private lateinit var topadsTxt: String

        // 0 = loading, 1 = playing, 2 = anchor left, 3 = live not started
        private var currPlayerState = 0

        private var loadingHot: LoadingHud? = null

        private var webView: WebView? = null

        private var isControllerLocked = false

        private var isNetworkAvailable = false

        private var dragFloatActionButton: DragFloatActionButton? = null

        private var anchorBean: AnchorBean? = null

        private fun onAnchorDetailsLoaded(response: BaseResponse<LiveRoomAnchorDetails>) {
            // The match drawer is set up from the match data even when the response did not
            // succeed.
            response.data?.math?.let {
                initMatchDrawerLayout(it)
            }
            if (response.succeed() && response.data?.live != null) {
                rightOrLeft = response.data!!.live?.watermark_position!!
                val details = response.data!!
                binding.tvAnchorName.text = details.live?.anchor_name
                // no stream address at all: the anchor is not live
                if (details.live?.pull_flv_url.isNullOrEmpty() && details.live?.pull_url.isNullOrEmpty()) {
                    // Room status 2 is mapped to player state 3 (live not started).
                    onRoomStatusChanged(2)
                }
                skipTime = details.live?.skip_time ?: 0
                if (skipTime > 0) {
                    // skip_time is in minutes and seeTime is in milliseconds, so a skip_time of 2
                    // gives 2 * 60 * 1000 = 120000. Playback only starts here when skip_time is
                    // positive.
                    seeTime = skipTime * 60 * 1000
                    startPlay(liveBean)
                }
                if (!response.data!!.live_notice.isNullOrEmpty()) {
                    liveBean.advertising = response.data!!.live_notice
                    binding.tvAds.text = response.data!!.live_notice
                    bindingLand?.tvAds?.text = response.data!!.live_notice
                    topadsTxt = response.data?.live_notice!!
                    try {
                        // The ad text is lifted 35dp to clear the bottom controller when that
                        // controller is visible. Failures here are ignored.
                        if (binding.llControllerBottom.visibility == View.VISIBLE) {
                            binding.tvAds.setBottomMargin(DensityUtils.dp2px(35.0f))
                        }
                    } catch (e: Exception) {
                    }
                }
                // Only a positive live id is stored, and watch history is reported only for
                // logged-in users.
                if (details.live!!.liveid != null && details.live!!.liveid!! > 0L) {
                    liveBean.liveid = details.live!!.liveid
                    if (MyUserInstance.isLogin()) {
                        reportWatchHistory(details.live!!.liveid!!, 2)
                    }
                }
                liveBean.sport_type = details.live!!.sport_type
                liveBean.pull_flv_url2 = details.live!!.pull_flv_url2
                // A non-empty FLV address replaces pull_url, so the FLV stream wins over the plain
                // pull address when both are present.
                if (details.live!!.pull_flv_url != null && details.live!!.pull_flv_url!!.isNotEmpty()) {
                    details.live!!.pull_url = details.live!!.pull_flv_url
                }
                if (details.live!!.pull_url != null && details.live!!.pull_url!!.isNotEmpty()) {
                    liveBean.pull_url = details.live!!.pull_url
                    liveBean.pull_Rtmp_url = details.live?.pull_Rtmp_url
                    liveBean.pull_m3u8_url = details.live?.pull_m3u8_url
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
                onUpdateFansCount(UpdateFansCountEvent(response.data))
                return
            }
            ToastUtils.show("数据加载失败")
        }

        private fun lockController() {
            // Each call flips the lock. While locked, the controller is hidden and only the lock
            // icon is shown.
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

        private fun onNetWorkChanged() {
            // The network state is read again before the player status is corrected.
            isNetworkAvailable = TVCUtils.isNetworkAvailable(this)
            correctPlayerStatus()
        }

        private fun onReceiveMessage(sayEntity: LiveMessage) {
            if (isDanmukuEnable) {
                danmakuView.addDanmaku(sayEntity.content, false,
                    R.color.white, sayEntity.seq,
                    if (sayEntity.user_id.isEmpty()) 0L else sayEntity.user_id.toLong())
            }
        }

        private fun onRoomStatusChanged(status: Int?) {
            // Status 1 is dropped while the player has not started or there is no pull address.
            // Other statuses still get through.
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
                    // Once the room is marked not started (3), an anchor-leave broadcast does not
                    // downgrade it to 2.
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
                        // The state is re-applied when it is unchanged but the player has errored.
                        // The player is also reset when coming back from anchor-left, so playback
                        // restarts.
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

        private fun onSpecialText(bean: LiveMessage) {
            if (bean.content.isBlank()) return
            // Props type 100 is shown even while danmaku is turned off.
            if (isDanmukuEnable || bean.props_type == 100) {
                danmakuView.addSpecialDanmaku(bean.sender,
                    bean.content,
                    bean.props_type ?: 0, bean.props_id ?: 0,
                    bean.seq,
                    if (bean.user_id.isEmpty()) 0L else bean.user_id.toLong()
                )
            }
        }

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
                        // The loading hud stays up until progress reaches 100.
                        if (newProgress != 100)
                            loadingHot?.show() else loadingHot?.dismiss()
                    }
                }
                webViewClient = object : WebViewClient() {}
            }
            webView!!.run {
                // The shared WebView is detached from any earlier parent first, because a view
                // that already has a parent cannot be added again.
                parent?.run {
                    (this as ViewGroup).removeView(webView)
                }
                val params = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // Index 0 places the page beneath the other children of flCastScreen.
                binding.flCastScreen.addView(this, 0, params)
            }
            dragFloatActionButton?.run {
                visibility = View.GONE
            }
        }

        private fun pausePlay() {
            // The flag is set before pausing. It is shared across instances of this activity.
            isPaused = true
            mLivePlayer?.pause()
        }

}
