/*
 * Connects one live-room chat group to the rest of the app. init joins the group through
 * IMManager. The client then sends JSON commands as C2C messages (login state, match data, lineup
 * segments, gift balance, bans, pings) and posts gifts, text and props to the group. Incoming
 * custom JSON enters through onCustomMessage and plain text through onTextMessage; both become
 * LiveMessage objects that dispatch appends to liveMsgCache and delivers to every registered
 * MessageListener under listenerLock. The user's own gifts, text and props are shown locally by
 * feeding a built JSON string back into onCustomMessage. onJoinedGroup starts a background ping
 * thread, onQuitGroup stops it, and after release all incoming messages are dropped.
 */
package com.briritra.live.im

import android.util.Log
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.briritra.live.AppConfig
import com.briritra.live.data.MyUserInstance
import com.briritra.live.im.bean.BannedUserReq
import com.briritra.live.im.bean.ChatRoomSelfInfo
import com.briritra.live.im.bean.DisableChatMesReq
import com.briritra.live.im.bean.LiveMessage
import com.briritra.live.im.bean.UnbannedUserReq
import com.briritra.live.ui.liveroom.ChatPowerVM
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.JsonTextUtils
import com.briritra.live.utils.JsonUtil
import com.briritra.live.utils.KvUtils
import com.briritra.live.utils.ToastUtils
import com.briritra.live.view.chat.ChatUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.locks.ReentrantLock

/**
 * groupId must be a decimal number string, because almost every command calls groupId.toLong(). A
 * non-numeric id makes those methods throw NumberFormatException before anything is sent.
 */
class IMGroupClient(internal val groupId: String) {
    @Volatile
    private var heartBeating = false
    /**
     * Holds the thread created by the latest startHeartBeat. stopHeartBeat interrupts it to cut
     * its sleep short and then drops the reference.
     */
    private var heartBeatThread: Thread? = null
    private var groupJoinListener: GroupJoinListener? = null
    private var giftHitWindowSeconds = 10// 连击持续时间，单位s
    /**
     * Flips to true on the first message with a non-empty type, or the first accepted text
     * message, and is never reset. groupJoinListener.onFirstMessage therefore fires at most once
     * per client.
     */
    private var isFirstMessage = false
    /**
     * Set only by release and never cleared. Once true, onCustomMessage and onTextMessage return
     * at once, so nothing more reaches the cache or the listeners.
     */
    private var isReleased = false

    /**
     * 已分发消息的缓存，addListener 时可回放
     */
    val liveMsgCache = ArrayList<LiveMessage>(100)
    /**
     * Guards both msgListeners and liveMsgCache. It is reentrant, so a listener that calls
     * addListener or removeListener from inside onMessage on the dispatching thread takes the lock
     * again instead of blocking.
     */
    private val listenerLock = ReentrantLock()
    /**
     * 礼物（连击）标志，同一个礼物，满足一定时间内连续点击同一个点子打赏，记录点击次数。
     */
    private val giftHitMap = HashMap<Int, Pair<Long, Int>>()// value存储，最后点击的时间和连击次数
    /**
     * The window is measured from the last hit, not the first. With a 10 s window: the first gift
     * finds no entry and returns 1; the same gift 4 s later gives 4000 ≤ 10000 and returns 2; 12 s
     * after that gives 12000 > 10000, so the count restarts and returns 1. Each gift id keeps its
     * own count.
     */
    private fun calculateGiftHit(giftId: Int): Int {
        val pair = giftHitMap[giftId]
        var hit = if (pair == null || System.currentTimeMillis() - pair.first > giftHitWindowSeconds * 1000) {
            0
        } else {
            pair.second
        }
        hit++
        giftHitMap[giftId] = System.currentTimeMillis() to hit
        return hit
    }

    /**
     * Only one GroupJoinListener is held at a time. onJoinedGroup and onQuitGroup come from this
     * class's methods of the same names, and onFirstMessage fires once.
     */
    interface GroupJoinListener {
        fun onJoinedGroup()
        fun onQuitGroup()

        fun onFirstMessage()

    }

    /**
     * Runs for lineup segments, loginRep and giftFeedRep too, not only for messages that are
     * dispatched.
     */
    private fun onFirstMessage() {
        if (!isFirstMessage) {
            isFirstMessage = true
            groupJoinListener?.onFirstMessage()
        }
    }

    /**
     * Replaces any earlier listener; it is not a list.
     */
    fun setGroupJoinListener(listener: GroupJoinListener) {
        this.groupJoinListener = listener
    }

