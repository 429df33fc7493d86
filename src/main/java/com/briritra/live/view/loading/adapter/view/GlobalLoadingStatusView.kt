/*
 * A centred vertical column of spinner, image and text. `setStatus` is the single switch that sets
 * which of them show and what they say. Empty-state resources and the retry task are stored and
 * used only once the matching state is reached. The view is clickable, so taps on it never reach
 * the content beneath.
 */
package com.briritra.live.view.loading.adapter.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lmjsty.jisutiyu.R

/** A centred picture and text telling that content is loading, failed (tap to retry) or empty. */
class GlobalLoadingStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    private val progress = ProgressBar(context)
    private val image = ImageView(context)
    private val text = TextView(context)
    /**
     * Defaults, replaced by `setEmptyRes`.
     */
    private var emptyImg = R.mipmap.ic_empty_data
    private var emptyText = R.string.empty_data
    private var retryTask: (() -> Unit)? = null
    private var status = STATUS_LOADING

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        // Stops touches from passing through to the content under the overlay.
        isClickable = true
        addView(progress)
        addView(image)
        addView(text)
        text.gravity = Gravity.CENTER
        text.setTextColor(context.resources.getColor(R.color.color_999999))
        // A tap retries only in the failed state, and does nothing if no task was set.
        setOnClickListener { if (status == STATUS_LOAD_FAILED) retryTask?.invoke() }
        // Starts in the loading state.
        setStatus(STATUS_LOADING)
    }

    fun setEmptyRes(@DrawableRes img: Int, @StringRes msg: Int) {
        emptyImg = img
        emptyText = msg
        // Redraws at once only while the empty state is showing; otherwise the new resources apply
        // when that state is next set.
        if (status == STATUS_EMPTY_DATA) setStatus(status)
    }

    fun setRetryTask(task: () -> Unit) {
        retryTask = task
    }

    /** 1 loading, 2 loaded (hidden), 3 failed, 4 empty. */
    fun setStatus(status: Int) {
        this.status = status
        // The loaded state hides the whole view, leaving its children's settings as they were.
        visibility = if (status == STATUS_LOAD_SUCCESS) GONE else VISIBLE
        progress.visibility = if (status == STATUS_LOADING) VISIBLE else GONE
        image.visibility = if (status == STATUS_LOADING) GONE else VISIBLE
        // A value matching no branch, such as 5, leaves the view visible with its previous image
        // and text. The loaded state also keeps the old text.
        when (status) {
            STATUS_LOADING -> text.setText(R.string.loading_status_loading)
            STATUS_LOAD_FAILED -> {
                image.setImageResource(R.mipmap.ic_empty_nonetwork)
                text.setText(R.string.loading_status_failed)
            }
            STATUS_EMPTY_DATA -> {
                image.setImageResource(emptyImg)
                text.setText(emptyText)
            }
        }
    }

    companion object {
        const val STATUS_LOADING = 1
        const val STATUS_LOAD_SUCCESS = 2
        const val STATUS_LOAD_FAILED = 3
        const val STATUS_EMPTY_DATA = 4
    }
}
