package com.briritra.live.ui.game

import android.app.Dialog
import android.content.Context
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.Window
import com.briritra.live.databinding.DialogPlayDiceBinding
import com.lmjsty.jisutiyu.R

/** The dice game's plain dialogs: a title, a text and a button that closes them. */
open class PlayDiceDialog(context: Context, title: String, content: CharSequence) : Dialog(context) {
    val binding = DialogPlayDiceBinding.inflate(LayoutInflater.from(context))

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(binding.root)
        binding.tvTitle.text = title
        binding.tvContent.text = content
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.tvOk.setOnClickListener { dismiss() }
    }
}

/** What a roll won: the stage's reward and any extra chances. */
class PlayDiceShowDialog(context: Context, reward: String?, moreChance: Int?) : PlayDiceDialog(
    context, "恭喜获得",
    (if (reward.isNullOrEmpty()) "谢谢参与" else reward) +
        if ((moreChance ?: 0) > 0) "\n额外获得 $moreChance 次投掷机会" else ""
)

class PlayDiceRuleDialog(context: Context) :
    PlayDiceDialog(context, "游戏规则", context.getString(R.string.play_dice_rule))

/** The user's past rolls, latest first. */
class PlayDiceHistoryDialog(context: Context, list: ArrayList<HistoryBean>?) : PlayDiceDialog(
    context, "奖励记录",
    if (list.isNullOrEmpty()) "暂无记录"
    else list.joinToString("\n") { "${it.time}  掷出 ${it.step} 点，第 ${it.stage} 格  ${it.reward.orEmpty()}" }
)
