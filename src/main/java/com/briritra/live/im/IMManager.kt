package com.briritra.live.im

import android.util.Log
import com.briritra.live.AppConfig
import com.briritra.live.data.MyUserInstance
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMUserFullInfo
import com.tencent.imsdk.v2.V2TIMValueCallback
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The app's side of the IM SDK. It signs in as the current user (a visitor as a guest of this
 * device), joins and quits the rooms' groups, sends group messages and the room commands (to the
 * server's chat-room bot, whose answers come back as messages from it), hands what arrives to the
 * room's IMGroupClient, and keeps the private chats' unread counts.
 */
object IMManager {
    /** The account that takes the room commands. */
    const val CMD_RECEIVER = "chatroom_bot"

    private const val TAG = "IMManager"
    private val groups = HashMap<String, IMGroupClient>()
    private val privateListeners = CopyOnWriteArrayList<PrivateChatMsgListener>()
    /** Peer user id → messages not read yet. */
    private val unread = HashMap<String, Int>()
    private var loginUser: String? = null
    private var loginSig: String? = null

    interface SendTextCallback {
        fun onError(tmid: String, code: Int, desc: String)
        fun onSuccess(tmid: String, seq: Long)
    }

    interface PrivateChatMsgListener {
        fun onPrivateChatMsg(
            anchorId: Long, content: String, sendTime: Long, anchorAvatar: String, nickName: String, img_url: String
        )
    }

    init {
        V2TIMManager.getMessageManager().addAdvancedMsgListener(object : V2TIMAdvancedMsgListener() {
            override fun onRecvNewMessage(msg: V2TIMMessage) = onMessage(msg)
        })
    }

    /** Signs in again when the app's user has changed, and takes the joined groups along. */
    @Synchronized
    private fun ensureLogin() {
        val user = if (MyUserInstance.isLogin()) MyUserInstance.getUserinfo().id else "guest_" + AppConfig.deviceId()
        val sig = if (MyUserInstance.isLogin()) MyUserInstance.getToken() else ""
        if (user == loginUser && sig == loginSig) return
        if (user != loginUser) unread.clear()
        loginUser = user
        loginSig = sig
        V2TIMManager.getInstance().login(user, sig, logCallback("login $user"))
        groups.keys.forEach { V2TIMManager.getInstance().joinGroup(it, null, logCallback("rejoin $it")) }
    }

    private fun logCallback(what: String) = object : V2TIMCallback {
        override fun onSuccess() {
            Log.d(TAG, "$what ok")
        }

        override fun onError(code: Int, desc: String?) {
            Log.e(TAG, "$what failed: $code $desc")
        }
    }

    fun joinGroup(groupId: String, client: IMGroupClient) {
        ensureLogin()
        groups[groupId] = client
        V2TIMManager.getInstance().joinGroup(groupId, null, object : V2TIMCallback {
            override fun onSuccess() {
                if (groups[groupId] === client) client.onJoinedGroup()
            }

            override fun onError(code: Int, desc: String?) {
                Log.e(TAG, "join $groupId failed: $code $desc")
            }
        })
    }

    fun quitGroup(groupId: String) {
        val client = groups.remove(groupId)
        V2TIMManager.getInstance().quitGroup(groupId, logCallback("quit $groupId"))
        client?.onQuitGroup()
    }

    /** A room command to the chat-room bot; returns the message id. */
    fun sendC2CCommand(data: ByteArray, callback: V2TIMSendCallback<V2TIMMessage>?): String? {
        ensureLogin()
        val msg = V2TIMManager.getMessageManager().createCustomMessage(data)
        return V2TIMManager.getMessageManager().sendMessage(msg, CMD_RECEIVER, null, 1, callback)
    }

    fun sendCustom(data: ByteArray, groupId: String, priority: Int, callback: V2TIMSendCallback<V2TIMMessage>?): String? {
        ensureLogin()
        val msg = V2TIMManager.getMessageManager().createCustomMessage(data)
        return V2TIMManager.getMessageManager().sendMessage(msg, null, groupId, priority, callback)
    }

