package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.WeakHashMap

private val taskCounters = WeakHashMap<ApiServer, (String, String) -> Unit>()

/** Counts one more of today's tasks of kind [action] ("chat", "watch") done by user [userId]. */
fun ApiServer.taskDone(userId: String, action: String) = synchronized(taskCounters) { taskCounters[this] }?.invoke(userId, action)

/**
 * The "me" pages: levels from points, daily check-in, tasks and their rewards, the new-user VIP
 * gift, nobles, the mall, live state and anchor applications, and the users' lists (bets, rewards
 * received, watch history, notices, activities).
 */
fun registerMeRoutes(server: ApiServer) {
    val store = server.store
    val me = store.data["me"] ?: JsonObject()
    val levels = me.getAsJsonArray("levels").map { it.asLong }
    val checkinGold = me.getAsJsonArray("checkin").map { it.asLong }
    val tasks = me.getAsJsonArray("tasks").map { it.asJsonObject }
    val nobles = me.getAsJsonArray("nobles").map { it.asJsonObject }
    val notices = me.getAsJsonArray("notices")
    /** User id → the rewards received, newest first. */
    val received = HashMap<String, MutableList<JsonObject>>()
    /** "user id:date:task id" → how often the task was done that day. */
    val taskStages = HashMap<String, Int>()
    val orders = me.getAsJsonArray("mall_orders").deepCopy()

    fun JsonObject.num(name: String): Long = get(name)?.takeIf { !it.isJsonNull }?.asLong ?: 0L
    fun now() = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"))
    fun money(cents: Long) = if (cents % 100 == 0L) "${cents / 100}" else "%.2f".format(cents / 100.0)
    fun ofUser(list: String, id: String) = me.getAsJsonArray(list).map { it.asJsonObject }.filter { it.str("user_id") == id }

    /** Level, the points the next level needs (0 at the top) and the points made in this level. */
    fun levelUp(user: JsonObject) {
        val point = user.num("point")
        val level = levels.indexOfLast { it <= point }
        user.addProperty("level", level)
        user.addProperty("upgrade_point", levels.getOrElse(level + 1) { 0L })
        user.addProperty("process", point - levels[level])
    }

    /** Credits [user] with points, gold and diamonds, and lists the reward as received. */
    fun reward(user: JsonObject, title: String, exp: Long, gold: Long, diamond: Long) {
        user.addProperty("point", user.num("point") + exp)
        user.addProperty("gold", user.num("gold") + gold)
        user.addProperty("diamond", user.num("diamond") + diamond)
        levelUp(user)
        val text = listOfNotNull(
            "经验x$exp".takeIf { exp > 0 }, "金币x${money(gold)}".takeIf { gold > 0 },
            "可乐x${money(diamond)}".takeIf { diamond > 0 }
        ).joinToString(" ")
        received.getOrPut(user.str("id")) { mutableListOf() }.add(0, JsonObject().apply {
            addProperty("title", title)
            addProperty("reward", text)
            addProperty("time", now())
        })
    }

    fun stageKey(user: JsonObject, task: JsonObject) = "${user.str("id")}:${LocalDate.now()}:${task.num("id")}"

    /** One more of today's tasks of kind [action]; a task done [frequency] times pays its reward. */
    fun advance(user: JsonObject, action: String) = tasks.filter { it.str("action") == action }.forEach { task ->
        val key = stageKey(user, task)
        val stage = (taskStages[key] ?: 0) + 1
        if (stage > task.num("frequency")) return@forEach
        taskStages[key] = stage
        if (stage.toLong() == task.num("frequency")) {
            reward(user, "任务：" + task.str("name"), task.num("exp"), task.num("gold"), task.num("diamond"))
        }
    }

    synchronized(taskCounters) {
        taskCounters[server] = { id, action -> store.userById(id)?.let { synchronized(store) { advance(it, action) } } }
    }

    store.users.forEach {
        val user = it.asJsonObject
        // Seed users keep their level; the points made within it are filled in.
        val start = levels[user.num("level").toInt().coerceIn(levels.indices)]
        if (!user.has("process")) user.addProperty("process", (user.num("point") - start).coerceAtLeast(0))
        if (!user.has("has_notice")) user.addProperty("has_notice", notices.size() > 0)
    }

    /** Days checked in a row, for a streak that reached today or yesterday; else 0. */
    fun streak(user: JsonObject): Int {
        val last = user.str("checkin_date")
        return if (last == LocalDate.now().toString() || last == LocalDate.now().minusDays(1).toString()) {
            user.num("checkin_days").toInt()
        } else 0
    }

    server.route("checkin/info") { req ->
        val user = store.userOf(req)
        val days = streak(user)
        val cycle = if (days == 0) 0 else (days - 1) % 7 + 1
        val today = user.str("checkin_date") == LocalDate.now().toString()
        // A full week done yesterday starts a new week today.
        val shown = if (!today && cycle == 7) 0 else cycle
        JsonObject().apply {
            addProperty("today_checked", if (today) 1 else 0)
            addProperty("days", days)
            add("checkinDetails", JsonArray().apply {
                checkinGold.forEachIndexed { i, gold ->
                    add(JsonObject().apply {
                        addProperty("day", i + 1)
                        addProperty("gold", gold)
                        addProperty("is_checked", if (i < shown) 1 else 0)
                    })
                }
            })
        }
    }

    server.route("checkin/do") { req ->
        val user = store.userOf(req)
        if (user.str("checkin_date") == LocalDate.now().toString()) throw ApiError(1, "今日已签到")
        val days = streak(user) + 1
        val gold = checkinGold[(days - 1) % 7]
        user.addProperty("checkin_date", LocalDate.now().toString())
        user.addProperty("checkin_days", days)
        reward(user, "每日签到", 0, gold, 0)
        advance(user, "checkin")
        JsonObject().apply {
            addProperty("day", (days - 1) % 7 + 1)
            addProperty("gold", gold)
            addProperty("is_checked", 1)
        }
    }

    server.route("task/list") { req ->
        val user = store.userOf(req)
        tasks.map { task ->
            task.deepCopy().apply { addProperty("stage", taskStages[stageKey(user, task)] ?: 0) }
        }
    }

    server.route("user/receive_vip") { req ->
        val user = store.userOf(req)
        if (user.num("receive_vip") == 1L) throw ApiError(1, "礼包已领取")
        val gift = me.getAsJsonObject("vip_gift")
        val noble = nobles.first { it.num("id") == gift.num("rank_id") }
        user.addProperty("receive_vip", 1)
        if (user.num("vip_left_day") == 0L) {
            user.addProperty("rank_id", noble.num("id"))
            user.addProperty("noble_id", noble.num("id"))
            user.addProperty("noble_name", noble.str("name"))
            user.addProperty("vip_left_day", gift.num("days"))
        }
        received.getOrPut(user.str("id")) { mutableListOf() }.add(0, JsonObject().apply {
            addProperty("title", "新人贵族礼包")
            addProperty("reward", noble.str("name") + gift.num("days") + "天")
            addProperty("time", now())
        })
        JsonObject().apply {
            addProperty("name", noble.str("name"))
            addProperty("days", gift.num("days"))
        }
    }

    server.route("noble/list") { nobles }

    server.route("noble/buy") { req ->
        val user = store.userOf(req)
        val noble = nobles.firstOrNull { it.num("id") == req.long("id") } ?: throw ApiError(1, "参数错误")
        if (user.num("diamond") < noble.num("price")) throw ApiError(1, "可乐不足，请先充值")
        user.addProperty("diamond", user.num("diamond") - noble.num("price"))
        val keep = user.num("rank_id") == noble.num("id")
        user.addProperty("vip_left_day", (if (keep) user.num("vip_left_day") else 0L) + noble.num("days"))
        user.addProperty("rank_id", noble.num("id"))
        user.addProperty("noble_id", noble.num("id"))
        user.addProperty("noble_name", noble.str("name"))
        "success"
    }

    server.route("mall/goods") { req ->
        me.getAsJsonObject("mall").deepCopy().apply {
            getAsJsonArray("banners").forEach {
                val banner = it.asJsonObject
                banner.addProperty("url", "http://${req.host}/" + banner.str("url"))
            }
        }
    }

    server.route("mall/buy") { req ->
        val user = store.userOf(req)
        val goods = me.getAsJsonObject("mall").getAsJsonArray("goods").map { it.asJsonObject }
            .firstOrNull { it.num("id") == req.long("id") } ?: throw ApiError(1, "参数错误")
        if (user.num("gold") < goods.num("price")) throw ApiError(1, "金币不足")
        user.addProperty("gold", user.num("gold") - goods.num("price"))
        orders.add(JsonObject().apply {
            addProperty("user_id", user.str("id"))
            addProperty("name", goods.str("name"))
            addProperty("price", goods.num("price"))
            addProperty("time", now())
        })
        "success"
    }

    server.route("mall/orders") { req ->
        val id = store.userOf(req).str("id")
        orders.map { it.asJsonObject }.filter { it.str("user_id") == id }.reversed()
    }

    server.route("anchor/live_state") { req ->
        val user = store.userOf(req)
        JsonObject().apply {
            addProperty("is_anchor", user.num("type") == 1L)
            addProperty("apply_status", user.num("anchor_apply"))
            addProperty("live_status", user.num("live_status"))
        }
    }

    server.route("anchor/apply") { req ->
        val user = store.userOf(req)
        if (req.param("real_name").isBlank() || !Regex("1\\d{10}").matches(req.param("phone"))) {
            throw ApiError(1, "请填写真实姓名和手机号")
        }
        if (user.num("type") == 1L || user.num("anchor_apply") == 1L) throw ApiError(1, "已提交申请，请等待审核")
        user.addProperty("anchor_apply", 1)
        server.log("anchor application from ${user.str("id")}: ${req.param("real_name")} ${req.param("phone")}")
        "success"
    }

    /** The user's recharge orders (WalletRoutes keeps them), paid or not, newest first. */
    server.route("wallet/recharge_records") { req ->
        val id = store.userOf(req).str("id")
        store.orders.values.filter { it.str("uid") == id }.reversed()
    }

    /** The anchors the user follows (HomeRoutes keeps them on the user), with their rooms, live ones first. */
    server.route("user/follows") { req ->
        val follows = store.userOf(req).getAsJsonArray("follows")?.map { it.asLong }.orEmpty()
        store.data["home"]?.getAsJsonArray("lives")?.map { it.asJsonObject }.orEmpty()
            .filter { it.num("anchorid") in follows }.sortedBy { it.num("reply_video") }
    }

    server.route("bet/history") { req -> ofUser("bets", store.userOf(req).str("id")) }

    server.route("user/receive_records") { req -> received[store.userOf(req).str("id")].orEmpty() }

    /** The rooms the user entered (LiveRoomRoutes records them), newest first, then the seeded history. */
    server.route("user/watch_history") { req ->
        val id = store.userOf(req).str("id")
        val rooms = store.data["liveroom"]?.getAsJsonArray("rooms")?.map { it.asJsonObject }.orEmpty()
        store.liveRoom.watched[id].orEmpty().asReversed().distinct()
            .mapNotNull { live -> rooms.firstOrNull { it.num("liveid") == live } }
            .map { room -> JsonObject().apply {
                addProperty("anchor", room.str("anchor_name"))
                addProperty("title", room.str("title"))
            } } + ofUser("watch_history", id)
    }

    server.route("notice/list") { req ->
        store.userOf(req).addProperty("has_notice", false)
        notices
    }

    server.route("activity/list") { req ->
        me.getAsJsonArray("activities").map { a ->
            a.asJsonObject.deepCopy().apply { addProperty("url", "http://${req.host}/" + str("url")) }
        }
    }
}
