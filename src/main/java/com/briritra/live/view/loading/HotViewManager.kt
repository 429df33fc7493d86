package com.briritra.live.view.loading

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.briritra.live.view.loading.adapter.LoadingAdapter
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView

/**
 * Lays a loading / empty view made by its [LoadingAdapter] over a part of a screen until that part's
 * content is ready.
 */
class HotViewManager private constructor(private val adapter: LoadingAdapter) {

    /** Puts [view] into a frame in its place; the returned holder shows its states over it. */
    fun wrap(view: View): HotView {
        val parent = view.parent as ViewGroup
        val index = parent.indexOfChild(view)
        val params = view.layoutParams
        parent.removeView(view)
        val frame = FrameLayout(view.context)
        frame.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        parent.addView(frame, index, params)
        return HotView(frame, adapter)
    }

    fun attachTo(view: View): HotView = wrap(view)

    /** Makes a holder that lays its states over [parent]'s children; nothing shows until one is asked for. */
    fun attach(parent: ViewGroup): HotView = HotView(parent, adapter)

    class HotView internal constructor(private val container: ViewGroup, private val adapter: LoadingAdapter) {
        private var statusView: GlobalLoadingStatusView? = null

        private fun status(status: Int) {
            val view = statusView ?: adapter.createView(container.context).also { statusView = it }
            if (view.parent == null) {
                container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            }
            view.setStatus(status)
        }

        fun showLoading() = status(GlobalLoadingStatusView.STATUS_LOADING)

        fun showEmpty() = status(GlobalLoadingStatusView.STATUS_EMPTY_DATA)

        /** Hides the overlay, the content beneath shows. */
        fun showContent() = hide()

        fun showLoadSuccess() = hide()

        fun show() = showLoading()

        fun hide() {
            statusView?.visibility = View.GONE
        }

        /** Takes the overlay out of the screen; a later show puts it back. */
        fun dismiss() {
            statusView?.let { container.removeView(it) }
        }
    }

    companion object {
        private val shared by lazy { HotViewManager(LoadingAdapter()) }

        @JvmStatic
        fun getDefault(): HotViewManager = shared

        @JvmStatic
        fun getInstance(): HotViewManager = shared

        @JvmStatic
        fun create(adapter: LoadingAdapter): HotViewManager = HotViewManager(adapter)
    }
}
