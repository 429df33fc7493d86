package com.briritra.live.ui.my.tasks

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.databinding.ItemTasksHeaderBinding
import com.briritra.live.extend.loadIntoWithHolder
import com.briritra.live.ui.my.noble.NobleCommonUtils
import com.lmjsty.jisutiyu.R

/** The tasks centre's head row: the user's level and progress, as [vm] holds them. */
class TasksHeaderAdapter(private val vm: TasksViewModel) : RecyclerView.Adapter<TasksHeaderAdapter.Holder>() {

    class Holder(val binding: ItemTasksHeaderBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int = 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ItemTasksHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) = with(holder.binding) {
        vm.getBgRes()?.let { root.setBackgroundResource(it) }
        ivAvatar.loadIntoWithHolder(vm.userAvatar.get(), R.mipmap.avatar_default)
        tvName.text = vm.userName.get()
        NobleCommonUtils.setUserLevelIcon(vm.userLevel.get() ?: 0, tvLevel)
        ivLevel.setImageDrawable(vm.levelImage.get())
        pbLevel.max = vm.levelProgressMax.get() ?: 0
        pbLevel.progress = vm.levelProgress.get() ?: 0
        tvProgress.text = vm.getProgressText()
    }
}
