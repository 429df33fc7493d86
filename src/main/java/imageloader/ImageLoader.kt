package imageloader

import com.bumptech.glide.request.RequestOptions

/** The app's common Glide options. */
object ImageLoader {
    /** Pictures cut to a circle, like the avatars they mostly are. */
    fun options(): RequestOptions = RequestOptions.circleCropTransform()
}