    /**
     * 添加listener，如果withCache为true，先把缓存中的消息回调给该listener
     *
     * @param listener
     */
    fun addListener(listener: MessageListener, withCache: Boolean = false) {
        // Registration and cache replay happen under the same lock that dispatch holds. A new
        // listener therefore sees every cached message in order, followed by later ones, with no
        // message missed or repeated. The list accepts duplicates, so adding one listener twice
        // makes it receive each message twice.
        try {
            listenerLock.lock()
            msgListeners.add(listener)
            if (withCache) {
                for (liveMessage in liveMsgCache) {
                    try {
                        // Each replayed message is wrapped on its own, so one listener exception
                        // does not end the replay.
                        listener.onMessage(liveMessage)
                    } catch (e: Throwable) {
                        Log.e("IMGroupClient", "dispatch失败2，检查错误日志", e)
                        e.printStackTrace()
                    }
                }
            }

        } finally {
            listenerLock.unlock()
        }
    }

    /**
     * ArrayList.remove drops only the first matching entry. A listener added twice stays
     * registered once.
     */
    fun removeListener(listener: MessageListener) {
        try {
            listenerLock.lock()
            msgListeners.remove(listener)
        } finally {
            listenerLock.unlock()
        }
    }

    /**
     * onMessage runs on whatever thread called dispatch, while listenerLock is held. A slow
     * listener delays every other listener and any concurrent addListener.
     */
    interface MessageListener {
        fun onMessage(msg: LiveMessage)
    }


    /**
     * 消息监听者
     */
    private var msgListeners = ArrayList<MessageListener>()
    /**
     * 队形拼接
     */
    private var lineUpSeg1: String = ""
    /**
     * The three segments stay until all are non-empty. onLineUp then joins them and clears all
     * three. A segment that arrives again before the set is complete overwrites the earlier one.
     */
    private var lineUpSeg2: String = ""
    private var lineUpSeg3: String = ""


    /**
     * The gift window is read after the join request has been issued. A stored 0 falls back to 10
     * s. A negative value is kept, and every gift then counts as hit 1, because any elapsed time
     * is greater than a negative window.
     */
    fun init() {
        IMManager.joinGroup(groupId, this)
        giftHitWindowSeconds = KvUtils.decodeInt("default_lianji_duration")
        if (giftHitWindowSeconds == 0) {
            giftHitWindowSeconds = 10
        }
    }

