package com.briritra.live.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isVisible
import com.briritra.live.databinding.DanmuSpecialBinding
import com.briritra.live.utils.DensityUtils
import com.briritra.live.view.chat.ChatUtils

/**
 * The room's danmaku: chat texts fly from right to left over the video in four lanes, taking 7 s;
 * special ones (props) in their colours, the trumpet (type 100) with its icon.
 */
class FalconDanmuView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private class Item(val seq: Long, val userId: Long, val special: Boolean)

    private var nextLane = 0

    /** A chat text in [color]; [withBorder] outlines it (the user's own). */
    fun addDanmaku(text: String, withBorder: Boolean, @ColorRes color: Int, seq: Long, userId: Long) {
        if (text.isBlank()) return
        val view = TextView(context).apply {
            this.text = text
            textSize = 15f
            setTextColor(ContextCompat.getColor(context, color))
            setShadowLayer(2f, 1f, 1f, Color.BLACK)
            if (withBorder) background = GradientDrawable().apply { setStroke(2, Color.WHITE) }
        }
        fly(view, Item(seq, userId, false))
    }

    fun addSpecialDanmaku(sender: String?, text: String, propsType: Int, propsId: Int, seq: Long, userId: Long) {
        val binding = DanmuSpecialBinding.inflate(LayoutInflater.from(context), this, false)
        binding.tvUserName.text = sender
        binding.tvContent.text = text
        binding.ivLaba.isVisible = propsType == 100
        binding.llContent.background = GradientDrawable().apply {
            cornerRadius = DensityUtils.dp2px(14f).toFloat()
            setColor(Color.parseColor(ChatUtils.getChatDanmuBg(propsId) ?: "#99000000"))
        }
        fly(binding.root, Item(seq, userId, true))
    }

    private fun fly(view: View, item: Item) {
        visibility = View.VISIBLE
        view.tag = item
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.topMargin = DensityUtils.dp2px(32f) * nextLane
        nextLane = (nextLane + 1) % 4
        addView(view, params)
        view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        view.translationX = (if (width > 0) width else resources.displayMetrics.widthPixels).toFloat()
        view.animate().translationX(-view.measuredWidth.toFloat()).setDuration(7000)
            .setInterpolator(LinearInterpolator()).withEndAction { removeView(view) }.start()
    }

    private fun removeWhere(test: (Item) -> Boolean) {
        children.filter { (it.tag as? Item)?.let(test) == true }.toList().forEach {
            it.animate().cancel()
            removeView(it)
        }
    }

    /** Takes off the line [seq] (a room manager deleted it). */
    fun removeLine(seq: Long) = removeWhere { it.seq == seq }

    /** Takes off what [uid] said (the user was muted). */
    fun removeUserLines(uid: Long) = removeWhere { it.userId == uid }

    /** Takes off the texts; [all] the special ones too. */
    fun clearDanmaku(all: Boolean) = removeWhere { all || !it.special }

    /** Hides what flies now; the next one shows the view again. */
    fun hideDanmaku() {
        visibility = View.INVISIBLE
    }

    fun release() = removeWhere { true }
}
