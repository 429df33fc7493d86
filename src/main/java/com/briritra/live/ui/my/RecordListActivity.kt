package com.briritra.live.ui.my

import androidx.recyclerview.widget.LinearLayoutManager
import com.briritra.live.base.AbsVBActivity
import com.briritra.live.databinding.ActivityRecordListBinding
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lmjsty.jisutiyu.R

/** Shows a list reply's state: failed, empty, or nothing over the loaded list. */
fun GlobalLoadingStatusView.showResult(succeed: Boolean, empty: Boolean) = setStatus(
    when {
        !succeed -> GlobalLoadingStatusView.STATUS_LOAD_FAILED
        empty -> GlobalLoadingStatusView.STATUS_EMPTY_DATA
        else -> GlobalLoadingStatusView.STATUS_LOAD_SUCCESS
    }
)

/** Rows of a title, the line under it and the text on its right, as [row] makes them of an item. */
class RecordAdapter<T>(private val row: (T) -> Triple<String?, String?, String?>) :
    BaseQuickAdapter<T, BaseViewHolder>(R.layout.item_record) {
    override fun convert(holder: BaseViewHolder, item: T) {
        val (title, detail, side) = row(item)
        holder.setText(R.id.tvRecordTitle, title).setText(R.id.tvRecordDetail, detail).setText(R.id.tvRecordSide, side)
    }
}

/** A list page of the "me" tab: a title bar over the rows [load] fetches, each drawn by [row]. */
abstract class RecordListActivity<T> : AbsVBActivity<ActivityRecordListBinding>() {
    abstract val pageTitle: String

    abstract suspend fun load(): BaseResponse<List<T>?>

    /** The row's title, the line under it and the text on its right. */
    abstract fun row(item: T): Triple<String?, String?, String?>

    open fun onRowClick(item: T) {}

    val adapter = RecordAdapter<T> { row(it) }

    override fun wrapWithTitleBar() = mTitlebarHelper.setDefaultImgBgStyle(this, pageTitle)

    override fun initView() {
        mBinding.rvList.layoutManager = LinearLayoutManager(this)
        mBinding.rvList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> onRowClick(adapter.getItem(position)) }
        mBinding.loadingView.setRetryTask { refresh() }
        refresh()
    }

    fun refresh() {
        mBinding.loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOADING)
        request({ load() }) { res ->
            adapter.setList(res.data)
            mBinding.loadingView.showResult(res.succeed(), adapter.data.isEmpty())
        }
    }
}
