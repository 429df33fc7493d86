package com.briritra.live.utils

import android.os.Handler
import android.os.Looper
import com.briritra.live.LiveApp
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import kotlin.concurrent.thread

/** Animation files (gift GIFs and SVGAs), downloaded once into the cache and kept under a key. */
object GifCacheUtil {
    fun interface Callback<T> {
        fun onResult(t: T?)
    }

    private val http by lazy { OkHttpClient() }
    private val main = Handler(Looper.getMainLooper())

    /** The file for [key], from the cache or downloaded from [url]; null (on the main thread) when that fails. */
    @JvmStatic
    fun loadFile(key: String, url: String, callback: Callback<File>?) {
        val file = File(File(LiveApp.context.cacheDir, "gift"), key)
        if (file.length() > 0) {
            main.post { callback?.onResult(file) }
            return
        }
        thread(isDaemon = true) {
            val result = try {
                http.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    check(response.isSuccessful) { "HTTP ${response.code}" }
                    file.parentFile?.mkdirs()
                    val part = File(file.path + ".part")
                    part.outputStream().use { response.body!!.byteStream().copyTo(it) }
                    part.renameTo(file)
                    file
                }
            } catch (e: Exception) {
                null
            }
            main.post { callback?.onResult(result) }
        }
    }
}
