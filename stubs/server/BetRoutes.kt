package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import java.util.WeakHashMap

/** The rooms' bets ("choices", as the app's BetChoiceBean) and the bets placed on them. */
class BetBook {
    val choices = ArrayList<JsonObject>()
    /** user_id, g_id, choice (1 A, 2 B), amount, and the user's history row. */
    val bets = ArrayList<JsonObject>()
}

private val books = WeakHashMap<ApiServer, BetBook>()
val ApiServer.bets: BetBook get() = synchronized(books) { books.getOrPut(this) { BetBook() } }

/** A room's bets still open or sealed, as the room's loginRep carries them. */
fun ApiServer.roomBets(group: String) =
    JsonArray().apply { bets.choices.filter { it.str("group") == group && it["status"].asInt in 1..2 }.forEach { add(it) } }

/** Sends [payload] from the room bot to the room's members, or to [user] alone (naming the room). */
private fun ApiServer.botSay(group: String, payload: JsonObject, user: String? = null) {
    val msg = JsonObject().apply {
        addProperty("msg_id", UUID.randomUUID().toString())
        addProperty("seq", ++im.seq)
        addProperty("sender", IM_BOT)
        addProperty("time", System.currentTimeMillis() / 1000)
        if (user == null) addProperty("group", group) else payload.addProperty("groupId", group)
        addProperty("data", payload.toString())
    }
    (if (user == null) im.group(group).members.toList() else listOf(user)).forEach { im.deliver(it, msg) }
}

/** Tells the room that [choice] changed (a "quiz" message). */
private fun ApiServer.announce(choice: JsonObject) = botSay(choice.str("group"), JsonObject().apply {
    addProperty("type", "quiz")
    add("betChoiceList", JsonArray().apply { add(choice) })
})

/**
 * Draws bet [gId] with side [result] winning (the room's operator does this): winners get their
 * stake times the odds back, every bettor gets a "quizPrompt" with the outcome, the room the drawn bet.
 */
fun ApiServer.settleBet(gId: Long, result: Int) = synchronized(store) {
    val choice = bets.choices.first { it["g_id"].asLong == gId }
    choice.addProperty("status", 4)
    choice.addProperty("result", result)
    val odds = choice.getAsJsonArray("odds_list")[result - 1].asLong
    bets.bets.filter { it["g_id"].asLong == gId }.groupBy { it.str("user_id") }.forEach { (userId, placed) ->
        val won = placed.filter { it["choice"].asInt == result }.sumOf { it["amount"].asLong } * odds / 100
        val user = store.userById(userId)!!
        user.addProperty("gold", user["gold"].asLong + won)
        placed.forEach { it.getAsJsonObject("row").addProperty("result", if (won > 0) 1 else 2) }
        botSay(choice.str("group"), JsonObject().apply {
            addProperty("type", "quizPrompt")
            add("betPromptBean", JsonObject().apply {
                addProperty("g_id", gId)
                addProperty("title", choice.str("title"))
                addProperty("result", result)
                addProperty("win_amount", won)
            })
        }, userId)
        log("bet $gId drawn: $userId wins $won")
    }
    announce(choice)
}

/** The rooms' bets: placing a bet against the user's gold, and the user's bets in a room. */
fun registerBetRoutes(server: ApiServer) {
    val store = server.store
    val book = server.bets
    val now = System.currentTimeMillis() / 1000
    store.data["bets"]?.getAsJsonArray("choices")?.forEach { seed ->
        book.choices.add(seed.asJsonObject.deepCopy().apply {
            addProperty("end_time", now + get("open_minutes").asLong * 60)
            remove("open_minutes")
            addProperty("pot", getAsJsonArray("amount_list").sumOf { it.asLong })
            addProperty("total_people", getAsJsonArray("people_num_list").sumOf { it.asLong })
        })
    }

    /** Bet "g_id" on side "choice" (1 A, 2 B) with "amount" (hundredths of a coin), one side per user. */
    server.route("bet/place") { req ->
        val user = store.userOf(req)
        val userId = user.str("id")
        val choice = book.choices.firstOrNull { it["g_id"].asLong == req.long("g_id") } ?: throw ApiError(1, "竞猜不存在")
        val side = req.int("choice")
        val amount = req.long("amount")
        if (choice["status"].asInt != 1 || choice["end_time"].asLong <= System.currentTimeMillis() / 1000)
            throw ApiError(1, "竞猜已封盘")
        if (side !in 1..2) throw ApiError(1, "请选择竞猜选项")
        if (amount < choice["min_bet"].asLong) throw ApiError(1, "最低投注${choice["min_bet"].asLong / 100}金币")
        val mine = book.bets.filter { it.str("user_id") == userId && it["g_id"] == choice["g_id"] }
        if (mine.any { it["choice"].asInt != side }) throw ApiError(1, "您已选择了另一个选项")
        val gold = user["gold"].asLong
        if (gold < amount) throw ApiError(10016, "金币不足，请充值")
        user.addProperty("gold", gold - amount)
        fun add(list: String, i: Int, n: Long) = choice.getAsJsonArray(list).let { it.set(i, com.google.gson.JsonPrimitive(it[i].asLong + n)) }
        add("amount_list", side - 1, amount)
        choice.addProperty("pot", choice["pot"].asLong + amount)
        if (mine.isEmpty()) {
            add("people_num_list", side - 1, 1)
            choice.addProperty("total_people", choice["total_people"].asLong + 1)
        }
        val row = JsonObject().apply {
            addProperty("user_id", userId)
            addProperty("title", choice.str("title"))
            addProperty("choice", choice.str(if (side == 1) "contentA" else "contentB"))
            addProperty("amount", amount)
            addProperty("odds", choice.getAsJsonArray("odds_list")[side - 1].asLong)
            addProperty("result", 0)
            addProperty("time", SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date()))
        }
        // The user's bet history (the "me" pages' list), when the server keeps one.
        store.data["me"]?.getAsJsonArray("bets")?.add(row)
        book.bets.add(JsonObject().apply {
            addProperty("user_id", userId)
            add("g_id", choice["g_id"])
            addProperty("choice", side)
            addProperty("amount", amount)
            add("row", row)
        })
        server.log("bet ${choice["g_id"]}: $userId -$amount on $side")
        server.announce(choice)
        mapOf("choice" to choice, "gold" to gold - amount)
    }

    /** The caller's bets in room "live_id": per bet, the side chosen and how many times. */
    server.route("bet/mine") { req ->
        val userId = store.userOf(req).str("id")
        val ids = book.choices.filter { it["live_id"].asLong == req.long("live_id") }.map { it["g_id"].asLong }
        book.bets.filter { it.str("user_id") == userId && it["g_id"].asLong in ids }.groupBy { it["g_id"].asLong }
            .map { (gId, placed) -> mapOf("g_id" to gId, "choice" to placed[0]["choice"].asInt, "times" to placed.size) }
    }
}
