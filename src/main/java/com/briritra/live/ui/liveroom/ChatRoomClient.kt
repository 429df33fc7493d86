package com.briritra.live.ui.liveroom

import android.os.Handler
import android.os.Looper
import com.briritra.live.data.MyUserInstance
import com.briritra.live.im.IMGroupClient
import com.briritra.live.im.IMManager
import com.briritra.live.im.bean.BannedUserReq
import com.briritra.live.im.bean.DisableChatMesReq
import com.briritra.live.im.bean.LiveMessage
import com.briritra.live.im.bean.UnbannedUserReq
import com.briritra.live.network.socket.LimitSayChecker
import com.briritra.live.ui.liveroom.chat.bean.LiveRoomData
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.ToastUtils
import org.json.JSONObject

/**
 * Wraps one IMGroupClient for a single live room. Until initIMClient runs, the ?. calls do nothing
 * and speak shows a toast instead of sending.
 */
open class ChatRoomClient {
    /**
     * Listeners are added here and never removed. Each one hears every first-message and quit
     * event.
     */
    private var groupJoinListener: MutableList<IMGroupClient.GroupJoinListener> = ArrayList()
    var imRoomClient: IMGroupClient? = null
    /**
     * Only ban requests use this counter. They get 1, 2, 3 and so on, because the postfix ++ sends
     * the current value and then increments it.
     */
    var requestId = 1

    //用户在主播房间的身份
    private var userRole = 0

    //是否已成功登陆群组
    private var joinedGroup = false

    /**
     * initIMClient sets this to the group id. sendGift compares it with the current user's id.
     */
    var anchorId: String? = ""

    var roomId: String = ""

    var groupId: String = ""

    private var roomName: String = ""


    fun setGroupJoinListener(listener: IMGroupClient.GroupJoinListener) {
        groupJoinListener.add(listener)
    }

    fun removeListener(listener: IMGroupClient.MessageListener) {
        imRoomClient?.removeListener(listener)
    }

    fun addListener(listener: IMGroupClient.MessageListener, withCache: Boolean = false) {
        imRoomClient?.addListener(listener, withCache)
    }

    /**
     * The room id, anchor id and group id all take the same value. Both listeners are attached
     * before init() is called on the new client.
     */
    fun initIMClient(groupId: String, roomName: String) {
        roomId = groupId
        anchorId = groupId
        this.groupId = groupId
        this.roomName = roomName
        imRoomClient = IMGroupClient(groupId)
        imRoomClient?.setGroupJoinListener(object : IMGroupClient.GroupJoinListener {
            override fun onJoinedGroup() {
                // When the group is joined, a locally built loginRep message is delivered through
                // the client, carrying the room name as a system notice. The login reply is then
                // requested.
                imRoomClient?.onCustomMessage(
                    JSONObject().put("type", "loginRep").put("code", 0).put("message", "loginRep")
                        .put("data", JSONObject().put("msg", "系统提示：欢迎来到（$roomName）的直播间，喜欢就点关注吧。我们将依法对直播内容进行24小时巡查，禁止传播违法违规、封建迷信、暴力血腥、低俗色情、招嫖诈骗违禁品等不良信息，坚决维护青少年群体精神文明健康。请勿轻信各类招聘征婚、代练代抽、刷钻、购买礼包码、游戏币等广告信息。且如主播在推广商品中诱导私下交易，请谨慎判断，以免上当受骗。")).toString(), null
                )
                imRoomClient?.fetchLoginRep()
            }

            override fun onFirstMessage() {
                joinedGroup = true
                // On a pad, listeners run directly on the callback's thread. Otherwise they are
                // posted to the main looper.
                if (DensityUtils.isPad()) {
                    for (listener in groupJoinListener) {
                        listener.onFirstMessage()
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        for (listener in groupJoinListener) {
                            listener.onFirstMessage()
                        }
                    }
                }
            }

            override fun onQuitGroup() {
                joinedGroup = false
                if (DensityUtils.isPad()) {
                    for (listener in groupJoinListener) {
                        listener.onQuitGroup()
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        for (listener in groupJoinListener) {
                            listener.onQuitGroup()
                        }
                    }
                }
            }
        })

        imRoomClient?.addListener(object : IMGroupClient.MessageListener {
            override fun onMessage(msg: LiveMessage) {
                if (msg.type == "loginRep") {
                    // The role comes only from loginRep messages. A missing loginUser or role
                    // counts as 0, which gives no manage power.
                    userRole = msg.loginUser?.role ?: 0
                }
            }

        })
        imRoomClient?.init()
    }

