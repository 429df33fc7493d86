package com.briritra.live.utils

import android.content.Context
import android.content.SharedPreferences
import com.briritra.live.LiveApp
import com.google.gson.Gson

/** The app's key-value store, kept in SharedPreferences. */
object KvUtils {
    private val gson = Gson()
    private val prefs: SharedPreferences
        get() = LiveApp.context.getSharedPreferences("kv", Context.MODE_PRIVATE)

    /** Stores a String, Int, Long, Float or Boolean under its own type; null removes the key. */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = prefs.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun decodeString(key: String): String = prefs.all[key]?.toString() ?: ""

    /** Numbers are read whatever numeric type they were stored with; anything else gives 0. */
    @JvmStatic
    fun decodeInt(key: String): Int = (prefs.all[key] as? Number)?.toInt() ?: 0

    @JvmStatic
    fun decodeLong(key: String): Long = (prefs.all[key] as? Number)?.toLong() ?: 0L

    @JvmStatic
    fun removeKey(key: String) = prefs.edit().remove(key).apply()

    /** Objects are stored as JSON under their class name. */
    @JvmStatic
    fun putObject(value: Any) = put(value.javaClass.name, gson.toJson(value))

    @JvmStatic
    fun <T> decodeObject(clazz: Class<T>): T? =
        prefs.getString(clazz.name, null)?.let { runCatching { gson.fromJson(it, clazz) }.getOrNull() }

    @JvmStatic
    fun containsObject(clazz: Class<*>): Boolean = prefs.contains(clazz.name)

    @JvmStatic
    fun removeObject(clazz: Class<*>) = removeKey(clazz.name)
}
