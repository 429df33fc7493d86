package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.WeakHashMap

/** The account the app sends its chat-room commands to (IMManager.CMD_RECEIVER); its answers come from it. */
const val IM_BOT = "chatroom_bot"

/**
 * The IM cloud the stand-in SDK (stubs/android/com/tencent/imsdk/v2) talks to: the rooms' groups
 * (a room's group id is its anchor's user id), their members, mutes and recent messages, the
 * one-to-one messages, and each user's inbox of what waits to be polled.
 */
class ImHub {
    class Mute(val reason: String, val until: Long)

    class Group {
        val members = LinkedHashSet<String>()
        val mutes = HashMap<String, Mute>()
        val kicked = HashSet<String>()
        val history = ArrayList<JsonObject>()
        /** "sender:gift" → the time of the last send and the combo count. */
        val hits = HashMap<String, Pair<Long, Int>>()
    }

    val groups = HashMap<String, Group>()
    val inbox = HashMap<String, MutableList<JsonObject>>()
    val c2c = ArrayList<JsonObject>()
    /** Nick and face a user set through the SDK. */
    val profiles = HashMap<String, Pair<String?, String?>>()
    var seq = 0L

    fun group(id: String) = groups.getOrPut(id) { Group() }

    fun deliver(user: String, msg: JsonObject) {
        inbox.getOrPut(user) { ArrayList() }.add(msg)
    }
}

private val hubs = WeakHashMap<ApiServer, ImHub>()
val ApiServer.im: ImHub get() = synchronized(hubs) { hubs.getOrPut(this) { ImHub() } }