    fun bannedUser(
        userId: Long,
        targetUserName: String?,
        ban_time: Long,
        reason: String,
        ban_type: Int,
        ban_msg: String
    ) {
        // The ?. skips building the request when no client exists. Once a client exists, a groupId
        // that is not numeric makes toLong() throw.
        imRoomClient?.sendBan(
            BannedUserReq(
                userId,
                groupId.toLong(),
                ban_time = ban_time,
                ban_type = ban_type,
                reason = reason,
                ban_msg = ban_msg,
                uid = MyUserInstance.idIntOr0,
                requestId = requestId++
            ),
            targetUserName, null
        );
    }

    fun unbannedUser(
        userId: Long,
        targetUserName: String?,
        ban_time: Long,
        reason: String,
        ban_type: Int,
        ban_msg: String
    ) {
        // Unlike sendBan, no requestId is attached here, so the counter stays unchanged.
        imRoomClient?.sendUnBan(
            UnbannedUserReq(
                userId,
                groupId.toLong(),
                ban_time = ban_time,
                ban_type = ban_type,
                reason = reason,
                ban_msg = ban_msg,
                uid = MyUserInstance.idIntOr0
            ),
            targetUserName, null
        );

    }

    fun disableChat(chatId: Long, userId: Long) {
        imRoomClient?.sendDisableChat(DisableChatMesReq(userId, chatId));
    }

    fun sendLogOut() {
        imRoomClient?.sendLogOut()
    }

    fun speak(
        riskControlConfig: LiveRoomData?,
        text: String,
        propId: Int,
        propType: Int,
        callback: IMManager.SendTextCallback?
    ): String? {
        // Returns "" when no client exists, but null when risk control blocks the text, so callers
        // can tell the two apart.
        if (imRoomClient == null) {
            ToastUtils.showToast("尚未初始化")
            return ""
        }

        // The check gets the trimmed text. If it asks for a self-mute, hours are converted to
        // seconds (for example, 2 hours becomes 7200) before muting in the group. A true result
        // drops the message.
        if (LimitSayChecker.checkRiskControl(text.trim(), riskControlConfig) { hours ->
                println("ChatRoomVm:禁言自己 seconds:" + hours * 60 * 60)
                // 禁言
                imRoomClient?.banSelfInGroup(hours * 60 * 60)
                true
            } == true) {
            return null;
        }


        // A positive propId sends the text as a prop message, and anything else goes out as plain
        // text. Both branches can use !! because the client was checked above.
        return if (propId > 0) {
            imRoomClient!!.sendProps(text, propId, propType, callback = callback)
        } else {
            imRoomClient!!.sendText(text, callback)
        }
    }

    fun sendGift(giftId: Int, count: Int): String? {
        // When the current user is the anchor, the gift is refused with a toast and "" is
        // returned.
        if (anchorId != null && anchorId == MyUserInstance.userinfo.id) {
            ToastUtils.showToast("不允许给自己送礼")
            return ""
        }
        return imRoomClient?.sendGift(giftId, count)
    }

    fun hasManagePower(): Boolean {
        return isRoomManager()
    }

    /**
     * 是否是主播房间管理员/主播自己/官方
     */
    fun isRoomManager(): Boolean {
        // Role 2 or higher counts as manager. Role 0, role 1, or no role from loginRep does not.
        return userRole > 1
    }

    /**
     * 是否已加入聊天群
     */
    fun isChatGroupJoined(): Boolean {
        return joinedGroup
    }

    /**
     * 是否已创建聊天客户端
     */
    fun isInit(): Boolean {
        return imRoomClient != null
    }

    fun release() {
        imRoomClient?.release()
    }
}
