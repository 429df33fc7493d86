package apiserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject

/**
 * The home tab from data/home.json: live categories, the live rooms of a category (0: all of them)
 * hottest first, the recommended anchors, search by anchor or title, and following an anchor (a
 * toggle kept on the user as "follows").
 */
fun registerHomeRoutes(server: ApiServer) {
    val store = server.store
    val seed = store.data["home"] ?: JsonObject()
    fun lives() = seed.getAsJsonArray("lives")?.map { it.asJsonObject } ?: emptyList()

    /** Follows are the live rooms' (LiveRoomRoutes: follows, setFollow, fans), one store for both. */
    fun followed(user: JsonObject?, anchorId: Long) = user != null && anchorId in follows(user)

    /** The rooms as the app reads them, hottest first, with isattent for the caller. */
    fun view(rooms: List<JsonObject>, req: Request): List<JsonObject> {
        val user = store.tokens[req.token]?.let { store.userById(it) }
        return rooms.sortedByDescending { it.get("hot").asLong }.map { room ->
            room.deepCopy().apply {
                val id = get("anchorid").asLong
                addProperty("isattent", if (followed(user, id)) 1 else 0)
                addTicket(store, user?.str("id").orEmpty(), id, this)
            }
        }
    }

    server.route("live/category") { seed.getAsJsonArray("categories") ?: JsonArray() }

    server.route("live/list") { req ->
        val category = req.int("category")
        view(lives().filter { category == 0 || it.get("category").asInt == category }, req)
    }

    server.route("live/recommend_anchors") { req -> view(lives().filter { it.get("recommend").asInt == 1 }, req) }

    server.route("live/search") { req ->
        val key = req.param("keyword").trim()
        if (key.isEmpty()) throw ApiError(1, "搜索内容不能为空")
        view(lives().filter { it.str("anchor_name").contains(key) || it.str("title").contains(key) }, req)
    }

    /**
     * Follow or unfollow (type 1: now followed, 0: no longer followed) with the anchor's fans count
     * after it; the live room follows through it too.
     */
    server.route("anchor/focus") { req ->
        val user = store.userOf(req)
        val id = req.long("anchorid")
        val follow = !followed(user, id)
        mapOf("type" to (if (follow) 1 else 0), "fans_count" to setFollow(store, user, id, follow))
    }
}
