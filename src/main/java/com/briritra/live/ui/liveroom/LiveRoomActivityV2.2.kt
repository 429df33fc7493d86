package com.briritra.live.ui.liveroom

import android.annotation.SuppressLint
import android.util.Log
import android.view.View
import com.bumptech.glide.Glide
import com.lmjsty.jisutiyu.R
import com.tencent.rtmp.ITXVodPlayListener
import com.briritra.live.base.BaseActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityLiveRoomLandV2Binding
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.extend.loadWith
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.utils.extensions.gone
import com.briritra.live.utils.extensions.visible
import y2.i_2

/**
 * Status texts below are set as literal strings, which this lint check would flag.
 */
@SuppressLint("SetTextI18n")
class LiveRoomActivityV2 : BaseActivity(), MatchLivingVMProvider, ChatRoomVMOwner,
    ITXVodPlayListener {

    private lateinit var binding: ActivityLiveRoomV2Binding
    /**
     * Stays null until a landscape layout is inflated. Every use is safe-called, so landscape
     * updates silently do nothing without it.
     */
    private var bindingLand: ActivityLiveRoomLandV2Binding? = null

    /** 当前播放器状态 */
    private var currPlayerState: Int = -1

    private var isLandscape: Boolean = false

    private var rightOrLeft: String = ""
    /**
     * Starts false, so state 0 shows the no-network message until this flag is updated.
     */
    private var isNetworkAvailable = false

    companion object {
        /**
         * Lives in the companion, so the flag is shared by every instance and survives activity
         * recreation. Once set, it keeps forcing the error view until something resets it.
         */
        private var isPlayerError: Boolean = false
    }

    // 矫正播放器当前播放状态
    private fun correctPlayerStatus() {
        // Only 0, 1, 2 and 3 are handled. Any other value, including the initial -1, leaves the
        // views unchanged.
        when (currPlayerState) {
            // 初始化 / 加载中
            0 -> {
                // The cover is set before the network and error checks, so even the early error
                // return keeps the thumbnail behind it. A null or empty thumb leaves the previous
                // cover in place.
                liveBean.thumb?.let { thumb ->
                    if (thumb.isNotEmpty()) {
                        bindingLand?.ivCover?.let { v ->
                            setViewBackground(thumb, v)
                        }
                        setViewBackground(thumb, binding.ivCover)
                    }
                }
                if (isNetworkAvailable) {
                    // The error view wins over loading only while online. When offline, the
                    // no-network message is shown even if an error is flagged.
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
                // Unlike state 0, playing does not check the network. A flagged error still
                // replaces the video view.
                if (isPlayerError) {
                    showPlayerErrorState()
                    return
                }
                Log.d(TAG, "矫正播放器：PLAYING")
                if (isLandscape) {
                    // When the toggle is anything but 1, the watermark views keep whatever
                    // visibility they already had.
                    if (MyUserInstance.userConfig?.config?.watermark_toggle == 1) {
                        // "r" shows ivWatermark, "l" shows ivWatermark1, and any other value hides
                        // both.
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
                        // The image is loaded into both views whichever one is visible, so either
                        // side is ready to show.
                        bindingLand?.ivWatermark?.let {
                            Glide.with(it).load(MyUserInstance.userConfig?.config?.watermark_file)
                                .into(it)
                        }
                        bindingLand?.ivWatermark1?.let {
                            Glide.with(it).load(MyUserInstance.userConfig?.config?.watermark_file)
                                .into(it)
                        }
                    }
                    // The cover is hidden last, revealing the player under it.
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
                // Playback is stopped here, but the status message is still shown.
                finishPlay(false)
            }

            // 主播离开
            2 -> {
                // Playback is stopped before the network check, so it ends whether or not the
                // network is available.
                finishPlay(false)
                if (isNetworkAvailable) {
                    Log.d(TAG, "矫正播放器：ANCHOR_LEAVE")
                    if (isLandscape) {
                        // The status image shows the anchor's avatar, with the default avatar as
                        // placeholder.
                        bindingLand?.ivStatus?.let {
                            loadWith(
                                it, liveBean.anchor_avatar ?: ""
                            ).a(i_2.l0().U(R.mipmap.avatar_default)).x0(it)
                        }
                        bindingLand?.ivCover?.setVisibility(View.VISIBLE)
                        bindingLand?.tvStatus?.setVisibility(View.VISIBLE)
                        bindingLand?.tvStatus?.setText("主播离开一会，马上回来...")
                    } else {
                        binding.ivStatus.let {
                            loadWith(
                                it, liveBean.anchor_avatar ?: ""
                            ).a(i_2.l0().U(R.mipmap.avatar_default)).x0(it)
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
}
