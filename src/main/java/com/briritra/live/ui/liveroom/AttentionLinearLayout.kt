package com.briritra.live.ui.liveroom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.lmjsty.jisutiyu.R

/**
 * The anchor's subscribe button. A tap asks the listener to follow (onFollowClick); the room takes
 * the taps over with its own click listener once the anchor is followed.
 */
class AttentionLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface OnAttentionClickListener {
        fun onAttentionChanged(attentionStatus: Int)
        fun onFollowClick()
    }

    private val textView = TextView(context).apply {
        setTextColor(ContextCompat.getColor(context, R.color.theme_color))
        gravity = Gravity.CENTER
    }
    private var listener: OnAttentionClickListener? = null

    init {
        gravity = Gravity.CENTER
        addView(textView)
        setOnClickListener { listener?.onFollowClick() }
    }

    /** The texts before and after following; the button shows [normalText] until the room takes it over. */
    fun init(normalText: String, followedText: String) {
        textView.text = normalText
    }

    fun setOnAttentionClickListener(listener: OnAttentionClickListener) {
        this.listener = listener
    }
}
