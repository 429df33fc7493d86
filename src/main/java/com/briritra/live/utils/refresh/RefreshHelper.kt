package com.briritra.live.utils.refresh

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Pull-to-refresh around a content view: [of] wraps the view in a SmartRefreshLayout, which takes
 * the view's place in its parent if it has one; a parentless view is reached through [wrappedView].
 */
class RefreshHelper private constructor(content: View, enableLoadMore: Boolean) {
    private val layout = SmartRefreshLayout(content.context)

    /** The refresh layout holding the content view. */
    @get:JvmName("wrappedView")
    val wrappedView: View get() = layout

    val isRefreshing: Boolean get() = layout.isRefreshing

    init {
        val parent = content.parent as? ViewGroup
        val index = parent?.indexOfChild(content) ?: -1
        val params = content.layoutParams
        parent?.removeView(content)
        layout.setRefreshHeader(Header(content.context))
        layout.setRefreshContent(content)
        layout.setEnableLoadMore(enableLoadMore)
        if (parent != null) parent.addView(layout, index, params)
        else if (params != null) layout.layoutParams = params
    }

    fun getWrappedView(): View = layout

    fun setRefreshListener(listener: () -> Unit) {
        layout.setOnRefreshListener { listener() }
    }

    fun setLoadMoreEnable(enable: Boolean) {
        layout.setEnableLoadMore(enable)
    }

    /** Shows the refresh header and calls the refresh listener. */
    fun startRefresh() {
        layout.autoRefresh()
    }

    fun finishRefresh(success: Boolean = true) {
        layout.finishRefresh(success)
    }

    /** Ends a refresh and a load-more that are under way. */
    fun finishWithSuccess(success: Boolean = true) {
        layout.finishRefresh(success)
        layout.finishLoadMore(success)
    }

    /** The header: a spinner while refreshing. */
    private class Header(context: Context) : SimpleComponent(context, null, 0), RefreshHeader {
        init {
            val wrap = ViewGroup.LayoutParams.WRAP_CONTENT
            addView(ProgressBar(context), LayoutParams(wrap, wrap).apply { addRule(CENTER_IN_PARENT) })
        }
    }

    companion object {
        fun of(view: View, enableLoadMore: Boolean = true): RefreshHelper = RefreshHelper(view, enableLoadMore)
    }
}
