/*
 * Feeds a RecyclerView with task rows. setTasks swaps in the list, and onCreateViewHolder inflates
 * one ItemTasksCenterBinding per holder. onBindViewHolder passes each Task to ItemViewHolder.bind
 * along with a flag saying whether it is the last row. bind fills the name, progress, reward
 * counts and status button, hiding each reward whose amount is not positive. The host sets
 * taskAction, and a tap on an unfinished task's status button calls it.
 */
package com.briritra.live.ui.my.tasks

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.lmjsty.jisutiyu.R
import com.briritra.live.LiveApp
import com.briritra.live.databinding.ItemTasksCenterBinding

import me.jessyan.autosize.utils.AutoSizeUtils

import kotlin.math.min

class TasksItemAdapter(private var mLayoutInflater: LayoutInflater) : RecyclerView.Adapter<TasksItemAdapter.ItemViewHolder>() {

    /**
     * Starts empty, so getItemCount is 0 until setTasks is called.
     */
    private var mTasks: List<Task> = ArrayList(0)

    /**
     * Only unfinished rows wire their status button to this; while it is null, those taps do
     * nothing.
     */
    var taskAction: ((task: Task) -> Unit)? = null

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(mTasks[position], position == mTasks.size - 1)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding: ItemTasksCenterBinding = ItemTasksCenterBinding.inflate(mLayoutInflater, parent, false)
        return ItemViewHolder(binding)
    }

    override fun getItemCount(): Int = mTasks.size

    /**
     * Swaps the reference without notifying, so the caller must call a notify method afterwards,
     * as TasksViewModel.refresh does.
     */
    fun setTasks(tasks: List<Task>) {
        mTasks = tasks
    }

    inner class ItemViewHolder(private val binding: ItemTasksCenterBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(task: Task, lastItem: Boolean) {
            Log.e("xxx", "===>" + task.type + "   " + task.name)
            // Only types 0, 1 and 3 have their own icons; type 2 and any other code fall back to
            // ic_task_type_2.
            val typeIcon: Int = when (task.type) {
                0 -> R.mipmap.ic_task_type_0
                1 -> R.mipmap.ic_task_type_1
                3 -> R.mipmap.ic_task_type_3
                else -> R.mipmap.ic_task_type_2
            }
            binding.tvTaskName.text = task.name

            if (task.frequency > 0) {
                binding.tvTaskProgress.visibility = View.VISIBLE
                // The stage is capped at the frequency, so stage 5 with frequency 3 shows "(3/3)".
                binding.tvTaskProgress.text = "(" + min(task.stage, task.frequency) + "/" + task.frequency + ")"
            } else {
                binding.tvTaskProgress.visibility = View.GONE
            }
            binding.ivTaskType.setImageResource(typeIcon)
            if (task.exp > 0) {
                binding.tvExp.text = "x" + task.expText
                binding.tvExp.visibility = View.VISIBLE
            } else {
                binding.tvExp.visibility = View.GONE
            }

            if (task.gold > 0) {
                binding.tvGold.visibility = View.VISIBLE
                binding.tvGold.text = "x" + task.goldText
            } else {
                binding.tvGold.visibility = View.GONE
            }
            if (task.diamond > 0) {
                binding.tvDiamond.text = "x" + task.diamondText
                binding.tvDiamond.visibility = View.VISIBLE
            } else {
                binding.tvDiamond.visibility = View.GONE
            }
            // Holders are recycled, and a row last bound as completed left this view disabled, so
            // it is re-enabled before the branch.
            binding.ivTaskStatus.isEnabled = true
            // With frequency 0 and stage 0 the test is false, so a task without a frequency is
            // drawn as done.
            if (task.stage < task.frequency) {
                // 未完成
                binding.ivTaskStatus.setBackgroundResource(R.mipmap.btn_task_go_finish)
                binding.ivTaskStatus.visibility = if (task.notToDo()) View.GONE else View.VISIBLE
                // The click handler captures this row's task; the completed branch keeps any
                // earlier handler but disables the view.
                binding.ivTaskStatus.setOnClickListener {
                    taskAction?.invoke(task)
                }
            } else {
                // 已完成
                binding.ivTaskStatus.visibility = View.VISIBLE
                binding.ivTaskStatus.setBackgroundResource(R.mipmap.btn_task_done)
                binding.ivTaskStatus.isEnabled = false
            }
            // RecyclerView.LayoutParams extends MarginLayoutParams, so this cast holds for a root
            // attached through this adapter. Both branches assign the margin, which clears the
            // 10pt gap when a holder from the last row is reused elsewhere.
            val layoutParams: ViewGroup.MarginLayoutParams = binding.root.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.bottomMargin = AutoSizeUtils.pt2px(
                LiveApp.context,
                if (lastItem) {
                    10f
                } else {
                    0f
                }
            )
            binding.root.layoutParams = layoutParams
        }
    }
}