    /**
     * 发送固定指令，查询自己的权限数据
     */
    fun fetchLoginRep() {
        print("fetch login")
        val params = HashMap<String, Any?>()
        // Logged-in users send type "login"; everyone else sends "first". The callback only logs.
        // Any data that comes back is handled as a separate custom message, for example the
        // "loginRep" branch in dealSingleCustomMessage.
        if (MyUserInstance.isLogin) {
            params["type"] = "login"
        } else {
            params["type"] = "first"
        }

        params["groupId"] = groupId.toLong()
        val jsonStr = JsonUtil.toJson(params)
        val jsonBytes = jsonStr.toByteArray()
        IMManager.sendC2CCommand(jsonBytes, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                print("fetch login success :" + jsonStr + ",return msg:" + message)
            }

            override fun onError(code: Int, desc: String?) {
                print("fetch login onError :" + jsonStr + ",code=" + code + ",desc=" + desc + "，groupId=" + groupId)
            }

            override fun onProgress(progress: Int) {

            }

        })
    }


    /**
     * 阵容消息分三段下发，三段都收到后再拼接分发
     */
    private fun onLineUpSeg1(seg1: String) {
        lineUpSeg1 = seg1
        onLineUp()
    }

    private fun onLineUpSeg2(seg2: String) {
        lineUpSeg2 = seg2
        onLineUp()
    }

    private fun onLineUpSeg3(seg3: String) {
        lineUpSeg3 = seg3
        onLineUp()
    }


    /**
     * 固定指令，查询赛况和消息缓存
     */
    fun fetchMatchLive() {
        // Sends six independent commands back to back. The three lineup segments are requested
        // separately, so their replies may arrive in any order; onLineUp waits until all three are
        // present.
        print("fetch MatchLive")
        fetchMatchLiveInternal("matchLive")
        fetchMatchLiveInternal("indexLive")
        fetchMatchLiveInternal("lineupLive-1")
        fetchMatchLiveInternal("lineupLive-2")
        fetchMatchLiveInternal("lineupLive-3")
        fetchMatchLiveInternal("textLive")
    }

    /**
     * 获取直播间消息
     */
    private fun fetchMatchLiveInternal(type: String) {
        // Builds {"type":…, "groupId":…} and sends it as a C2C command. Success and error are only
        // logged, so a failed request is not retried here.
        val params = HashMap<String, Any?>()
        params["type"] = type
        params["groupId"] = groupId.toLong()
        val jsonStr = JsonUtil.toJson(params)
        val jsonBytes = jsonStr.toByteArray()
        IMManager.sendC2CCommand(jsonBytes, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                print("fetch $type success :" + jsonStr + ",return msg:" + message)
            }

            override fun onError(code: Int, desc: String?) {
                print("fetch $type onError :" + jsonStr + ",code=" + code + ",desc=" + desc + "，groupId=" + groupId)
            }

            override fun onProgress(progress: Int) {

            }

        })
    }

    /**
     * 连接成功
     */
    fun onJoinedGroup() {
        // The join listener is notified before the heartbeat thread starts.
        groupJoinListener?.onJoinedGroup()
        startHeartBeat()
    }

    /**
     * 退出群组
     */
    fun onQuitGroup() {
        // Stops the heartbeat by clearing the flag and interrupting the thread. The listener is
        // notified first.
        groupJoinListener?.onQuitGroup()
        stopHeartBeat()
    }

    /**
     * 自定义消息回调
     */
    fun onCustomMessage(message: String, timMessage: V2TIMMessage?) {
        // Processing runs in this order: the release guard, the empty guard, then a parse as one
        // JSON object. Any JSONException, including one from a missing "type" key, moves to the
        // array path: first a plain parse, then a parse of JsonTextUtils.repair's output.
        // Exceptions of other kinds are only printed.
        if (isReleased) {
            // 资源已经释放，不再接收处理了
            print("onCustomMessage() 资源已释放，不接收处理任何数据了。received: $message,tcMsgId:${timMessage?.msgID}")
            return
        }
        if (message.isEmpty()) {
            print("onCustomMessage() 收到空消息")
            return
        }
        print("onCustomMessage(),isMainThread=" + DensityUtils.isMainThread() + ",groupId=" + groupId + " : message:" + message)
        try {
            val jsonObject = JSONObject(message)
            // getString throws when "type" is absent, so an object without a type goes to the
            // array fallback rather than to dealSingleCustomMessage.
            val itemType = jsonObject.getString("type")
            dealSingleCustomMessage(jsonObject, itemType, message, timMessage)
        } catch (e: Exception) {
            if (e is JSONException) {
                // 可能服务器返回的是数组
                var jsonArray: JSONArray? = null
                try {
                    jsonArray = JSONArray(message)
                } catch (e: Throwable) {
                    try {
                        jsonArray = JSONArray(JsonTextUtils.repair(message))
                    } catch (e: Throwable) {
                        print("onCustomMessage() 既不能转成jsonObject,也不能转成jsonArray，msg:$message, err:$e")
                    }
                }
                // An array that cannot be parsed, or is empty, produces nothing.
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (index in 0 until jsonArray.length()) {
                        // Each element has its own try, so one bad element does not stop the rest.
                        try {
                            val obj = jsonArray[index]
                            // Only object elements are handled. An element without "type" gets ""
                            // from optString, and dealSingleCustomMessage ignores it.
                            if (obj is JSONObject) {
                                dealSingleCustomMessage(obj, obj.optString("type"), obj.toString(), timMessage)
                            }
                        } catch (e: Throwable) {
                            print("onCustomMessage() 处理jsonArray失败，msg:$message, err:" + e)
                        }
                    }
                }
            } else {
                e.printStackTrace()
            }


        }
    }

    /**
     * Filled only by a "loginRep" message and null until then. sendText and onTextResponse then
     * use role 0, while onSpecialTextResponse passes null through.
     */
    private var chatRoomSelfInfo: ChatRoomSelfInfo? = null

    fun getChatRoomSelfInfo() = chatRoomSelfInfo

    /**
     * Lineup segments and giftFeedRep return early and are never dispatched. loginRep updates
     * chatRoomSelfInfo and then falls through to dispatch like any other type. All other types go
     * straight to dispatchMessage.
     */
    private fun dealSingleCustomMessage(jsonObject: JSONObject?, itemType: String?, msg: String, timMessage: V2TIMMessage?) {


        if (jsonObject != null && !itemType.isNullOrEmpty()) {

            onFirstMessage()
            when (itemType) {
                "lineupLive-1" -> {
                    onLineUpSeg1(jsonObject.optString("lineup"))
                    return
                }
                "lineupLive-2" -> {
                    onLineUpSeg2(jsonObject.optString("lineup"))
                    return
                }
                "lineupLive-3" -> {
                    onLineUpSeg3(jsonObject.optString("lineup"))
                    return
                }
                "loginRep" -> {
                    //更新用户身份信息
                    val selfInfoDTO = ChatRoomSelfInfo()
                    // Only role comes from the message. level and vip are copied from the locally
                    // stored user. Without a "user" object, the new ChatRoomSelfInfo keeps its
                    // default fields and still replaces the old one.
                    val user = jsonObject.optJSONObject("user")
                    if (user != null) {
                        val userinfo = MyUserInstance.getUserinfo()
                        selfInfoDTO.level = userinfo.level
                        selfInfoDTO.vip = userinfo.rank_id
                        selfInfoDTO.role = user.optInt("role")
                    }
                    chatRoomSelfInfo = selfInfoDTO
                }
                "giftFeedRep" -> {
                    // optLong returns 0 for a missing key, so a "bal" object without "gold" or
                    // "diamond" sets that balance to 0.
                    val bal = jsonObject.optJSONObject("bal")
                    if (bal != null) {
                        updateSelfBalance(bal.optLong("gold"), bal.optLong("diamond"))
                    }
                    return
                }
            }
            // For locally echoed messages timMessage is null, so every metadata argument is null
            // and the values parsed from the JSON are kept.
            dispatchMessage(
                itemType,
                msg,
                timMessage?.faceUrl,
                timMessage?.seq,
                timMessage?.sender,
                timMessage?.nickName,
                timMessage?.msgID
            )

        }
    }

    /**
     * Converts through MessageProcessor.process. A null result drops the message. Non-empty SDK
     * metadata then overrides the parsed fields. For example, a parsed avatar is replaced by a
     * non-empty faceUrl but kept when faceUrl is null or "".
     */
    private fun dispatchMessage(
        itemType: String?,
        msg: String?,
        faceUrl: String?,
        seq: Long?,
        sender: String?,
        nickName: String?,
        tmid: String?
    ) {
        //dispatch，先解析文本消息出来
        if (itemType.isNullOrEmpty()) {
            return
        }
        val liveMessage = MessageProcessor.process(itemType, msg)
        if (liveMessage == null) {
            print("dispatchMessage 不能转化成对象，message=$msg")
            return
        }
        liveMessage.type = itemType
        if (!faceUrl.isNullOrEmpty()) {
            liveMessage.avatar = faceUrl
        }
        if (sender != null) {
            liveMessage.sender = sender
        }
        if (seq != null) {
            liveMessage.seq = seq
        }
        if (!nickName.isNullOrEmpty()) {
            liveMessage.from_client_name = nickName
        }
        if (!tmid.isNullOrEmpty()) {
            liveMessage.tmid = tmid
        }
        // The two name fields fill each other. JSON with only nick_name "A" and no SDK nickname
        // ends with both fields "A". When both are empty, both stay empty.
        if (liveMessage.from_client_name.isEmpty() && liveMessage.nick_name.isNotEmpty()) {
            liveMessage.from_client_name = liveMessage.nick_name
        }
        if (liveMessage.nick_name.isEmpty() && liveMessage.from_client_name.isNotEmpty()) {
            liveMessage.nick_name = liveMessage.from_client_name
        }
        // vip_level falls back to vip only when vip_level is 0. A vip_level of 3 with vip 5 stays
        // 3.
        if (liveMessage.vip_level == 0 && liveMessage.vip != 0) {
            liveMessage.vip_level = liveMessage.vip
        }

        // The main message is dispatched before its history. History entries go straight to
        // dispatch, skipping the type, metadata and name fill-in above.
        dispatch(liveMessage)
        // 处理附带的历史消息，递归一层
        val historyChatList = liveMessage.historyChatList
        if (historyChatList != null && historyChatList.size > 0) {
            for (childMsg in historyChatList) {
                dispatch(childMsg)
            }
        }
        // loginRep 携带的投注项单独作为 quiz 消息分发
        if (liveMessage.type == "loginRep") {
            // Only loginRep messages with a non-null betChoiceList produce the extra "quiz"
            // message. It holds only the type and that list.
            if (liveMessage.betChoiceList != null) {
                val message = LiveMessage()
                message.type = "quiz"
                message.betChoiceList = liveMessage.betChoiceList
                dispatch(message)
            }
        }

    }

    /**
     * 更新账户余额
     */
    private fun updateSelfBalance(gold: Long, diamond: Long) {
        // Reads the shared user info, replaces both balances, and writes it back. Other fields are
        // kept as they were read.
        val userinfo = MyUserInstance.getUserinfo()
        userinfo.gold = gold
        userinfo.diamond = diamond
        MyUserInstance.setUserInfo(userinfo)
    }

    /**
     * 调度消息
     */
    private fun dispatch(liveMessage: LiveMessage) {

        // The message enters the cache before delivery, so a listener added later with withCache
        // still receives it. The cache grows by one entry for each dispatched message, and this
        // class never removes entries.
        try {
            listenerLock.lock()
            liveMsgCache.add(liveMessage)
            // Iterates over a copy, so a listener that adds or removes listeners during onMessage
            // does not disturb this loop. Such a change takes effect from the next message.
            val listeners = ArrayList(msgListeners)
            for (listener in listeners) {
                try {
                    listener.onMessage(liveMessage)
                } catch (e: Throwable) {
                    Log.e("IMGroupClient", "dispatch失败，检查错误日志", e)
                    e.printStackTrace()
                }
            }
        } finally {
            listenerLock.unlock()
        }


    }

    /**
     * 送礼
     */
    fun sendGift(giftId: Int, count: Int): String? {
        // Posts {"type":"gift","count","giftid","groupId"} to the group. The callback mutates the
        // same msgMap to build the local echo. The returned id is null or empty when the send
        // could not be issued, and the user is shown a toast in that case.
        val msgMap = HashMap<String, Any?>()
        msgMap["type"] = "gift"
        msgMap["count"] = count
        msgMap["giftid"] = giftId
        msgMap["groupId"] = groupId.toLong()
        val msg = JsonUtil.toJson(msgMap)
        val data = msg.toByteArray()
        val msgId = IMManager.sendCustom(data, groupId, 1, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                print("sendGift success :" + msg + ",return msg:" + message)
                //本地回显送礼消息
                val userinfo = MyUserInstance.getUserinfo()
                // The echo adds the sender fields and the streak count. It goes through
                // onCustomMessage with a null SDK message, so listeners receive it as a "gift"
                // message. The streak is counted only for gifts that succeed.
                msgMap["sender"] = userinfo.getIdIntOr0()
                msgMap["from_client_name"] = userinfo.nick_name
                msgMap["avatar"] = userinfo.avatar
                msgMap["level"] = userinfo.level
                msgMap["vip_level"] = userinfo.rank_id
                msgMap["hit"] = calculateGiftHit(giftId)
                val giftMsg = JsonUtil.toJson(msgMap)
                onCustomMessage(giftMsg, null)
                //请求查询最新余额
                fetchGiftResult()
            }

            override fun onError(code: Int, desc: String?) {
                print("sendGift onError :" + msg + ",code=" + code + ",desc=" + desc + "，groupId=" + groupId)
                //错误描述可能是带提示和余额的json
                if (!desc.isNullOrEmpty()) {
                    try {
                        val jsonObject = JSONObject(desc)
                        val msg = jsonObject.optString("msg")
                        if (msg.isNotEmpty()) {
                            ToastUtils.show(msg)
                        }
                        val bal = jsonObject.optJSONObject("bal")
                        if (bal != null) {
                            updateSelfBalance(bal.optLong("gold"), bal.optLong("diamond"))
                        }
                        return
                    } catch (e: Throwable) {
                    }
                }
                // The code treats 10017 as the user being muted. Debug builds show the raw code
                // and desc; release builds show a generic retry message.
                if (code == 10017) {
                    //用户被禁言
                    ToastUtils.show("您已被禁言，暂时不能送礼物")
                } else if (AppConfig.isDebug) {
                    ToastUtils.show(code.toString() + desc)
                } else {
                    ToastUtils.show("礼物赠送失败（$code），请重试")
                }
            }

            override fun onProgress(progress: Int) {

            }

        })
        // Checked right after the call, independent of the callbacks, which may run later.
        if (msgId.isNullOrEmpty()) {
            ToastUtils.show("抱歉发送失败，请重启app再尝试")
        }
        return msgId

    }

    /**
     * 查询送礼结果，主要查询最新余额
     */
    private fun fetchGiftResult() {
        // The request only triggers a "giftFeedRep" message, whose "bal" updates the stored
        // balance. This callback only logs.
        val params = HashMap<String, Any?>()
        params["type"] = "giftFeed"
        params["groupId"] = groupId.toLong()
        val jsonStr = JsonUtil.toJson(params)
        val jsonBytes = jsonStr.toByteArray()
        IMManager.sendC2CCommand(jsonBytes, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                print("fetch gift success :" + jsonStr + ",return msg:" + message)
            }

            override fun onError(code: Int, desc: String?) {
                print("fetch gift onError :" + jsonStr + ",code=" + code + ",desc=" + desc + "，groupId=" + groupId)
            }

            override fun onProgress(progress: Int) {

            }

        })
    }

    /**
     * 发送文本消息
     */
    fun sendText(text: String, callback: IMManager.SendTextCallback?): String? {
        // Only style and standing go into the extra JSON; the text itself is passed separately.
        // The role defaults to 0 before any loginRep.
        val textMsgMap = HashMap<String, Any?>()
        textMsgMap["font_color"] = ChatUtils.getTextColor()
        textMsgMap["level"] = MyUserInstance.getUserinfo().level
        textMsgMap["vip"] = MyUserInstance.getUserinfo().rank_id
        textMsgMap["role"] = chatRoomSelfInfo?.role ?: 0

        val jsonStr = JsonUtil.toJson(textMsgMap)
        // The sender's style and standing travel in the extra JSON string. onTextMessage reads
        // them back from the same field.
        val msgId = IMManager.sendTextToGroup(text, groupId, jsonStr, object : IMManager.SendTextCallback {
            override fun onError(tmid: String, code: Int, desc: String) {
                // For 10017, the muted reason is fetched first. callback.onError runs inside that
                // lambda, after the query finishes, and the return prevents a second call.
                if (code == 10017) {
                    //用户被禁言
                    val chatPowerVM = ChatPowerVM()
                    chatPowerVM.getUserPower(MyUserInstance.getIdIntOr0(), groupId.toLong()) {
                        val powerBean = it.data
                        if (it.succeed() && powerBean != null) {
                            ToastUtils.show("您由于【" + powerBean.reason + "】被禁言" + powerBean.time_msg)
                        } else {
                            ToastUtils.show("消息发送失败：您已被禁言")
                        }
                        callback?.onError(tmid, code, desc)
                    }
                    return
                }
                // All other errors show a toast and are then passed on at once.
                ToastUtils.show(if (AppConfig.isDebug) "消息发送失败：$desc" else "消息发送失败")
                callback?.onError(tmid, code, desc)
            }

            override fun onSuccess(tmid: String, seq: Long) {
                callback?.onSuccess(tmid, seq)
            }

        })
        // This map shadows the one above and carries only type "say" and the content. The echo is
        // dispatched as soon as an id exists, before onSuccess or onError. A later failure does
        // not remove it here.
        if (msgId != null) {
            val textMsgMap = HashMap<String, Any?>()
            textMsgMap["type"] = "say"
            textMsgMap["content"] = text
            onTextResponse(textMsgMap, msgId)
        }


        return msgId
    }

    /**
     * 发送道具消息
     */
    fun sendProps(
        text: String,
        propId: Int,
        propType: Int,
        callback: IMManager.SendTextCallback?
    ): String? {
        // The whole prop description is sent as JSON bytes. user_id is set here because
        // onSpecialTextResponse does not add it.
        val textMsgMap = HashMap<String, Any?>()
        textMsgMap["type"] = "props"
        textMsgMap["props_id"] = propId
        textMsgMap["props_type"] = propType
        textMsgMap["count"] = 1
        textMsgMap["content"] = text
        textMsgMap["user_id"] = MyUserInstance.getUserinfo().getIdIntOr0()

        val jsonStr = JsonUtil.toJson(textMsgMap)
        print("send Props, content json = $jsonStr")
        val data = jsonStr.toByteArray()
        val msgId = IMManager.sendPropsToGroup(data, groupId, 1, object : IMManager.SendTextCallback {
            override fun onError(tmid: String, code: Int, desc: String) {
                // Unlike sendText, no muted reason is fetched here. Every error shows a toast, is
                // logged and is passed to the callback right away.
                if (code == 10017) {
                    //用户被禁言
                    ToastUtils.show("消息发送失败：您已被禁言")
                } else {
                    ToastUtils.show(if (AppConfig.isDebug) "消息发送失败：$desc" else "消息发送失败")
                }
                print("send Props error :" + jsonStr + ",code=" + code + ", desc:" + desc)
                callback?.onError(tmid, code, desc)
            }

            override fun onSuccess(tmid: String, seq: Long) {
                print("send Props success :" + jsonStr + ",return msg:" + tmid)
                callback?.onSuccess(tmid, seq)
            }
        })
        // Like sendText, the local echo is dispatched once an id is returned, whatever the send's
        // final result.
        if (msgId != null) {
            onSpecialTextResponse(textMsgMap, msgId)
        }


        return msgId
    }

    /**
     * Adds id -1, the local user's name, id, level and vip, the send id as tmid, role and font
     * colour, then routes the result through onCustomMessage like a received message. vip is
     * written twice with the same value.
     */
    private fun onTextResponse(textMsgMap: HashMap<String, Any?>, msgID: String) {
        textMsgMap["id"] = -1
        val userinfo = MyUserInstance.getUserinfo()
        textMsgMap["from_client_name"] = userinfo.nick_name
        textMsgMap["user_id"] = userinfo.getIdIntOr0()
        textMsgMap["level"] = userinfo.level
        textMsgMap["vip"] = userinfo.rank_id
        textMsgMap["tmid"] = msgID
        val userRole = chatRoomSelfInfo?.role
        // With no loginRep seen, userRole is null and role becomes 0. A loaded role of 2 stays 2.
        val role = if (userRole == null) {
            0
        } else {
            userRole
        }
        textMsgMap["role"] = role
        textMsgMap["font_color"] = ChatUtils.getTextColor()
        textMsgMap["vip"] = userinfo.rank_id
        val msgJson = JsonUtil.toJson(textMsgMap)
        onCustomMessage(msgJson, null)
    }

    /**
     * Puts the nickname under "sender" and sets no from_client_name. role is written as null when
     * no loginRep has been seen, unlike onTextResponse.
     */
    private fun onSpecialTextResponse(textMsgMap: HashMap<String, Any?>, msgID: String) {
        val userinfo = MyUserInstance.getUserinfo()
        textMsgMap["sender"] = userinfo.nick_name
        textMsgMap["avatar"] = userinfo.avatar
        textMsgMap["tmid"] = msgID
        textMsgMap["level"] = MyUserInstance.getUserinfo().level
        textMsgMap["role"] = chatRoomSelfInfo?.role
        textMsgMap["vip"] = MyUserInstance.getUserinfo().rank_id
        val msgJson = JsonUtil.toJson(textMsgMap)
        onCustomMessage(msgJson, null)
    }

    /**
     * 发送禁言消息
     */
    fun sendBan(operate: BannedUserReq, clientName: String?, callback: V2TIMValueCallback<V2TIMMessage?>?): String? {
        // The request body comes from operate.toJson(groupId). The callback receives only success;
        // errors are shown as a toast and never passed to it. For 10017, the toast text is
        // replaced with a muted message.
        val mes = operate.toJson(groupId)
        val data = mes.toByteArray()
        print("send ban type=" + operate.reqType + ",content=" + mes)
        val msgId = IMManager.sendC2CCommand(data, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                print("sendBan success :" + mes + ",return msg:" + message)
                callback?.onSuccess(message)
            }

            override fun onError(code: Int, desc: String?) {
                val error = if (code == 10017) {
                    "您已被禁言，暂时不能禁言别人"
                } else {
                    desc
                }
                ToastUtils.show(error)
                print("sendBan onError :" + mes + ",code=" + code + ",desc=" + desc + "，groupId=" + groupId)
            }

            override fun onProgress(progress: Int) {

            }

        })
        return msgId
    }

    /**
     * 发送取消禁言
     */
    fun sendUnBan(
        operate: UnbannedUserReq,
        clientName: String?,
        callback: V2TIMValueCallback<V2TIMMessage?>?
    ): String? {
        // Follows the same pattern as sendBan: only success reaches the callback, and errors
        // become toasts.
        val mes = operate.toJson(groupId)
        val data = mes.toByteArray()
        print("send ban type=" + operate.reqType + ",content=" + String(data))
        val msgId = IMManager.sendC2CCommand(data, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                print("sendUnBan success :" + mes + ",return msg:" + message)
                callback?.onSuccess(message)
            }

            override fun onError(code: Int, desc: String?) {
                val error = if (code == 10017) {
                    "您已被禁言，暂时不能解除禁言"
                } else {
                    desc
                }
                ToastUtils.show(error)
                print("sendUnBan onError :" + mes + ",code=" + code + ",desc=" + desc + "，groupId=" + groupId)
            }

            override fun onProgress(progress: Int) {

            }

        })
        return msgId
    }

    /**
     * 发送 删除聊天消息请求
     */
    fun sendDisableChat(operate: DisableChatMesReq): String? {
        // On success, a "clearChat" message with chat_id, user_id and room_id is built and run
        // through onCustomMessage with the SDK's returned message. Listeners therefore receive it
        // as if it had arrived from the server.
        val mes = operate.toJson(groupId)
        val data = mes.toByteArray()
        print("sendOperate type=" + operate.reqType + ",content=" + String(data))
        val msgId = IMManager.sendC2CCommand(data, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                print("send disable chat success :" + mes + ",return msg:" + message)
                // This message is built only after the server accepts the request. A failure
                // dispatches nothing.
                val msgJo = JSONObject()
                msgJo.put("type", "clearChat")
                msgJo.put("chat_id", operate.chat_id)
                msgJo.put("user_id", operate.user_id)
                msgJo.put("room_id", groupId)
                onCustomMessage(msgJo.toString(), message)
            }

            override fun onError(code: Int, desc: String?) {
                val error = if (code == 10017) {
                    "您已被禁言，暂时不能删除发言"
                } else {
                    desc
                }
                ToastUtils.show(error)
                print("send operate onError :" + mes + ",code=" + code + ",desc=" + desc + "，groupId=" + groupId)
            }

            override fun onProgress(progress: Int) {

            }

        })
        return msgId
    }

    /**
     * 在群内禁言自己
     */
    fun banSelfInGroup(duration: Int) {
        // duration is sent unchanged as t_ban. The result is only logged.
        val params = HashMap<String, Any?>()
        params["type"] = "banSelf"
        params["groupId"] = groupId.toLong()
        params["t_ban"] = duration
        val jsonStr = JsonUtil.toJson(params)
        val jsonBytes = jsonStr.toByteArray()
        IMManager.sendC2CCommand(jsonBytes, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                print("send banSelfInGroup success :" + jsonStr + ",return msg:" + message)
            }

            override fun onError(code: Int, desc: String?) {
                print("send banSelfInGroup onError :" + jsonStr + ",code=" + code + ",desc=" + desc + "，groupId=" + groupId)
            }

            override fun onProgress(progress: Int) {

            }

        })
    }


    /**
     * 发送ping
     */
    private fun sendHeartBeat(groupId: String) {
        // Runs on the heartbeat thread, so this send is issued off the main thread. The parameter
        // shadows the field of the same name, and the ping also carries the device id.
        print("sendHeartBeat")
        val params = HashMap<String, Any?>()
        params["type"] = "ping"
        params["groupId"] = groupId.toLong()
        params["device_id"] = AppConfig.deviceId()
        val jsonStr = JsonUtil.toJson(params)
        val jsonBytes = jsonStr.toByteArray()
        IMManager.sendC2CCommand(jsonBytes, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                print("sendHeartBeat success :" + jsonStr + ",return msg:" + message)
            }

            override fun onError(code: Int, desc: String?) {
                print("sendHeartBeat onError :" + jsonStr + ",code=" + code + ",desc=" + desc + "，groupId=" + groupId)
            }

            override fun onProgress(progress: Int) {

            }

        })
    }

    /**
     * 固定指令，notifySelfLogout
     */
    fun sendLogOut() {
        // Fire-and-forget: the outcome is only logged, and no local state changes.
        val params = HashMap<String, Any?>()
        params["type"] = "logout"
        params["groupId"] = groupId.toLong()
        val jsonStr = JsonUtil.toJson(params)
        val jsonBytes = jsonStr.toByteArray()
        IMManager.sendC2CCommand(jsonBytes, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(message: V2TIMMessage?) {
                print("sendLogOut success :" + jsonStr + ",return msg:" + message)
            }

            override fun onError(code: Int, desc: String?) {
                print("sendLogOut onError :" + jsonStr + ",code=" + code + ",desc=" + desc + "，groupId=" + groupId)
            }

            override fun onProgress(progress: Int) {

            }

        })
    }

    private fun startHeartBeat() {
        // The first ping goes out as soon as the thread starts. Later pings follow one sleep
        // apart.
        heartBeating = true
        // The thread sends a ping, then sleeps 36 s. The flag is volatile so that the loop sees
        // stopHeartBeat's change.
        heartBeatThread = Thread(Runnable {
            while (heartBeating) {
                sendHeartBeat(groupId)
                //休眠
                try {
                    Thread.sleep(36 * 1000L)
                } catch (e: InterruptedException) {
                }
            }
        })
        heartBeatThread?.start()
    }


    private fun stopHeartBeat() {
        // The flag is cleared before the interrupt, so the woken thread checks the loop condition,
        // sees false and exits without another ping. If it was sending at that moment, that send
        // finishes and the loop ends at the next check.
        heartBeating = false
        heartBeatThread?.interrupt()
        heartBeatThread = null
    }


    /**
     * 队形拼接
     */
    private fun onLineUp() {
        // For example, segments "ab", "" and "cd" dispatch nothing. When segment 2 later brings
        // "x", "abxcd" is dispatched and all three are cleared. A segment missing its "lineup" key
        // arrives as "" and keeps the set waiting.
        if (lineUpSeg1.length > 0 && lineUpSeg2.length > 0 && lineUpSeg3.length > 0) {
            val lineup = lineUpSeg1 + lineUpSeg2 + lineUpSeg3
            // The type is chosen by a substring search over the joined text: any occurrence of
            // "basketballLineupLive" selects that type, and otherwise "lineupLive" is used.
            val msgType = if (lineup.contains("basketballLineupLive")) {
                "basketballLineupLive"
            } else {
                "lineupLive"
            }
            // Passes no metadata, so the lineup message keeps only what MessageProcessor parses.
            dispatchMessage(msgType, lineup, null, null, null, null, null)
            lineUpSeg1 = ""
            lineUpSeg2 = ""
            lineUpSeg3 = ""
        }
    }

    /**
     * 文本消息回调
     */
    fun onTextMessage(text: String, extraMsg: String, msg: V2TIMMessage) {
        // Both the text and the extra JSON must be non-empty. A group text without the extra
        // string written by sendText is dropped.
        if (isReleased) {
            print("onTextMessage() 资源已释放，不接收处理任何数据了。received: $text,tcMsgId:${msg.msgID}")
            return
        }
        if (text.isEmpty() || extraMsg.isEmpty()) {
            print("onTextMessage() extraMsg:$extraMsg, 收到空消息,tcMsgId:${msg.msgID}")
            return
        }
        onFirstMessage()
        print("onTextMessage() isMainThread:${DensityUtils.isMainThread()} , text=$text,extraMsg:$extraMsg, tcMsgId:${msg.msgID}")
        //封装 并分发
        val chatRoomSelfInfo = JsonUtil.fromJson(extraMsg, ChatRoomSelfInfo::class.java)
        val liveMessage = LiveMessage()
        liveMessage.type = "say"
        liveMessage.tmid = msg.msgID
        liveMessage.seq = msg.seq
        liveMessage.content = text
        liveMessage.from_client_name = msg.nickName
        liveMessage.level = chatRoomSelfInfo?.level ?: 0
        liveMessage.role = chatRoomSelfInfo?.role ?: 0
        liveMessage.user_id = msg.sender
        liveMessage.avatar = msg.faceUrl
        liveMessage.vip = chatRoomSelfInfo?.vip ?: 0
        liveMessage.font_color = chatRoomSelfInfo?.font_color ?: ""

        // Goes straight to dispatch, bypassing MessageProcessor and the name fill-in in
        // dispatchMessage, so nick_name stays unset here.
        dispatch(liveMessage)
    }

    /**
     * Runs only once. It clears the gift streaks and leaves the group. The heartbeat is stopped
     * only through onQuitGroup, and listeners and the cache are left as they are.
     */
    fun release() {
        if (!isReleased) {
            isReleased = true
            giftHitMap.clear()
            IMManager.quitGroup(groupId)
        }
    }

    /**
     * 日志输出
     */
    private fun print(log: String) {
        // Every log in this class goes out at debug level under the tag "IMManager". Inside the
        // class, this private print is used instead of Kotlin's stdout print.
        Log.d("IMManager", log)
    }

}
