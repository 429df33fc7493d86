package com.briritra.live.im

import com.briritra.live.im.bean.LiveMessage
import com.briritra.live.ui.liveroom.chat.ChatGiftBean
import com.google.gson.Gson
import java.util.Collections

/** Turns a chat-room payload into a LiveMessage. */
object MessageProcessor {
    /** Users whose messages are hidden on this device (those reported from the chat); cleared on sign-out. */
    val black_userid: MutableSet<String> = Collections.synchronizedSet(HashSet())

    /** The room's gifts as the gift panel loaded them: gift messages take picture, name and animation from here. */
    @Volatile
    var gifts: List<ChatGiftBean> = emptyList()

    private val gson = Gson()

    /** The message, or null when [json] is not one or comes from a hidden user. */
    fun process(type: String, json: String?): LiveMessage? {
        val msg = try {
            gson.fromJson(json, LiveMessage::class.java)
        } catch (e: Exception) {
            null
        } ?: return null
        if (msg.user_id in black_userid) return null
        if (type == "gift") gifts.firstOrNull { it.id == msg.giftid }?.let { gift ->
            if (msg.icon.isNullOrEmpty()) msg.icon = gift.icon
            if (msg.title.isNullOrEmpty()) msg.title = gift.title
            if (msg.animation == null) {
                msg.animation = gift.animation
                msg.animat_type = gift.animat_type
            }
        }
        return msg
    }
}
