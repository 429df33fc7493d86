package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The live rooms: anchor details with the stream addresses, the rooms' streams, following with fan
 * counts, entry tickets (paid with held tickets or bought with the balance), the watch history, the
 * top contributors, the activity tips, the login-dialog count and reports.
 */
fun registerLiveRoomRoutes(server: ApiServer) {
    val store = server.store
    val data = store.data["liveroom"] ?: JsonObject()
    val rooms = data.getAsJsonArray("rooms") ?: JsonArray()

    fun room(anchorId: Long): JsonObject = rooms.map { it.asJsonObject }
        .firstOrNull { it.get("anchorid").asLong == anchorId } ?: throw ApiError(1, "直播间不存在")

    /** The signed-in caller's id, "" for a visitor. */
    fun caller(req: Request): String = store.tokens[req.token].orEmpty()

    fun paid(userId: String, room: JsonObject) = paidRoom(store, userId, room)

    fun backpack(userId: String): JsonArray = store.liveRoom.backpacks.getOrPut(userId) {
        data.getAsJsonObject("backpacks")?.getAsJsonArray(userId)?.deepCopy() ?: JsonArray()
    }

    /** The room as its viewer gets it: the streams of this server while it is on air. */
    fun live(req: Request, room: JsonObject): JsonObject {
        val id = room.get("anchorid").asLong
        val live = JsonObject()
        listOf("anchorid", "anchor_name", "anchor_avatar", "title", "thumb", "hot", "liveid", "roomid", "sport_type",
            "watermark_position", "skip_time", "ticket", "match_id").forEach { live.add(it, room.get(it)) }
        val stream = "http://${req.host}/live/stream?anchorid=$id"
        val url = when (room.str("stream")) {
            "off" -> ""
            // The stream's source is gone: its address answers nothing.
            "down" -> "http://127.0.0.1:9/live/$id.flv"
            else -> "$stream&type=flv"
        }
        live.addProperty("pull_flv_url", url)
        live.addProperty("pull_url", url)
        live.addProperty("pull_flv_url2", if (url.isEmpty()) "" else "$stream&type=flv&quality=sd")
        live.addProperty("pull_m3u8_url", if (url.isEmpty()) "" else "$stream&type=m3u8")
        live.addProperty("pull_Rtmp_url", if (url.isEmpty()) "" else "rtmp://${req.host.substringBefore(':')}/live/$id")
        addTicket(store, caller(req), id, live)
        return live
    }

    server.route("live/anchor_details") { req ->
        val room = room(req.long("anchorid"))
        val id = room.get("anchorid").asLong
        val user = store.tokens[req.token]?.let { store.userById(it) }
        // The match the room streams, from the schedule's matches.
        val match = store.data["schedule"]?.getAsJsonArray("matches")?.map { it.asJsonObject }
            ?.firstOrNull { it.get("match_id").asLong == room.get("match_id").asLong }
        JsonObject().apply {
            add("live", live(req, room))
            add("anchor", JsonObject().apply {
                addProperty("id", id)
                addProperty("nickName", room.str("anchor_name"))
                addProperty("avatar", room.str("anchor_avatar"))
                addProperty("isattent", if (user != null && id in follows(user)) 1 else 0)
                addProperty("fansNum", fans(store, id))
            })
            add("math", match)
            addProperty("live_notice", room.str("live_notice"))
            addProperty("user_local", room.str("user_local"))
            addProperty("fans_count", fans(store, id))
        }
    }

    /** The room's stream: bytes while it is on air, 404 once it is not. */
    server.route("live/stream") { req ->
        val room = room(req.long("anchorid"))
        if (room.str("stream") != "live") return@route RawReply(404, "stream ended".toByteArray())
        store.liveRoom.streamed.add(room.get("anchorid").asLong)
        RawReply(200, ByteArray(4096) { (it % 251).toByte() }, "video/x-flv")
    }

    server.route("live/view_ranking") { req ->
        data.getAsJsonObject("rankings")?.getAsJsonArray(req.param("anchorid"))?.firstOrNull()
            ?: throw ApiError(1, "暂无贡献")
    }

    server.route("live/ranking_list") { req ->
        data.getAsJsonObject("rankings")?.getAsJsonArray(req.param("anchorid")) ?: JsonArray()
    }

    /** [type] 2 follows, 1 unfollows; the answer is the follow state (type 1 or 0) and the fans count. */
    server.route("anchor/attention") { req ->
        val user = store.userOf(req)
        val anchorId = room(req.long("anchorid")).get("anchorid").asLong
        val follow = when (req.int("type")) {
            2 -> true
            1 -> false
            else -> throw ApiError(1, "参数错误")
        }
        mapOf("type" to (if (follow) 1 else 0), "fans_count" to setFollow(store, user, anchorId, follow))
    }

    server.route("live/activity_tips") { req ->
        data.getAsJsonObject("activity_tips")?.getAsJsonArray(req.param("anchorid")) ?: JsonArray()
    }

    server.route("live/dialog_inc") { _ ->
        store.liveRoom.loginDialogShown++
        store.liveRoom.loginDialogShown
    }

    server.route("live/watch_history") { req ->
        val userId = store.userOf(req).str("id")
        val liveId = req.long("liveid")
        if (rooms.none { it.asJsonObject.get("liveid").asLong == liveId }) throw ApiError(1, "直播不存在")
        store.liveRoom.watched.getOrPut(userId) { mutableListOf() }.add(liveId)
        "success"
    }

    server.route("user/backpack") { req -> backpack(store.userOf(req).str("id")) }

    /** Pays the room's entry with the tickets (backpack type 105) the user holds. */
    server.route("live/paid_ticket") { req ->
        val userId = store.userOf(req).str("id")
        val room = room(req.long("anchorid"))
        if (paid(userId, room)) return@route "success"
        val need = room.get("ticket").asInt
        val tickets = backpack(userId).map { it.asJsonObject }.firstOrNull { it.get("type").asInt == 105 }
        val held = tickets?.get("quantity")?.asInt ?: 0
        if (held < need) throw ApiError(1, "入场券不足")
        tickets!!.addProperty("quantity", held - need)
        store.liveRoom.paid.add("$userId:${room.get("anchorid").asLong}")
        server.log("user $userId enters ${room.get("anchorid")} with $need ticket(s)")
        "success"
    }

    /** Buys the room's ticket with the user's gold. */
    server.route("live/ticket_open") { req ->
        val user = store.userOf(req)
        val userId = user.str("id")
        val room = room(req.long("anchorid"))
        if (paid(userId, room)) return@route "success"
        if (req.long("ticket_id") != (room.get("ticket_id")?.asLong ?: 0L)) throw ApiError(1, "入场券不存在")
        val price = room.get("ticket_price").asLong * 100 // the ticket's coins; the user's gold is kept in hundredths
        val gold = user.get("gold")?.asLong ?: 0L
        if (gold < price) throw ApiError(1, "余额不足，请先充值")
        user.addProperty("gold", gold - price)
        store.liveRoom.paid.add("$userId:${room.get("anchorid").asLong}")
        server.log("user $userId buys the ticket of ${room.get("anchorid")} for $price")
        "success"
    }

    server.route("live/report") { req ->
        val reason = req.param("reason")
        if (reason.isEmpty()) throw ApiError(1, "请选择举报原因")
        store.liveRoom.reports.add(Triple(caller(req), req.param("name"), reason))
        "success"
    }
}

