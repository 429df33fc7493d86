package com.briritra.live.ui.liveroom.chat.gift

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.briritra.live.im.bean.LiveMessage
import com.bumptech.glide.Glide
import com.lmjsty.jisutiyu.R
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * One gift banner: who sent which gift and the combo count. It slides in, stays 3 s after the last
 * hit of the same gift, then takes the next gift waiting in the queue it shares with the other slot.
 */
class GiftTipsItem(private val context: Context, private val pending: ConcurrentLinkedQueue<LiveMessage>) {
    val root: View = LayoutInflater.from(context).inflate(R.layout.item_gift_tips, null)
    private val avatar: ImageView = root.findViewById(R.id.iv_avatar)
    private val name: TextView = root.findViewById(R.id.tv_name)
    private val gift: TextView = root.findViewById(R.id.tv_gift)
    private val icon: ImageView = root.findViewById(R.id.iv_gift)
    private val count: TextView = root.findViewById(R.id.tv_count)
    private var current: LiveMessage? = null
    private val finish = Runnable {
        current = null
        root.visibility = View.INVISIBLE
        pending.poll()?.let { showGiftTipsAnim(it) }
    }

    fun isBusy() = current != null

    /** The same sender's same gift is showing, so a new hit counts on here. */
    fun isSamePlaying(msg: LiveMessage) = current?.let { it.giftid == msg.giftid && it.sender == msg.sender } == true

    fun showGiftTipsAnim(msg: LiveMessage) {
        if (isBusy() && !isSamePlaying(msg)) {
            pending.offer(msg)
            return
        }
        if (current == null) {
            root.visibility = View.VISIBLE
            root.translationX = -root.width.toFloat().coerceAtLeast(200f)
            root.animate().translationX(0f).setDuration(300).start()
            Glide.with(context).load(msg.avatar).placeholder(R.mipmap.avatar_default).into(avatar)
            Glide.with(context).load(msg.icon).into(icon)
        }
        current = msg
        name.text = msg.senderName
        gift.text = "送出 ${msg.title ?: ""}"
        count.text = "x${maxOf(msg.hit, 1)}"
        root.removeCallbacks(finish)
        root.postDelayed(finish, 3000)
    }

    fun release() {
        root.removeCallbacks(finish)
        current = null
        pending.clear()
    }
}
