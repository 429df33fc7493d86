// Stand-in for the Tencent IM SDK (com.tencent.imsdk.v2): the served SDK needs its native libraries
// and its vendor's cloud, neither of which runs here. This one carries messages through the app's
// API server (stubs/server, routes im/*): a sent message is posted there, and while logged in a
// background thread polls the server for what waits for this user (messages of the groups it
// joined, one-to-one messages to it). Callbacks and listeners run on the main thread.
package com.tencent.imsdk.v2

import android.os.Handler
import android.os.Looper
import com.briritra.live.network.AppDomainManager
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executors

abstract class V2TIMAdvancedMsgListener {
    open fun onRecvNewMessage(msg: V2TIMMessage) {}
}

class V2TIMUserFullInfo {
    var nickName: String? = null
    var faceUrl: String? = null

    fun setNickname(name: String?) {
        nickName = name
    }
}

class V2TIMManager private constructor() {
    private val http = OkHttpClient()
    private val main = Handler(Looper.getMainLooper())
    private val calls = Executors.newSingleThreadExecutor { Thread(it, "im-calls").apply { isDaemon = true } }
    @Volatile
    private var userID: String? = null
    @Volatile
    private var userSig = ""
    private val messageManager = V2TIMMessageManager(this)
    internal val listeners = CopyOnWriteArrayList<V2TIMAdvancedMsgListener>()
    private var poller: Thread? = null

    fun getLoginUser(): String? = userID

    /** Logs in as [userID]: a signed-in user proves it with its session token, a guest ("guest_…") with "". */
    fun login(userID: String, userSig: String, callback: V2TIMCallback?) {
        // Calls run in order, so the ones made after this one go as this user.
        this.userID = userID
        this.userSig = userSig
        request("login", mapOf("user_id" to userID, "sig" to userSig)) { code, desc, _ ->
            if (code == 0) {
                startPolling()
                callback?.onSuccess()
            } else {
                if (this.userID == userID) this.userID = null
                callback?.onError(code, desc)
            }
        }
    }

    fun logout(callback: V2TIMCallback?) {
        userID = null
        userSig = ""
        callback?.onSuccess()
    }

    fun joinGroup(groupID: String, message: String?, callback: V2TIMCallback?) =
        request("join", mapOf("group" to groupID)) { code, desc, _ -> done(callback, code, desc) }

    fun quitGroup(groupID: String, callback: V2TIMCallback?) =
        request("quit", mapOf("group" to groupID)) { code, desc, _ -> done(callback, code, desc) }

    fun setSelfInfo(info: V2TIMUserFullInfo, callback: V2TIMCallback?) =
        request("profile", mapOf("nick" to info.nickName, "face" to info.faceUrl)) { code, desc, _ ->
            done(callback, code, desc)
        }

    private fun done(callback: V2TIMCallback?, code: Int, desc: String) =
        if (code == 0) callback?.onSuccess() else callback?.onError(code, desc)

    /** Posts [params] to the server's im/[path]; [done] gets (code, desc, data) on the main thread, code 0 on success. */
    internal fun request(path: String, params: Map<String, String?>, done: (Int, String, JsonElement?) -> Unit) {
        calls.execute {
            val (code, desc, data) = exchange(path, params)
            main.post { done(code, desc, data) }
        }
    }

    private fun exchange(path: String, params: Map<String, String?>): Triple<Int, String, JsonElement?> = try {
        val form = FormBody.Builder()
        if ("user_id" !in params) form.add("user_id", userID.orEmpty()).add("sig", userSig)
        params.forEach { (k, v) -> if (v != null) form.add(k, v) }
        val request = Request.Builder().url(AppDomainManager.globalDomain + "im/" + path).post(form.build()).build()
        http.newCall(request).execute().use {
            val envelope = JsonParser.parseString(it.body!!.string()).asJsonObject
            Triple(envelope["status"].asInt, envelope["msg"]?.asString.orEmpty(), envelope["data"])
        }
    } catch (e: Exception) {
        Triple(9520, "network: $e", null)
    }

    /** One poller for the process; it asks only while someone is logged in. */
    @Synchronized
    private fun startPolling() {
        if (poller != null) return
        poller = Thread({
            while (true) {
                if (userID != null) {
                    val (code, _, data) = exchange("poll", emptyMap())
                    if (code == 0 && data != null && data.isJsonArray) {
                        val messages = data.asJsonArray.map { V2TIMMessage.from(it as JsonObject) }
                        if (messages.isNotEmpty()) main.post {
                            messages.forEach { m -> listeners.forEach { it.onRecvNewMessage(m) } }
                        }
                    }
                }
                Thread.sleep(250)
            }
        }, "im-poll").apply { isDaemon = true; start() }
    }

    companion object {
        private val instance = V2TIMManager()

        @JvmStatic
        fun getInstance(): V2TIMManager = instance

        @JvmStatic
        fun getMessageManager(): V2TIMMessageManager = instance.messageManager
    }
}

class V2TIMMessageManager internal constructor(private val manager: V2TIMManager) {
    fun addAdvancedMsgListener(l: V2TIMAdvancedMsgListener) {
        manager.listeners.addIfAbsent(l)
    }

    fun removeAdvancedMsgListener(l: V2TIMAdvancedMsgListener) {
        manager.listeners.remove(l)
    }

    fun createTextMessage(text: String) = V2TIMMessage(V2TIMTextElem(text), null)

    fun createCustomMessage(data: ByteArray) = V2TIMMessage(null, V2TIMCustomElem(data))

    /** Sends to the user [receiver] or the group [groupID]; returns the message id at once. */
    fun sendMessage(
        message: V2TIMMessage, receiver: String?, groupID: String?, priority: Int,
        callback: V2TIMSendCallback<V2TIMMessage>?
    ): String {
        val params = message.toParams() + mapOf("to" to receiver, "group" to groupID, "priority" to "$priority")
        manager.request("send", params) { code, desc, data ->
            if (code == 0) callback?.onSuccess(message.update(data!!.asJsonObject))
            else callback?.onError(code, desc)
        }
        return message.msgID
    }

    /** The last [count] one-to-one messages with [userID], oldest first. */
    fun getC2CHistoryMessageList(userID: String, count: Int, callback: V2TIMValueCallback<List<V2TIMMessage>>) =
        manager.request("history", mapOf("peer" to userID, "count" to "$count")) { code, desc, data ->
            if (code == 0) callback.onSuccess(data!!.asJsonArray.map { V2TIMMessage.from(it as JsonObject) })
            else callback.onError(code, desc)
        }
}
