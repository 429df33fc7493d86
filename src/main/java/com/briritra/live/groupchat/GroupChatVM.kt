package com.briritra.live.groupchat

import com.briritra.live.base.BaseViewModel
import com.briritra.live.network.NetworkDataSource

/** A room manager's actions on a chat member or line; each answer goes to its handler (GroupChatVM*Response.kt). */
class GroupChatVM : BaseViewModel() {
    fun banUser(groupId: Long, uid: Long, minutes: Int, reason: String, nickName: String) =
        request({ NetworkDataSource.manageGroup("ban", groupId, uid, minutes, reason) }) { onBanUserResponse(it, nickName) }

    fun unBanUser(groupId: Long, uid: Long, nickName: String) =
        request({ NetworkDataSource.manageGroup("unban", groupId, uid) }) { onUnBanUserResponse(it, nickName) }

    fun kickUser(groupId: Long, uid: Long) =
        request({ NetworkDataSource.manageGroup("kick", groupId, uid) }) { onKickUserResponse(it) }

    /** Deletes the line [seq] that [uid] said. */
    fun delMsgFromFansGroup(groupId: Long, uid: Long, seq: Long, onSuccess: () -> Unit) =
        request({ NetworkDataSource.manageGroup("del_msg", groupId, uid, seq = seq) }) {
            onDelMsgFromFansGroupResponse(it, onSuccess)
        }

    /** Takes back the user's own line [seq]. */
    fun recallMsgFromFansGroup(groupId: Long, seq: Long, onSuccess: () -> Unit) =
        request({ NetworkDataSource.manageGroup("recall", groupId, 0, seq = seq) }) {
            onRecallMsgFromFansGroupResponse(it, onSuccess)
        }
}
