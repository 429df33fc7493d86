package com.briritra.live.im.bean

import com.google.gson.Gson

private val gson = Gson()

/** The command for [req] as the chat-room bot takes it: its fields, the type and the room. */
private fun command(req: Any, type: String, groupId: String): String =
    gson.toJsonTree(req).asJsonObject.apply {
        addProperty("type", type)
        addProperty("groupId", groupId.toLong())
    }.toString()

/** Mutes [user_id] in the room for [ban_time] seconds; [ban_msg] is the notice the room shows. */
class BannedUserReq(
    val user_id: Long, val group_id: Long, val ban_time: Long, val ban_type: Int, val reason: String,
    val ban_msg: String, val uid: Int, val requestId: Int
) {
    val reqType get() = "banUser"

    fun toJson(groupId: String) = command(this, reqType, groupId)
}

class UnbannedUserReq(
    val user_id: Long, val group_id: Long, val ban_time: Long, val ban_type: Int, val reason: String,
    val ban_msg: String, val uid: Int
) {
    val reqType get() = "unbanUser"

    fun toJson(groupId: String) = command(this, reqType, groupId)
}

/** Deletes the line [chat_id] (its seq) that [user_id] said. */
class DisableChatMesReq(val user_id: Long, val chat_id: Long) {
    val reqType get() = "delChat"

    fun toJson(groupId: String) = command(this, reqType, groupId)
}