/** IM sign-in, groups, sending, polling and history; the room commands; chat power, moderation and gifts. */
fun registerImRoutes(server: ApiServer) {
    val store = server.store
    val hub = server.im
    val seed = store.data["im"] ?: JsonObject()
    val gifts = seed.getAsJsonArray("gifts") ?: JsonArray()

    fun now() = System.currentTimeMillis()
    fun obj(text: String) = JsonParser.parseString(text).asJsonObject
    fun nick(id: String) = hub.profiles[id]?.first ?: store.userById(id)?.str("nick_name") ?: "游客" + id.takeLast(4)
    fun face(id: String) = hub.profiles[id]?.second ?: store.userById(id)?.str("avatar").orEmpty()

    /** 3 anchor (the group is the anchor's), 2 room manager, 0 viewer. */
    fun role(group: String, user: String) = when {
        user == group -> 3
        seed.getAsJsonObject("managers")?.getAsJsonArray(group)?.any { it.asString == user } == true -> 2
        else -> 0
    }

    /** The caller of an im/ call: a user proves itself with its session token, a guest id needs none. */
    fun imUser(req: Request): String {
        val id = req.param("user_id")
        val sig = req.param("sig")
        // The app's own session token stands in for the user's sig here, and an id starting with
        // "guest_" needs no sig at all; in Tencent IM, the UserSig is a signature made with the
        // app's signing key and checked by the IM cloud.
        if (sig.isEmpty() && id.startsWith("guest_") || sig.isNotEmpty() && store.tokens[sig] == id) return id
        throw ApiError(70001, "userSig 无效")
    }

    fun requireManager(group: String, user: String, target: String) {
        if (role(group, user) < 2) throw ApiError(10007, "没有管理权限")
        if (role(group, target) >= role(group, user)) throw ApiError(10007, "不能对房管或主播操作")
    }

    fun botMessage(payload: JsonObject, group: String? = null) = JsonObject().apply {
        addProperty("msg_id", UUID.randomUUID().toString())
        addProperty("seq", ++hub.seq)
        addProperty("sender", IM_BOT)
        addProperty("time", now() / 1000)
        if (group != null) addProperty("group", group)
        addProperty("data", payload.toString())
    }

    fun toGroup(group: String, payload: JsonObject, except: String? = null) {
        val msg = botMessage(payload, group)
        hub.group(group).members.filter { it != except }.forEach { hub.deliver(it, msg) }
    }

    fun ban(group: String, target: String, seconds: Long, reason: String, notice: String) {
        hub.group(group).mutes[target] = ImHub.Mute(reason.ifEmpty { "违反直播间规定" }, now() + seconds * 1000)
        toGroup(group, JsonObject().apply {
            addProperty("type", "bannedUser")
            addProperty("uid", target.toLongOrNull() ?: 0)
            addProperty("user_id", target)
            addProperty("from_client_name", nick(target))
            addProperty("mess", notice.ifEmpty { "被禁止发言" })
        })
        server.log("im: $target muted in $group for ${seconds}s")
    }

    fun deleteLine(group: String, seq: Long, except: String) {
        val line = hub.group(group).history.firstOrNull { it["seq"].asLong == seq } ?: throw ApiError(1, "消息不存在")
        hub.group(group).history.remove(line)
        toGroup(group, JsonObject().apply {
            addProperty("type", "clearChat")
            addProperty("chat_id", seq)
            addProperty("user_id", line.str("sender"))
            addProperty("room_id", group)
        }, except)
    }

    fun kick(group: String, target: String) {
        hub.group(group).members.remove(target)
        hub.group(group).kicked.add(target)
    }

    /** A group message as the room's history gives it: the fields of the app's LiveMessage. */
    fun historyItem(group: String, msg: JsonObject): JsonObject {
        val item = if (msg.has("data")) obj(msg.str("data")) else
            (if (msg.has("cloud")) obj(msg.str("cloud")) else JsonObject()).apply {
                addProperty("type", "say")
                addProperty("content", msg.str("text"))
            }
        item.addProperty("seq", msg["seq"].asLong)
        item.addProperty("tmid", msg.str("msg_id"))
        item.addProperty("user_id", msg.str("sender"))
        item.addProperty("from_client_name", msg.str("nick"))
        item.addProperty("avatar", msg.str("face"))
        item.addProperty("role", role(group, msg.str("sender")))
        item.addProperty("is_history", true)
        return item
    }

    fun balance(user: JsonObject) = JsonObject().apply {
        addProperty("gold", user["gold"]?.asLong ?: 0)
        addProperty("diamond", user["diamond"]?.asLong ?: 0)
    }

    /** Charges the sender for a gift message and adds what the other members show with it. */
    fun chargeGift(group: String, sender: String, data: JsonObject) {
        val gift = gifts.map { it.asJsonObject }.firstOrNull { it.str("id") == data.str("giftid") }
            ?: throw ApiError(10016, JsonObject().apply { addProperty("msg", "礼物不存在") }.toString())
        val user = store.userById(sender)!!
        val field = if (gift.str("price_type") == "1") "diamond" else "gold"
        val cost = gift.str("price").toLong() * maxOf(1, data["count"]?.asInt ?: 1)
        val have = user[field]?.asLong ?: 0
        if (have < cost) throw ApiError(10016, JsonObject().apply {
            addProperty("msg", if (field == "gold") "金币不足，请充值" else "钻石不足")
            add("bal", balance(user))
        }.toString())
        user.addProperty(field, have - cost)
        val key = sender + ":" + gift.str("id")
        val last = hub.group(group).hits[key]
        val hit = if (last == null || now() - last.first > 10_000) 1 else last.second + 1
        hub.group(group).hits[key] = now() to hit
        data.addProperty("hit", hit)
        data.addProperty("sender", sender)
        data.addProperty("level", user["level"]?.asInt ?: 0)
        data.addProperty("vip_level", user["rank_id"]?.asInt ?: 0)
        server.log("im: $sender sent gift ${gift.str("id")} in $group, $field -$cost")
    }

    fun sendToGroup(sender: String, group: String, msg: JsonObject) {
        val chatGroup = hub.groups[group]
        if (chatGroup == null || sender !in chatGroup.members) throw ApiError(10007, "您不在该群组中")
        if (sender.startsWith("guest_")) throw ApiError(10007, "请先登录")
        val mute = chatGroup.mutes[sender]
        if (mute != null && mute.until > now()) throw ApiError(10017, "您已被禁言")
        if (msg.has("data")) {
            val data = obj(msg.str("data"))
            if (data.str("type") == "gift") chargeGift(group, sender, data)
            msg.addProperty("data", data.toString())
        }
        chatGroup.history.add(msg)
        if (msg.has("text")) server.taskDone(sender, "chat")
        if (chatGroup.history.size > 50) chatGroup.history.removeAt(0)
        chatGroup.members.filter { it != sender }.forEach { hub.deliver(it, msg) }
    }

    /** The room commands (IMGroupClient's C2C messages); answers go back to the sender from the bot. */
    fun command(sender: String, cmd: JsonObject) {
        val group = cmd.str("groupId")
        val chatGroup = hub.group(group)
        fun answer(payload: JsonObject) {
            payload.addProperty("groupId", group)
            hub.deliver(sender, botMessage(payload))
        }
        when (cmd.str("type")) {
            "login", "first" -> answer(JsonObject().apply {
                addProperty("type", "loginRep")
                add("user", JsonObject().apply {
                    addProperty("id", sender)
                    addProperty("role", role(group, sender))
                })
                add("historyChatList", JsonArray().apply { chatGroup.history.takeLast(20).forEach { add(historyItem(group, it)) } })
                add("betChoiceList", server.roomBets(group))
            })
            "ping" -> answer(JsonObject().apply {
                addProperty("type", "heatRep")
                addProperty("val", chatGroup.members.size * 100)
            })
            "giftFeed" -> answer(JsonObject().apply {
                addProperty("type", "giftFeedRep")
                add("bal", balance(store.userById(sender) ?: throw ApiError(10007, "请先登录")))
            })
            "banSelf" -> chatGroup.mutes[sender] = ImHub.Mute("发言内容违规", now() + cmd["t_ban"].asLong * 1000)
            "logout" -> chatGroup.members.remove(sender)
            "banUser" -> {
                requireManager(group, sender, cmd.str("user_id"))
                ban(group, cmd.str("user_id"), cmd["ban_time"].asLong, cmd.str("reason"), cmd.str("ban_msg"))
            }
            "unbanUser" -> {
                requireManager(group, sender, cmd.str("user_id"))
                chatGroup.mutes.remove(cmd.str("user_id"))
            }
            "delChat" -> {
                requireManager(group, sender, cmd.str("user_id"))
                deleteLine(group, cmd["chat_id"].asLong, sender)
            }
            else -> throw ApiError(10004, "未知指令")
        }
    }

    server.route("im/login") { req -> imUser(req); "success" }

    server.route("im/join") { req ->
        val user = imUser(req)
        // Joining a group id that does not exist yet creates an empty group here; in Tencent IM,
        // joining a group that was never created fails.
        val chatGroup = hub.group(req.param("group"))
        if (user in chatGroup.kicked) throw ApiError(10007, "您已被移出该群")
        chatGroup.members.add(user)
        server.taskDone(user, "watch")
        "success"
    }

    server.route("im/quit") { req -> hub.group(req.param("group")).members.remove(imUser(req)); "success" }

    server.route("im/profile") { req ->
        val user = imUser(req)
        hub.profiles[user] = (req.param("nick").ifEmpty { null } ?: nick(user)) to (req.param("face").ifEmpty { null } ?: face(user))
        "success"
    }

    server.route("im/send") { req ->
        val user = imUser(req)
        val to = req.param("to")
        val group = req.param("group")
        val msg = JsonObject().apply {
            addProperty("msg_id", req.param("msg_id"))
            addProperty("seq", ++hub.seq)
            addProperty("sender", user)
            addProperty("nick", nick(user))
            addProperty("face", face(user))
            addProperty("time", now() / 1000)
            listOf("text", "data", "cloud").forEach { if (req.param(it).isNotEmpty()) addProperty(it, req.param(it)) }
        }
        when {
            to == IM_BOT -> command(user, obj(msg.str("data")))
            to.isNotEmpty() -> {
                if (user.startsWith("guest_") || store.userById(to) == null) throw ApiError(20003, "无法发送给该用户")
                msg.addProperty("to", to)
                hub.c2c.add(msg)
                hub.deliver(to, msg)
            }
            else -> {
                msg.addProperty("group", group)
                sendToGroup(user, group, msg)
            }
        }
        msg
    }

    // Messages wait in the user's inbox until this call takes them all at once; Tencent IM instead
    // pushes new messages to the signed-in SDK over its own connection.
    server.route("im/poll") { req -> hub.inbox.remove(imUser(req)).orEmpty() }

    server.route("im/history") { req ->
        val user = imUser(req)
        val peer = req.param("peer")
        hub.c2c.filter { it.str("sender") == user && it.str("to") == peer || it.str("sender") == peer && it.str("to") == user }
            .takeLast(req.int("count"))
    }

    server.route("chat/power") { req ->
        val mute = hub.group(req.param("group_id")).mutes[req.param("user_id")]?.takeIf { it.until > now() }
            ?: throw ApiError(1, "未被禁言")
        val minutes = (mute.until - now() + 59_999) / 60_000
        mapOf("reason" to mute.reason, "time_msg" to "，${minutes}分钟后解除")
    }

    server.route("chat/report") { req ->
        server.log("report by ${store.userOf(req).str("id")}: ${req.param("user_id")} in ${req.param("group_id")}: ${req.param("content")}")
        "success"
    }

    /** The gifts; their pictures are files of this server (paths in the data file). */
    server.route("gift/list") { req ->
        gifts.map { it.asJsonObject.deepCopy() }.onEach { gift ->
            listOf("icon", "animation").filter { gift.str(it).isNotEmpty() }
                .forEach { gift.addProperty(it, "http://${req.host}/" + gift.str(it)) }
        }
    }
    gifts.map { it.asJsonObject.str("icon") }.filter { it.isNotEmpty() }.forEach(server::image)
    /** An animation file: the stand-in SVGA player takes any content; this one is the gift's record. */
    gifts.map { it.asJsonObject }.filter { it.str("animation").isNotEmpty() }
        .forEach { gift -> server.route(gift.str("animation")) { gift } }

    fun manage(req: Request, action: (group: String, me: String, target: String) -> Unit): String {
        val me = store.userOf(req).str("id")
        val group = req.param("group_id")
        val target = req.param("uid")
        requireManager(group, me, target)
        action(group, me, target)
        return "success"
    }

    server.route("groupchat/ban") { req ->
        manage(req) { group, _, target -> ban(group, target, req.long("minutes") * 60, req.param("reason"), "") }
    }
    server.route("groupchat/unban") { req -> manage(req) { group, _, target -> hub.group(group).mutes.remove(target) } }
    server.route("groupchat/kick") { req -> manage(req) { group, _, target -> kick(group, target) } }
    server.route("groupchat/del_msg") { req -> manage(req) { group, me, _ -> deleteLine(group, req.long("seq"), me) } }
    server.route("groupchat/recall") { req ->
        val me = store.userOf(req).str("id")
        val group = req.param("group_id")
        val line = hub.group(group).history.firstOrNull { it["seq"].asLong == req.long("seq") && it.str("sender") == me }
            ?: throw ApiError(1, "只能撤回自己的消息")
        deleteLine(group, line["seq"].asLong, me)
        "success"
    }
}
