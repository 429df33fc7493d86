package com.briritra.live.im.bean

import com.briritra.live.ui.liveroom.bet.BetChoiceBean
import com.briritra.live.ui.liveroom.bet.BetPromptBean
import com.google.gson.annotations.SerializedName

/**
 * One chat-room message, parsed from its JSON by type: say/props (chat and special danmaku), gift,
 * login (a user came in), loginRep (the room's answer to joining; also the welcome), bannedUser,
 * clearChat, heatRep, quiz/quizPrompt (bets), activity, announcement. Roles: 2 room manager,
 * 3 anchor, 4 official.
 */
class LiveMessage {
    var type: String? = null
    var id: Long = 0
    var content: String = ""
    var user_id: String = ""
    var sender: String? = null
    var from_client_name: String = ""
    var nick_name: String = ""
    var avatar: String? = null
    var level: Int = 0
    var vip: Int = 0
    var vip_level: Int = 0
    var role: Int = 0
    var font_color: String = ""
    /** The IM message id; the server's sequence number, which identifies the line to delete. */
    var tmid: String? = null
    var seq: Long = 0
    var is_history: Boolean = false
    var historyChatList: ArrayList<LiveMessage>? = null
    var welcome: String = ""
    var mess: String = ""
    /** bannedUser: the muted user. */
    var uid: Long = 0
    /** clearChat: the deleted line's seq. */
    var chat_id: Long = 0
    @SerializedName("user")
    var loginUser: LoginUser? = null
    @SerializedName("data")
    var loginRep: LoginRepData? = null
    var giftid: String? = null
    var count: Int = 0
    var hit: Int = 0
    var icon: String? = null
    var title: String? = null
    var animation: String? = null
    var animat_type: Int? = null
    var props_id: Int? = null
    var props_type: Int? = null
    var danmuBg: String? = null
    /** heatRep: the room's heat. */
    var `val`: Long = 0
    @SerializedName("status")
    private var roomStatus: Int? = null
    var betChoiceList: ArrayList<BetChoiceBean>? = null
    var betPromptBean: BetPromptBean? = null
    @SerializedName("activity")
    var getActivityBean: ActivityBean? = null
    var contact_Details: ContactDetails? = null

    @Transient
    var contentSpanned: CharSequence? = null
    @Transient
    var isMsgExpand = false
    @Transient
    var isSendFailed = false

    val isAnchor: Boolean get() = role == 3
    val isRoomManager: Boolean get() = role == 2 || role == 4
    val senderName: String get() = from_client_name.ifEmpty { nick_name }

    fun isHistory() = is_history

    /** heatRep: the room's live status, if sent. */
    fun getStatus() = roomStatus

    class LoginUser(val role: Int?)

    class LoginRepData(val msg: String?)

    class ContactDetails(val content: String?)

    class ActivityBean(
        val status: Int?, val icon: String?, val link: String?, val room_id: Long?, val anchor_id: Long?,
        val toggle_pop: Int?
    )
}

/** The user's own standing in the room, as sent along with each chat text. */
class ChatRoomSelfInfo {
    var level = 0
    var vip = 0
    var role = 0
    var font_color: String? = null
}
