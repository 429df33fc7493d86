/*
 * A dice board game screen that shows 43 stage tiles, the user's remaining throws and a reset
 * countdown, and lets a logged-in user roll the dice. onCreate registers LiveData observers in
 * getInitData: the sign-in result fills the tiles through setData, and a roll result goes to
 * diceVisible. After a one-second delay, diceVisible shows the die face and starts selectAnimator.
 * That chain (resetBg, then refreshView) steps the highlight one tile every 400 ms until it
 * reaches the target tile, then scales that tile and opens the reward dialog. currentStageNum,
 * dataList, viewList and chancePlay are shared across these steps, and a visible ivDiceGif marks a
 * throw in progress.
 */
package com.briritra.live.ui.game

import android.animation.ObjectAnimator
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.media.SoundPool
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.lmjsty.jisutiyu.R
import com.briritra.live.AppConfig
import com.briritra.live.base.BaseActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityPlaydiceBinding
import com.briritra.live.ui.dialog.ConfirmDialog
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.utils.JsonUtil
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.extensions.inVisible
import com.briritra.live.utils.extensions.visible
import com.briritra.live.view.PlayDiceView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * 投掷骰子游戏
 */

class PlayDiceActivity : BaseActivity() {
    private lateinit var binding: ActivityPlaydiceBinding
    private val playDiceModel by lazy { createViewModel(PlayDiceModel::class.java) }
    /**
     * Board tiles in board order, filled once by initList; index i here matches dataList[i].
     */
    private val viewList = mutableListOf<PlayDiceView>()
    /**
     * Replaced with the stage list from each successful sign-in result.
     */
    private var dataList = mutableListOf<StagesData>()
    /**
     * Gates the start button; set from the latest sign-in result's chance, 0 when absent.
     */
    private var chancePlay = 0 //可以骰子的次数
    private var gameHistoryList: ArrayList<HistoryBean>? = ArrayList() //游戏历史记录
    /**
     * Zero-based index of the highlighted tile; refreshView advances it and wraps to 0 at
     * dataList.size.
     */
    private var currentStageNum = 0 //当前位置
    private var scaleXAnimator: ObjectAnimator? = null
    private var scaleYAnimator: ObjectAnimator? = null
    /**
     * Lets only the first sign-in result place the highlight; later results leave the position
     * that the walking animation reached.
     */
    private var isFirst = true
    var rewardDialog: PlayDiceShowDialog? = null
    var ruleDialog: PlayDiceRuleDialog? = null
    var historyDialog: PlayDiceHistoryDialog? = null
    /**
     * Holds at most one stream, so only one of the two sounds plays at a time.
     */
    val soundPool: SoundPool = SoundPool.Builder().setMaxStreams(1).build()
    /**
     * Stays -1 until the background load in initSoundPool assigns the loaded id.
     */
    var diceSoundId = -1
    var finishSoundId = -1
    /**
     * Main-thread handler that drives the 400 ms tile steps; its callbacks are removed in
     * onDestroy.
     */
    var handler = Handler(Looper.getMainLooper())

