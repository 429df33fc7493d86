/*
 * Adapter that shows at most five group members, each as an avatar and a nickname.
 */
package com.briritra.live.groupchat

import com.bumptech.glide.Glide
import com.lmjsty.jisutiyu.R
import com.briritra.live.adapter.recyclerview.BaseBindingAdapter
import com.briritra.live.databinding.ItemGroupItemBinding

import java.text.DecimalFormat
import java.util.ArrayList

class GroupItemAdapter : BaseBindingAdapter<ItemGroupItemBinding, Member>() {
    private val df = DecimalFormat("#.##")

    fun updateStatus(list: ArrayList<Member>) {
        val shown=ArrayList<Member>()
        // A list of more than five is cut to its first five, so 8 members show indexes 0 to 4;
        // five or fewer are copied whole.
        if (list.size>5){
            for (i in 0..4) {
                shown.add(list.get(i))
            }
        }else {
            shown.addAll(list)
        }
        setNewInstance(shown)
    }
    override fun onBinding(binding: ItemGroupItemBinding, bean: Member) {
        Glide.with(binding.ivAvatar).load(bean.avatar)
            .placeholder(R.mipmap.avatar_default).into(binding.ivAvatar)
        binding.tvName.text = bean.nick_name
    }
    fun clearData() {
        setNewInstance(null)
    }

    fun getCount(): Int {
        return getDefItemCount()
    }
}
