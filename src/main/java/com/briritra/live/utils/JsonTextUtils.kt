package com.briritra.live.utils

object JsonTextUtils {
    /** Makes a list of JSON objects sent back to back (`{…}{…}` or `{…},{…}`) into a JSON array. */
    fun repair(text: String): String {
        var t = text.trim().replace(Regex("\\}\\s*,?\\s*\\{"), "},{")
        if (!t.startsWith("[")) t = "[$t"
        if (!t.endsWith("]")) t = "$t]"
        return t
    }
}
