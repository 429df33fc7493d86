package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId

/**
 * Matches (football sport_id 1, basketball 2; 999 stands for every sport) from data/schedule.json,
 * dated by their day offset from today: lists by category and day, previews of the matches anchors
 * stream, one match, per-user favourites with their counts, and search by team or competition name.
 */
fun registerScheduleRoutes(server: ApiServer) {
    val store = server.store
    val seed = store.data["schedule"] ?: JsonObject()
    val matches = seed.getAsJsonArray("matches")?.map { it.asJsonObject } ?: emptyList()
    val anchors = seed.getAsJsonArray("anchors")?.associateBy { it.asJsonObject.get("id").asLong } ?: emptyMap()
    /** User id → the ids of the matches it keeps among its favourites. */
    val favorites = HashMap<String, MutableSet<Long>>()

    fun userId(req: Request): String? = store.tokens[req.token]
    fun id(m: JsonObject) = m.get("match_id").asLong
    fun code(m: JsonObject) = m.get("match_status_code")?.asInt ?: 0
    fun ofSport(m: JsonObject, sport: Int) = sport == 999 || m.get("sport_id").asInt == sport
    fun favoriteCount(m: JsonObject) =
        (m.get("favorite_quantity")?.asInt ?: 0) + favorites.values.count { id(m) in it }

    /** The match as the app reads it, for the caller [user] (null for a visitor). */
    fun view(m: JsonObject, user: String?): JsonObject = JsonObject().apply {
        listOf("match_id", "sport_id", "comp_title", "comp_title_en", "home", "away", "home_score", "away_score",
            "time_played", "match_status_code", "basket_home_scores", "basket_away_scores")
            .forEach { k -> m.get(k)?.let { add(k, it.deepCopy()) } }
        val day = LocalDate.now().plusDays(m.get("day").asLong)
        addProperty("match_time", day.atTime(LocalTime.parse(m.str("time"))).atZone(ZoneId.systemDefault()).toEpochSecond())
        addProperty("match_status", listOf("未开赛", "进行中", "完场")[code(m)])
        addProperty("favorite", if (user != null && id(m) in favorites[user].orEmpty()) 1 else 0)
        addProperty("favorite_quantity", favoriteCount(m))
    }

    fun match(req: Request) = matches.firstOrNull { id(it) == req.long("match_id") } ?: throw ApiError(1, "比赛不存在")

    /** type 0 all of the day, 1 playing, 2 not started, 3 finished, 999 the caller's favourites (any day). */
    server.route("match/list") { req ->
        val type = req.int("type")
        val user = if (type == 999) store.userOf(req).str("id") else userId(req)
        matches.filter { m ->
            ofSport(m, req.int("sport_id")) && when (type) {
                999 -> id(m) in favorites[user].orEmpty()
                else -> m.get("day").asInt == req.int("date") && (type == 0 || code(m) == mapOf(1 to 1, 2 to 0, 3 to 2)[type])
            }
        }.sortedBy { it.get("day").asInt * 10000 + LocalTime.parse(it.str("time")).toSecondOfDay() }.map { view(it, user) }
    }

    /** The matches of day date-1 (date 1 is today) that anchors stream; status 1 while they play live. */
    server.route("match/preview") { req ->
        val user = userId(req)
        val list = matches.filter {
            ofSport(it, req.int("sport_id")) && it.get("day").asInt == req.int("date") - 1 && it.getAsJsonArray("anchors").size() > 0
        }.map { m ->
            view(m, user).apply {
                addProperty("status", if (code(m) == 1) 1 else 0)
                add("anchors", JsonArray().apply { m.getAsJsonArray("anchors").forEach { a -> anchors[a.asLong]?.let { add(it) } } })
            }
        }
        JsonObject().apply { add("live_preview", server.gson.toJsonTree(list)) }
    }

    server.route("match/detail") { req -> view(match(req), userId(req)) }

    /** status 1 keeps the match among the caller's favourites, 2 drops it. */
    server.route("match/favorite") { req ->
        val user = store.userOf(req).str("id")
        val m = match(req)
        val set = favorites.getOrPut(user) { mutableSetOf() }
        when (req.int("status")) {
            1 -> set.add(id(m))
            2 -> set.remove(id(m))
            else -> throw ApiError(1, "参数错误")
        }
        mapOf("favorite_quantity" to matches.count { id(it) in set && ofSport(it, m.get("sport_id").asInt) },
            "quantity" to favoriteCount(m))
    }

    server.route("match/favorite_count") { req ->
        val set = favorites[store.userOf(req).str("id")].orEmpty()
        matches.count { id(it) in set && ofSport(it, req.int("sport_id")) }
    }

    server.route("match/search") { req ->
        val key = req.param("keyword").trim()
        if (key.isEmpty()) throw ApiError(1, "搜索内容不能为空")
        val size = req.int("page_size").coerceAtLeast(1)
        val found = matches.filter { m ->
            ofSport(m, req.int("sport_id")) && listOf("home", "away", "comp_title", "comp_title_en").any { m.str(it).contains(key, true) }
        }.sortedBy { it.get("day").asInt }
        mapOf("matchList" to found.drop((req.int("page").coerceAtLeast(1) - 1) * size).take(size).map { view(it, userId(req)) })
    }
}
