package com.briritra.live.utils

object JsonTextUtils {
    /** Makes a list of JSON objects sent back to back (`{…}{…}` or `{…},{…}`) into a JSON array. */
    fun repair(text: String): String {
        var json = text.trim().replace(Regex("\\}\\s*,?\\s*\\{"), "},{")
        if (!json.startsWith("[")) json = "[$json"
        if (!json.endsWith("]")) json = "$json]"
        return json
    }
}
