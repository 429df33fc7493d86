package com.briritra.live.groupchat

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/** How long to mute the sender of [msg] in the group [groupId], or to lift the mute. */
class GroupUserMuteDialog(private val ctx: Activity, private val msg: GroupChatMessage, private val groupId: Long) {
    private val choices = listOf(10 to "禁言10分钟", 60 to "禁言1小时", 1440 to "禁言1天", 0 to "解除禁言")

    fun show(): AlertDialog = AlertDialog.Builder(ctx)
        .setTitle(msg.nick_name)
        .setItems(choices.map { it.second }.toTypedArray()) { _, which ->
            val minutes = choices[which].first
            val name = msg.nick_name.orEmpty()
            if (minutes > 0) GroupChatVM().banUser(groupId, msg.uid, minutes, "违反直播间规定", name)
            else GroupChatVM().unBanUser(groupId, msg.uid, name)
        }
        .show()
}
