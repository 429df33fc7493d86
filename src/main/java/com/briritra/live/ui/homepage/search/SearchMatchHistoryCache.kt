package com.briritra.live.ui.homepage.search

import com.briritra.live.utils.KvUtils
import com.google.gson.Gson

/** The match search keys, oldest first, kept across starts. */
object SearchMatchHistoryCache {
    private const val KEY = "search_match_history"

    fun get(): MutableSet<String> =
        LinkedHashSet(Gson().fromJson(KvUtils.decodeString(KEY).ifEmpty { "[]" }, Array<String>::class.java).toList())

    fun put(set: Set<String>) = KvUtils.put(KEY, Gson().toJson(set))

    fun clear() = KvUtils.removeKey(KEY)
}
