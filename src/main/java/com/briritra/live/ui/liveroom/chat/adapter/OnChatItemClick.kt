package com.briritra.live.ui.liveroom.chat.adapter

import com.briritra.live.im.bean.LiveMessage

/** Taps on a chat row: the sender's name, or the text. */
interface OnChatItemClick {
    fun onNameClick(msg: LiveMessage)

    fun onMessageClick(msg: LiveMessage, content: String)
}
