package apiserver

/**
 * The expert leaderboards from data/experts.json, each ranked by its measure: type 0 fans,
 * 1 win rate, 2 return, 3 streak (highest first).
 */
fun registerExpertRoutes(server: ApiServer) {
    val experts = server.store.data["experts"]?.getAsJsonArray("experts")?.map { it.asJsonObject } ?: emptyList()
    val measures = listOf("fans", "win_rate", "return_rate", "streak")

    server.route("expert/leader") { req ->
        val measure = measures.getOrNull(req.int("type")) ?: throw ApiError(1, "参数错误")
        experts.sortedByDescending { it.get(measure).asDouble }
    }
}
