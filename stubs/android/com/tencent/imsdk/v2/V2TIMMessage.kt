// Stand-in for the Tencent IM SDK (see V2TIMManager.kt): a text or custom message.
package com.tencent.imsdk.v2

import com.google.gson.JsonObject
import java.util.UUID

class V2TIMTextElem(val text: String)

class V2TIMCustomElem(val data: ByteArray)

class V2TIMMessage internal constructor(val textElem: V2TIMTextElem?, val customElem: V2TIMCustomElem?) {
    var msgID: String = UUID.randomUUID().toString()
        internal set
    /** The server's sequence number, set once the message is sent. */
    var seq: Long = 0
        internal set
    var sender: String = ""
        internal set
    var nickName: String = ""
        internal set
    var faceUrl: String = ""
        internal set
    /** The other side of a one-to-one message; null for a group message. */
    var userID: String? = null
        internal set
    var groupID: String? = null
        internal set
    /** Seconds. */
    var timestamp: Long = 0
        internal set
    /** Extra data sent along with the message. */
    var cloudCustomData: String? = null
    val isSelf: Boolean get() = sender == V2TIMManager.getInstance().getLoginUser()

    val elemType: Int get() = if (textElem != null) V2TIM_ELEM_TYPE_TEXT else V2TIM_ELEM_TYPE_CUSTOM

    /** Takes the server's view of the message (ids, sender, time). */
    internal fun update(json: JsonObject) = apply {
        fun field(name: String) = json[name]?.takeIf { !it.isJsonNull }?.asString
        msgID = field("msg_id") ?: msgID
        seq = field("seq")?.toLong() ?: seq
        sender = field("sender") ?: sender
        nickName = field("nick").orEmpty()
        faceUrl = field("face").orEmpty()
        groupID = field("group")
        timestamp = field("time")?.toLong() ?: timestamp
        cloudCustomData = field("cloud")
        userID = if (groupID != null) null else if (isSelf) field("to") else sender
    }

    internal fun toParams(): Map<String, String?> = mapOf(
        "msg_id" to msgID, "text" to textElem?.text, "data" to customElem?.data?.toString(Charsets.UTF_8),
        "cloud" to cloudCustomData
    )

    override fun toString() = "V2TIMMessage($msgID, seq=$seq, sender=$sender)"

    companion object {
        const val V2TIM_ELEM_TYPE_TEXT = 1
        const val V2TIM_ELEM_TYPE_CUSTOM = 2

        internal fun from(json: JsonObject): V2TIMMessage {
            val text = json["text"]?.takeIf { !it.isJsonNull }?.asString
            val data = json["data"]?.takeIf { !it.isJsonNull }?.asString
            return V2TIMMessage(text?.let { V2TIMTextElem(it) }, data?.let { V2TIMCustomElem(it.toByteArray()) })
                .update(json)
        }
    }
}
