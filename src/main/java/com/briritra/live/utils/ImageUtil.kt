package com.briritra.live.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import com.briritra.live.LiveApp
import com.lmjsty.jisutiyu.R
import java.net.URL

object ImageUtil {
    /** Fetches the image at [url]; null when it can't be had. Blocking: call off the main thread. */
    @JvmStatic
    fun webData2bitmap(url: String?): Bitmap? = try {
        URL(url).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }

    /** Saves the image at [url] to the device's pictures and tells the user how it went. Blocking. */
    @JvmStatic
    fun saveImage2Album(url: String?): Boolean {
        val bm = webData2bitmap(url)
        val saved = bm != null && try {
            MediaStore.Images.Media.insertImage(LiveApp.context.contentResolver, bm, url?.substringAfterLast('/'), null) != null
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
        ToastUtils.show(LiveApp.context.getString(if (saved) R.string.image_saved else R.string.image_save_failed))
        return saved
    }
}
