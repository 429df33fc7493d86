package com.briritra.live.ui.my.tasks

import android.app.Activity
import android.content.Intent
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.briritra.live.MainActivity
import com.briritra.live.base.AbsVBActivity
import com.briritra.live.base.LoadingRecyclerAdapter
import com.briritra.live.databinding.ActivityTasksCenterBinding
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.checkin.CheckInDialog

/** The tasks centre: the user's level and progress over today's tasks; each task's button goes to do it. */
class TasksCenterActivity : AbsVBActivity<ActivityTasksCenterBinding>() {
    companion object {
        /** Opens the tasks centre; [tab] is the part asked for (1: today's tasks, its only part). */
        fun startActivity(context: Activity, tab: Int) {
            context.startActivity(Intent(context, TasksCenterActivity::class.java).putExtra("tab", tab))
        }
    }

    private val viewModel by lazy { createViewModel(TasksViewModel::class.java) }
    private val itemAdapter by lazy { TasksItemAdapter(layoutInflater) }
    private val headerAdapter by lazy { TasksHeaderAdapter(viewModel) }
    private val loadingAdapter by lazy { LoadingRecyclerAdapter(itemAdapter) }

    override fun wrapWithTitleBar() = mTitlebarHelper.setDefaultImgBgStyle(this, "任务中心")

    override fun initView() {
        itemAdapter.taskAction = { doTask(it) }
        mBinding.rvTasks.layoutManager = LinearLayoutManager(this)
        mBinding.rvTasks.adapter = ConcatAdapter(headerAdapter, itemAdapter, loadingAdapter)
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    private fun refresh() = viewModel.refresh(this, itemAdapter, loadingAdapter, headerAdapter)

    /** Check-in opens its dialog here; the other tasks are done among the live rooms of the home tab. */
    private fun doTask(task: Task) {
        if (task.action == "checkin") {
            request({ NetworkDataSource.getCheckInInfo() }) { res ->
                val info = res.data
                if (res.successOrGoToLogin() && info != null) {
                    CheckInDialog(this, info).apply { setOnDismissListener { refresh() } }.show()
                }
            }
        } else {
            startActivity(
                Intent(this, MainActivity::class.java).putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_HOME)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }
}