    /** A text to the group, with [extra] (the sender's chat style) sent along. */
    fun sendTextToGroup(text: String, groupId: String, extra: String, callback: SendTextCallback?): String? {
        val msg = V2TIMManager.getMessageManager().createTextMessage(text)
        msg.cloudCustomData = extra
        return sendToGroup(msg, groupId, 0, callback)
    }

    fun sendPropsToGroup(data: ByteArray, groupId: String, priority: Int, callback: SendTextCallback?): String? =
        sendToGroup(V2TIMManager.getMessageManager().createCustomMessage(data), groupId, priority, callback)

    private fun sendToGroup(msg: V2TIMMessage, groupId: String, priority: Int, callback: SendTextCallback?): String? {
        ensureLogin()
        val tmid = msg.msgID
        return V2TIMManager.getMessageManager().sendMessage(msg, null, groupId, priority,
            object : V2TIMSendCallback<V2TIMMessage> {
                override fun onSuccess(t: V2TIMMessage) {
                    callback?.onSuccess(t.msgID, t.seq)
                }

                override fun onError(code: Int, desc: String?) {
                    callback?.onError(tmid, code, desc.orEmpty())
                }

                override fun onProgress(progress: Int) {}
            })
    }

    /** Sends a private text to [userId]. */
    fun sendPrivateText(userId: String, text: String, callback: V2TIMSendCallback<V2TIMMessage>?): String? {
        ensureLogin()
        val msg = V2TIMManager.getMessageManager().createTextMessage(text)
        return V2TIMManager.getMessageManager().sendMessage(msg, userId, null, 0, callback)
    }

    /** The last private messages with [userId], oldest first. */
    fun getPrivateHistory(userId: String, callback: V2TIMValueCallback<List<V2TIMMessage>>) {
        ensureLogin()
        V2TIMManager.getMessageManager().getC2CHistoryMessageList(userId, 50, callback)
    }

    /** Changes the name and picture the other chat members see; null keeps the one there. */
    fun updateSelfInfo(nickName: String?, avatar: String?) {
        ensureLogin()
        val info = V2TIMUserFullInfo()
        info.setNickname(nickName)
        info.faceUrl = avatar
        V2TIMManager.getInstance().setSelfInfo(info, logCallback("update profile"))
    }

    fun addPrivateChatListener(listener: PrivateChatMsgListener) {
        ensureLogin()
        privateListeners.addIfAbsent(listener)
    }

    fun removePrivateChatListener(listener: PrivateChatMsgListener) {
        privateListeners.remove(listener)
    }

    /** Unread private messages from [anchorId], as text. */
    fun getUnReadCount(anchorId: String): String {
        ensureLogin()
        return (unread[anchorId] ?: 0).toString()
    }

    fun getUnreadCountTotal(): String {
        ensureLogin()
        return unread.values.sum().toString()
    }

    fun clearPrivateUnread(anchorId: Long) {
        unread.remove(anchorId.toString())
    }

    private fun onMessage(msg: V2TIMMessage) {
        val group = msg.groupID
        val custom = msg.customElem?.data?.toString(Charsets.UTF_8)
        if (group != null) {
            val client = groups[group] ?: return
            if (custom != null) client.onCustomMessage(custom, msg)
            else client.onTextMessage(msg.textElem?.text.orEmpty(), msg.cloudCustomData.orEmpty(), msg)
        } else if (msg.sender == CMD_RECEIVER) {
            // The bot's answers name the room they are for.
            val groupId = runCatching { JSONObject(custom!!).optString("groupId") }.getOrNull()
            groups[groupId]?.onCustomMessage(custom!!, msg)
        } else if (!msg.isSelf) {
            unread[msg.sender] = (unread[msg.sender] ?: 0) + 1
            for (listener in privateListeners) {
                listener.onPrivateChatMsg(
                    msg.sender.toLongOrNull() ?: 0, msg.textElem?.text.orEmpty(), msg.timestamp,
                    msg.faceUrl, msg.nickName, ""
                )
            }
        }
    }
}
