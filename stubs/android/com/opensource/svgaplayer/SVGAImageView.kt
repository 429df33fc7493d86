// Stand-in for SVGAPlayer (com.opensource.svgaplayer), an animation renderer that is not served:
// a movie is "decoded" from any non-empty stream at a fixed size and length, and the view plays it
// by reporting its end after that length. Nothing is drawn.
package com.opensource.svgaplayer

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import com.opensource.svgaplayer.utils.SVGARect
import java.io.IOException
import java.io.InputStream

interface SVGACallback {
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
}

class SVGAVideoEntity internal constructor(val videoSize: SVGARect, val frames: Int, val FPS: Int)

class SVGAParser(private var context: Context?) {
    /** The parser the app shares; [init] gives it the app's context. */
    companion object {
        private val shared by lazy { SVGAParser(null) }
        fun shareParser(): SVGAParser = shared
    }

    fun init(context: Context) {
        this.context = context.applicationContext
    }

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError(message: String, e: Exception)
    }

    @JvmOverloads
    fun decodeFromInputStream(input: InputStream, cacheKey: String, callback: ParseCompletion?, closeInputStream: Boolean = false) {
        try {
            val bytes = input.readBytes()
            if (closeInputStream) input.close()
            if (bytes.isEmpty()) throw IOException("empty movie: $cacheKey")
            callback?.onComplete(SVGAVideoEntity(SVGARect(0.0, 0.0, 750.0, 750.0), 48, 24))
        } catch (e: Exception) {
            callback?.onError(e.message ?: "decode failed", e)
        }
    }
}

class SVGAImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {
    var callback: SVGACallback? = null
    var videoItem: SVGAVideoEntity? = null
        private set
    var isAnimating = false
        private set
    private val finish = Runnable {
        isAnimating = false
        callback?.onFinished()
    }

    fun setVideoItem(item: SVGAVideoEntity?) {
        videoItem = item
    }

    fun startAnimation() {
        val item = videoItem ?: return
        removeCallbacks(finish)
        isAnimating = true
        postDelayed(finish, item.frames * 1000L / item.FPS)
    }

    fun stopAnimation(clear: Boolean) {
        removeCallbacks(finish)
        isAnimating = false
        if (clear) videoItem = null
    }
}
