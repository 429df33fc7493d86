package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import kotlin.random.Random

/**
 * The dice game from data/game.json: a loop of stages, each with its reward (gold, or more
 * chances). Each user has its daily chances and its stage, which goes back to the start every
 * Monday; a roll draws a face 1..6, moves the user that many stages, grants that stage's reward
 * and spends a chance.
 */
fun registerGameRoutes(server: ApiServer) {
    val store = server.store
    val seed = store.data["game"] ?: JsonObject()
    val stages = seed.getAsJsonArray("stages")?.map { it.asJsonObject } ?: emptyList()
    val daily = seed.get("daily_chances")?.asInt ?: 0

    class Player(var day: LocalDate, var chances: Int, var week: LocalDate, var stage: Int = 1) {
        val history = JsonArray()
    }

    val players = HashMap<String, Player>()
    fun weekOf(day: LocalDate) = day.with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY))

    /** The caller's game as of today: a new day brings the daily chances back, a new week the start. */
    fun player(req: Request): Player {
        val today = LocalDate.now()
        val p = players.getOrPut(store.userOf(req).str("id")) { Player(today, daily, weekOf(today)) }
        if (p.day != today) p.apply { day = today; chances = daily }
        if (p.week != weekOf(today)) p.apply { week = weekOf(today); stage = 1 }
        return p
    }

    fun board(chance: Int, stage: Int) = JsonObject().apply {
        add("stages", JsonArray().apply {
            stages.forEach { s -> add(JsonObject().apply { add("stage", s.get("stage")); add("thumb", s.get("thumb")) }) }
        })
        addProperty("chance", chance)
        addProperty("current_stage", stage)
        addProperty("countdown", 8 - LocalDate.now().dayOfWeek.value)
    }

    server.route("game/stages") { board(0, 0) }

    server.route("game/sign_in") { req -> player(req).let { board(it.chances, it.stage) } }

    server.route("game/roll") { req ->
        val user = store.userOf(req)
        val p = player(req)
        if (p.chances <= 0) throw ApiError(1, "今日次数已用完")
        val step = Random.nextInt(1, 7)
        p.chances--
        p.stage = (p.stage - 1 + step) % stages.size + 1
        val stage = stages[p.stage - 1]
        val gold = stage.get("gold").asLong * 100 // the stage's coins; the user's gold is kept in hundredths
        val more = stage.get("more_chance").asInt
        user.addProperty("gold", (user.get("gold")?.asLong ?: 0) + gold)
        p.chances += more
        val reward = stage.str("reward")
        p.history.add(JsonObject().apply {
            addProperty("stage", p.stage)
            addProperty("step", step)
            addProperty("reward", reward)
            addProperty("time", LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM-dd HH:mm")))
        })
        server.log("dice ${user.str("id")}: $step → stage ${p.stage} ($reward)")
        JsonObject().apply {
            addProperty("step", step)
            addProperty("current_stage", p.stage)
            addProperty("reward", reward)
            addProperty("more_chance", more)
        }
    }

    /** The caller's rolls, latest first. */
    server.route("game/history") { req ->
        JsonObject().apply { add("signin_history", JsonArray().apply { player(req).history.reversed().forEach { add(it) } }) }
    }

    /** For testing builds: the day's chances again. */
    server.route("game/test") { req ->
        player(req).chances = daily
        "success"
    }
}