    companion object {
        fun startActivity(context: Context) {
            val intent = Intent(context, PlayDiceActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPlaydiceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Loading is shown before getInitData registers the observer whose first step calls
        // dismissLoading.
        showLoading(true)
        initClickAction()
        // Must run before results arrive, because setData and the highlight code index viewList.
        initView()
        getInitData()
        initSoundPool()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (scaleXAnimator != null) {
            scaleXAnimator?.cancel()
            scaleXAnimator = null
        }
        if (scaleYAnimator != null) {
            scaleYAnimator?.cancel()
            scaleYAnimator = null
        }
        soundPool.release()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * Requests fresh data on every resume, e.g. after returning from LoginActivity, choosing
     * getSignIn once the user is logged in.
     */
    override fun onResume() {
        super.onResume()
        if (!MyUserInstance.isLogin()) {
            playDiceModel.getStages()
        } else {
            playDiceModel.getSignIn()
        }
    }

    private fun getInitData() {
        if (!MyUserInstance.isLogin()) {
            //非登录状态
            playDiceModel.getStages()
        } else {
            //登录状态
            playDiceModel.getSignIn()
        }
        // On failure, or on an empty stage list, shows a network error and leaves the board
        // unchanged.
        playDiceModel.getSigninBean().observe(this) {
            dismissLoading()
            if (!it.succeed()) {
                ToastUtils.show(resources.getString(R.string.net_error))
                return@observe
            }
            if (it.data?.stages.isNullOrEmpty()) {
                ToastUtils.show(resources.getString(R.string.net_error))
                return@observe
            }
            //登录情况下 步数重置时间
            //未登录情况下只显示时间
            Log.d("tag", "signinBean: ${JsonUtil.toJson(it.data)}")
            chancePlay = it.data?.chance ?: 0  //获取可以骰子的次数
            // The empty check above guarantees that data and stages are non-null here, so these !!
            // cannot throw.
            dataList = it.data!!.stages!!.toMutableList()
            // setData reads dataList[index] for every tile, so the list needs at least 43 entries.
            setData(viewList, dataList)
            if (MyUserInstance.isLogin()) {
                binding.tvPlayDiceNum.text =
                    builderText(
                        resources.getString(R.string.today_play_num),
                        " ${it.data!!.chance} ",
                        "次"
                    )
                binding.tvCountdown.text = "${it.data!!.countdown} 天后步数重置"
            } else {
                binding.tvPlayDiceNum.text =
                    builderText(
                        resources.getString(R.string.today_play_num),
                        " 0 ",
                        "次"
                    )
                binding.tvCountdown.text = "0 天后步数重置"
            }
            if (isFirst) {
                // current_stage is one-based: 5 gives index 4, and 0 gives -1, which max clamps to
                // 0; index 0 is never enlarged here.
                val current = it.data!!.current_stage - 1
                currentStageNum = max(current, 0)
                if (currentStageNum > 0) {
                    viewList[currentStageNum].apply {
                        setBackgroundResource(R.mipmap.paly_dice_select_bg)
                        setSelectTextColor()
                        scaleX=1.5f
                        scaleY=1.5f
                    }
                }
                isFirst = false
            }
        }

        // Handles each roll result.
        playDiceModel.getWardStage().observe(this) {
            Log.d(
                "tag",
                "当前位置：$currentStageNum   it.data.current_stage:${it.data?.current_stage} step:${it.data?.step}"
            )
            if (!it.succeed()) {
                // A refused roll ends the throw, so the next one is not taken as still rolling.
                visible(binding.ivDice)
                inVisible(binding.ivDiceGif)
                return@observe
            }
            //扔骰子 显示奖励
            diceVisible(it.data!!.step, it.data!!.current_stage - 1, it.data!!)
            playDiceModel.getGameHistory() //刷新历史记录
        }
        // Logged-out users return here, so the history observer is never registered, historyDialog
        // stays null and the history button does nothing.
        if (!MyUserInstance.isLogin()) {
            //如果未登录不显示历史记录
            return
        }
        playDiceModel.getGameHistory()

        playDiceModel.getGameHistoryBean().observe(this) {
            // The shared list is cleared and refilled, and the dialog is rebuilt, so it always
            // shows the latest history.
            gameHistoryList?.clear()
            if (!it.data?.signin_history.isNullOrEmpty()) {
                gameHistoryList?.addAll(it.data?.signin_history!!)
            }
            historyDialog = PlayDiceHistoryDialog(this, gameHistoryList)
        }
    }

    /**
     * Joins three parts, with only the middle one styled in highlight color, 1.3× size and bold,
     * e.g. ("今日次数", " 3 ", "次") emphasizes " 3 ".
     */
    private fun builderText(text1: String, text2: String, text3: String): SpannableStringBuilder {
        val builder = SpannableStringBuilder()
        builder.append(text1) //普通文字
        val spanString = SpannableString(text2) //高亮部分
        spanString.setSpan(
            ForegroundColorSpan(resources.getColor(R.color.color_FFF48F)),
            0,
            text2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString.setSpan(
            RelativeSizeSpan(1.3f),
            0,
            text2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spanString.setSpan(
            StyleSpan(Typeface.BOLD),
            0,
            text2.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        builder.append(spanString)
        builder.append(SpannableString(text3)) //普通文字
        return builder
    }

    /**
     * Runs block after timeMillis inside the given scope; with lifecycleScope the pending block is
     * cancelled when the activity is destroyed.
     */
    fun CoroutineScope.doDelayed(
        timeMillis: Long,
        block: suspend () -> Unit
    ): Job {
        return launch {
            delay(timeMillis)
            block()
        }
    }


    private fun initClickAction() {
        binding.let {
            it.ivBack.setOnClickListener {
                finish()
            }
            it.ivStartPlay.setOnClickListener {
                //开始投掷按钮
                if (MyUserInstance.isLogin()) {
                    if (chancePlay <= 0) {
                        //投骰子次数
                        ToastUtils.show("明天再来吧")
                        return@setOnClickListener
                    }
                    // The gif stays visible from the tap until the getWardStage observer swaps the
                    // still die back in, so a second tap is refused meanwhile.
                    if (binding.ivDiceGif.isVisible) {
                        ToastUtils.show("本次抽奖未结束")
                        return@setOnClickListener
                    }
                    // Switches to the rolling gif before the request so the throw shows at once.
                    inVisible(binding.ivDice)
                    visible(binding.ivDiceGif)
                    playDiceModel.getReWard()
                    soundPool.play(diceSoundId, 1f, 1f, 1, 0, 1f)
                } else {
                    val dialog = ConfirmDialog(this)
                        .setTitle("温馨提示")
                        .setMessage("请先登入后, 再进行游戏")
                        .setConfirmText("登入")
                        .setCancelText("取消")
                        .setConfirmListener {
                            LoginActivity.startActivity(this, false)
                            it.dismiss()
                        }
                        .build()
                    dialog.reshow()
                }
            }
            it.tvPlayDiceNum.setOnClickListener {
                // Debug-only: calls getTest and then reloads sign-in data to show its effect.
                if (AppConfig.isDebug) {
                    playDiceModel.getTest()
                    playDiceModel.getSignIn()
                }
            }
            it.tvRule.setOnClickListener {
                // Any open rule dialog is closed first, and the dismiss listener clears the field,
                // so at most one is tracked.
                ruleDialog?.dismiss()
                ruleDialog = PlayDiceRuleDialog(this)
                ruleDialog?.setOnDismissListener { this.ruleDialog = null }
                ruleDialog?.show()
            }
            it.tvRewardHistory.setOnClickListener {
                if (MyUserInstance.isLogin()) {
                    // Dismissing first means a dialog that is already showing is shown again
                    // rather than shown twice.
                    historyDialog?.dismiss()
                    historyDialog?.show()
                }
            }
        }
    }

    /**
     * Order matters: tile i here is board position i, and diceVisible's 0..42 range depends on
     * these 43 entries.
     */
    private fun initList() {
        viewList.add(binding.playView1)
        viewList.add(binding.playView2)
        viewList.add(binding.playView3)
        viewList.add(binding.playView4)
        viewList.add(binding.playView5)
        viewList.add(binding.playView6)
        viewList.add(binding.playView7)
        viewList.add(binding.playView8)
        viewList.add(binding.playView9)
        viewList.add(binding.playView10)
        viewList.add(binding.playView11)
        viewList.add(binding.playView12)
        viewList.add(binding.playView13)
        viewList.add(binding.playView14)
        viewList.add(binding.playView15)
        viewList.add(binding.playView16)
        viewList.add(binding.playView17)
        viewList.add(binding.playView18)
        viewList.add(binding.playView19)
        viewList.add(binding.playView20)
        viewList.add(binding.playView21)
        viewList.add(binding.playView22)
        viewList.add(binding.playView23)
        viewList.add(binding.playView24)
        viewList.add(binding.playView25)
        viewList.add(binding.playView26)
        viewList.add(binding.playView27)
        viewList.add(binding.playView28)
        viewList.add(binding.playView29)
        viewList.add(binding.playView30)
        viewList.add(binding.playView31)
        viewList.add(binding.playView32)
        viewList.add(binding.playView33)
        viewList.add(binding.playView34)
        viewList.add(binding.playView35)
        viewList.add(binding.playView36)
        viewList.add(binding.playView37)
        viewList.add(binding.playView38)
        viewList.add(binding.playView39)
        viewList.add(binding.playView40)
        viewList.add(binding.playView41)
        viewList.add(binding.playView42)
        viewList.add(binding.playView43)
    }

    private fun initSoundPool() {
        // Loads run off the main thread; until they finish the ids stay -1.
        Thread {
            diceSoundId = soundPool.load(this, R.raw.dice, 1)
            finishSoundId = soundPool.load(this, R.raw.dice_finish, 1)
        }.start()
    }


    private fun initView() {
        initList()
        // The animated dice gif is loaded once and then only toggled visible or invisible.
        Glide.with(binding.ivDiceGif).asGif().load(R.mipmap.dice).into(binding.ivDiceGif)
    }

    /**
     * Every scale call adds its two animators here; this class never removes them.
     */
    val animatorList = mutableListOf<ObjectAnimator>()
    /**
     * Each call repaints the current tile in its checkerboard color (even red, odd yellow),
     * advances by one with wrap-around, then either stops at the target or highlights the new tile
     * and schedules itself again in 400 ms. Example with 43 tiles, current 40 and target 2: 41,
     * 42, 0, 1, 2, which is four 400 ms waits before the scale. If the target equals the start,
     * the walk runs a full lap.
     */
    private fun refreshView(view: PlayDiceView, data: SigninStage) {
        val targetIndex = viewList.indexOf(view)
        Log.d("tag", "当前位置：$currentStageNum   targetIndex:$targetIndex ")
        if (currentStageNum % 2 == 0) {
            viewList[currentStageNum].setBackgroundResource(R.mipmap.bg_playdice_red)
        } else {
            viewList[currentStageNum].setBackgroundResource(R.mipmap.bg_playdice_yellow)
        }
        viewList[currentStageNum].setTextColor(currentStageNum)
        currentStageNum++
        if (currentStageNum >= dataList.size) {
            currentStageNum = 0
        }
        if (currentStageNum == targetIndex) {
            // Drops any step still pending so the walk stops exactly on the target.
            handler.removeCallbacksAndMessages(null)
            scale(view)
            // The 300 ms wait matches the scale animation, so the dialog opens after the tile has
            // grown.
            lifecycleScope.doDelayed(300) {
                showRewardDialog(data)
            }
        } else {
            viewList[currentStageNum].setBackgroundResource(R.mipmap.paly_dice_select_bg)
            viewList[currentStageNum].setSelectTextColor()
            handler.postDelayed({
                refreshView(view, data)
            }, 400)
        }
    }

    /**
     * Clears the 1.5× scale left by scale() or by the first positioning and restores the
     * checkerboard backgrounds before a new walk.
     */
    private fun resetBg() {
        viewList.forEachIndexed { index, tileView ->
            tileView.scaleX=1f
            tileView.scaleY=1f
            if (index % 2 == 0) {
                tileView.setBackgroundResource(R.mipmap.bg_playdice_red)
            } else {
                tileView.setBackgroundResource(R.mipmap.bg_playdice_yellow)
            }
        }
    }

    //放大动画
    private fun scale(view: PlayDiceView) {
        // The pivot is bottom-center, so the tile grows upward from its base.
        view.pivotX = (view.width / 2).toFloat()
        view.pivotY = (view.height).toFloat()
        // With a single value, the animator runs from the view's current scale to 1.5.
        scaleXAnimator =
            ObjectAnimator.ofFloat(view, View.SCALE_X, 1.5f)
        scaleYAnimator =
            ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.5f)
        //加入动画管理数组
        scaleXAnimator?.let {
            animatorList.add(it)
        }
        scaleYAnimator?.let {
            animatorList.add(it)
        }

        scaleXAnimator?.duration = 300
        scaleYAnimator?.duration = 300

        scaleXAnimator?.start()
        scaleYAnimator?.start()
        view.setBackgroundResource(R.mipmap.paly_dice_select_bg)
        view.setSelectTextColor()
    }

    private fun selectAnimator(view: PlayDiceView, data: SigninStage) {
        resetBg()
        refreshView(view, data)
    }

    /**
     * Stage numbers below 10 are zero-padded: 7 becomes "07", 12 stays "12".
     */
    private fun setData(viewList: MutableList<PlayDiceView>, dataList: MutableList<StagesData>) {
        viewList.forEachIndexed { index, view ->
            view.setCustomTextAndColor(
                if (dataList[index].stage < 10) "0${dataList[index].stage}" else "${dataList[index].stage}",
                index
            )
            view.setImageUrl(dataList[index].thumb)
        }
    }

    /**
     * 显示奖励弹窗
     */
    private fun showRewardDialog(data: SigninStage) {
        soundPool.play(finishSoundId, 1f, 1f, 1, 0, 1f)
        rewardDialog?.dismiss()
        // Passes the reward and extra-chance values from the roll result into the dialog.
        rewardDialog = PlayDiceShowDialog(this, data.reward, data.more_chance)
        rewardDialog?.setOnDismissListener { rewardDialog = null }
        rewardDialog?.show()
    }

    /**
     * Waits 1000 ms so the rolling gif shows for at least a second before the result. Steps 1 to 5
     * map to their faces, and any other value, including 0, shows dice6.
     */
    private fun diceVisible(diceNum: Int, index: Int, data: SigninStage) {
        lifecycleScope.doDelayed(1000) {
            visible(binding.ivDice)
            inVisible(binding.ivDiceGif)

            binding.ivDice.setImageResource(
                when (diceNum) {
                    1 -> R.mipmap.dice1
                    2 -> R.mipmap.dice2
                    3 -> R.mipmap.dice3
                    4 -> R.mipmap.dice4
                    5 -> R.mipmap.dice5
                    else -> R.mipmap.dice6
                }

            )
            //走到哪个位置，再开始扔骰子
            playDiceModel.getSignIn()
            //修改骰子位置
            if (index in 0..42) {
                selectAnimator(viewList[(index) % 43], data)
            }
        }
    }

}
