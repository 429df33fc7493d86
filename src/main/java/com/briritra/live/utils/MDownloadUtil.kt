package com.briritra.live.utils

import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.briritra.live.LiveApp
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/** Downloads a file over HTTP into the app's download folder. */
object MDownloadUtil {
    private val client by lazy { OkHttpClient() }
    private val main = Handler(Looper.getMainLooper())

    /** The folder downloads go to (shared with the installer through the app's FileProvider). */
    fun downloadDir(): File = LiveApp.context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
        ?: File(LiveApp.context.filesDir, "download")

    /** Downloads [url] to [fileName] (null: the URL's last path segment), telling [listener] on the main thread. */
    fun start(url: String, fileName: String?, listener: DownloadListener) {
        val request = try {
            Request.Builder().url(url).build()
        } catch (e: IllegalArgumentException) {
            main.post { listener.onDownloadFailed(e) }
            return
        }
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                main.post { listener.onDownloadFailed(e) }
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    val file = save(response, File(downloadDir(), fileName ?: url.substringAfterLast('/')), listener)
                    main.post { listener.onDownloadSuccess(file) }
                } catch (e: IOException) {
                    main.post { listener.onDownloadFailed(e) }
                }
            }
        })
    }

    private fun save(response: Response, file: File, listener: DownloadListener): File = response.use {
        if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
        val body = it.body ?: throw IOException("empty body")
        val total = body.contentLength()
        file.parentFile?.mkdirs()
        var done = 0L
        var reported = -1
        body.byteStream().use { input ->
            file.outputStream().use { out ->
                val buffer = ByteArray(8192)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    out.write(buffer, 0, n)
                    done += n
                    val percent = if (total > 0) (done * 100 / total).toInt() else 0
                    if (percent != reported) {
                        reported = percent
                        main.post { listener.onDownloading(percent) }
                    }
                }
            }
        }
        file
    }
}