fun paidRoom(store: Store, userId: String, room: JsonObject) =
    room.get("ticket").asInt == 0 || "$userId:${room.get("anchorid").asLong}" in store.liveRoom.paid

/** Adds the ticket of anchor [anchorId]'s room (price, the ticket on sale, paid by [userId]) to [live]. */
fun addTicket(store: Store, userId: String, anchorId: Long, live: JsonObject) {
    val room = store.data["liveroom"]?.getAsJsonArray("rooms")?.map { it.asJsonObject }
        ?.firstOrNull { it.get("anchorid").asLong == anchorId } ?: return
    live.add("ticket", room.get("ticket"))
    live.addProperty("ticket_paid", if (paidRoom(store, userId, room)) 1 else 0)
    live.add("live_ticket", JsonObject().apply {
        addProperty("id", room.get("ticket_id")?.asLong ?: 0L)
        addProperty("title", room.str("ticket_title"))
        addProperty("price", room.get("ticket_price")?.asInt ?: 0)
    })
}

/** The anchors [user] follows, kept on the user as "follows". */
fun follows(user: JsonObject): List<Long> = user.getAsJsonArray("follows")?.map { it.asLong }.orEmpty()

/** Anchor [anchorId]'s fans: those of the data file's room, changed by the follows since. */
fun fans(store: Store, anchorId: Long): Int = store.liveRoom.fans.getOrPut(anchorId) {
    store.data["liveroom"]?.getAsJsonArray("rooms")?.map { it.asJsonObject }
        ?.firstOrNull { it.get("anchorid").asLong == anchorId }?.get("fans")?.asInt ?: 0
}

/** Follows ([follow]) or unfollows anchor [anchorId] for [user]; gives the anchor's fans count after it. */
fun setFollow(store: Store, user: JsonObject, anchorId: Long, follow: Boolean): Int {
    val list = user.getAsJsonArray("follows") ?: JsonArray().also { user.add("follows", it) }
    val had = list.firstOrNull { it.asLong == anchorId }
    if (follow && had == null) {
        list.add(anchorId)
        store.liveRoom.fans[anchorId] = fans(store, anchorId) + 1
    }
    if (!follow && had != null) {
        list.remove(had)
        store.liveRoom.fans[anchorId] = fans(store, anchorId) - 1
    }
    return fans(store, anchorId)
}

/** What the live-room calls change: fans, paid rooms, backpacks, history, reports. */
class LiveRoomState {
    val fans = HashMap<Long, Int>()
    /** "userId:anchorId" of each paid entry. */
    val paid = HashSet<String>()
    val backpacks = HashMap<String, JsonArray>()
    val watched = HashMap<String, MutableList<Long>>()
    /** (user id, name reported, reason). */
    val reports = mutableListOf<Triple<String, String, String>>()
    var loginDialogShown = 0
    /** The anchor of each stream request served. */
    val streamed = mutableListOf<Long>()
}
