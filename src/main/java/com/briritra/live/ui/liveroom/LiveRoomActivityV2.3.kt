package com.briritra.live.ui.liveroom

import android.content.Context
import android.os.Bundle
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import com.tencent.rtmp.ITXVodPlayListener
import com.briritra.live.base.BaseActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityLiveRoomLandV2Binding
import com.briritra.live.databinding.ActivityLiveRoomV2Binding
import com.briritra.live.im.IMGroupClient
import com.briritra.live.im.bean.LiveMessage
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.ui.liveroom.bet.LiveBetManager
import com.briritra.live.ui.matches.fragment.basketball.BasketBallDataHelper
import com.briritra.live.ui.matches.vm.MatchLivingClient
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.utils.extensions.gone
import com.briritra.live.view.floatview.DragFloatActionButton
import java.util.Locale

class LiveRoomActivityV2 : BaseActivity(), MatchLivingVMProvider, ChatRoomVMOwner, ITXVodPlayListener {

    private lateinit var binding: ActivityLiveRoomV2Binding
    private var bindingLand: ActivityLiveRoomLandV2Binding? = null
    private var dragFloatActionButton: DragFloatActionButton? = null
    private var inputMethodManager: InputMethodManager? = null
    private var isLandscape = false
    private lateinit var liveBetManager: LiveBetManager
    private var match_id: Long = 0L
    private var webView: WebView? = null
    private val mChatRoomClient = ChatRoomClient(this, true)
    private val mMatchRoomVM = MatchLivingClient()

    private var isShowingKeyboard = false
    private var topadsTxt: String = ""
    private var webViewUrl: String = ""
    private var needBetTab: Boolean = false
    private var iconActivity: String = ""

    private fun createIMClient() {
        mChatRoomClient.initIMClient(
            (liveBean.anchorid ?: 0).toString(),
            liveBean.anchor_name ?: (liveBean.anchorid ?: 0).toString()
        )
        mChatRoomClient.addListener(object : IMGroupClient.MessageListener {
            override fun onMessage(msg: LiveMessage) {
                when (msg.type) {
                    "bannedUser" -> {
                        danmakuView.y(msg.uid)
                    }

                    "clearChat" -> {
                        danmakuView.x(msg.seq)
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
                                if (liveBean.advertising == 1) {

                                }
                            }
                        }
                    }

                    "quiz" -> {
                        val factor = MyUserInstance.getUserConfig()?.config?.quiz_factor
                        if (factor != null && factor / 4 >= 1) {
                            needBetTab = true
                        }
                        if (msg.betChoiceList != null) {
                            if (msg.betChoiceList!!.size > 0) {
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

    private fun createMatchClient() {
        if (liveBean.match_id != null && liveBean.match_id!! > 0L) {
            mMatchRoomVM.createMatchLiveClient(
                match_id.toString(),
                (liveBean.anchorid ?: 0).toString()
            )
            BasketBallDataHelper.addListenerForBasketBall(mMatchRoomVM)
        }
    }

    private fun handlePlayProgress(param: Bundle) {
        val duration = param.getInt("EVT_PLAY_DURATION")
        val progress = param.getInt("EVT_PLAY_PROGRESS")
        val durationMS = param.getInt("EVT_PLAY_DURATION_MS")
        val progressMS = param.getInt("EVT_PLAY_PROGRESS_MS")
        val s = System.currentTimeMillis()
        binding.mSeekBar.max = durationMS
        binding.mSeekBar.progress = progressMS
        var curText2 =
            String.format(
                Locale.CHINA,
                "%02d:%02d/%02d:%02d",
                progress / 60,
                progress % 60,
                duration / 60,
                duration % 60
            )
        setProgressTimeColor(curText2)
    }

    private fun hideController() {
        if (isLandscape) {
            if (isShowingKeyboard) {
                return
            }
            val bindingLand = bindingLand!!
            bindingLand.llControllerTop.visibility = View.INVISIBLE
            bindingLand.llControllerBottom.visibility = View.INVISIBLE
            bindingLand.ivLock.visibility = View.INVISIBLE
            bindingLand.root.removeCallbacks(hideRunnable)
            if (bindingLand.tvAds.visibility == View.VISIBLE) {
                val layoutParams =
                    bindingLand.tvAds.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.bottomMargin =
                    0
                bindingLand.tvAds.layoutParams = layoutParams
            }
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
        }
    }


    private fun hideControllerDelay() {
        binding.root.removeCallbacks(hideRunnable)
        bindingLand?.root?.removeCallbacks(hideRunnable)
        if (isLandscape)
            bindingLand!!.root.postDelayed(hideRunnable, 5000)
        else {
            binding.root.postDelayed(hideRunnable, 5000)
        }
    }

    private val hideRunnable = Runnable {
        hideController()
    }

    private fun hidekeyboard(v: View) {
        if (inputMethodManager == null)
            inputMethodManager =
                getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (inputMethodManager != null)
            inputMethodManager!!.hideSoftInputFromWindow(v.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
    }

}
