package com.briritra.live.network.socket

import com.briritra.live.ui.liveroom.ChatRoomClient

/** A screen that holds a room's chat: its pieces (the chat tab) reach the chat through it. */
interface ChatRoomVMOwner {
    val chatRoomVM: ChatRoomClient

    /** The name the room shows (the anchor's). */
    fun nickName(): String
}
