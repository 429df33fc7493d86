package com.briritra.live.ui.expertor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.adapter.recyclerview.BaseBindingAdapter
import com.briritra.live.base.BaseFragment2
import com.briritra.live.databinding.ItemExpertorLeaderBinding
import com.briritra.live.extend.loadIntoWithHolder
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.expertplan.ExpertBean
import com.lmjsty.jisutiyu.R

/** One expert leaderboard, ranked by its measure: 0 fans, 1 win rate, 2 return, 3 streak. */
class ExpertorListFragment : BaseFragment2() {

    companion object {
        /** [flag] is kept in the arguments; the leaderboards pass false. */
        fun create(type: Int, flag: Boolean): Fragment = ExpertorListFragment().apply {
            arguments = Bundle().apply {
                putInt("type", type)
                putBoolean("flag", flag)
            }
        }
    }

    private val type get() = requireArguments().getInt("type")
    private val adapter = ExpertAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = LinearLayoutManager(inflater.context)
            adapter = this@ExpertorListFragment.adapter
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        adapter.type = type
        request({ NetworkDataSource.getExpertLeader(type) }) {
            if (it.successOrGoToLogin()) adapter.setList(it.data)
        }
    }

    /** Lays the page out again, as when its tab is picked. */
    fun requestLayout() {
        view?.requestLayout()
    }

    class ExpertAdapter : BaseBindingAdapter<ItemExpertorLeaderBinding, ExpertBean>() {
        var type = 0

        override fun onBinding(binding: ItemExpertorLeaderBinding, item: ExpertBean) {
            binding.tvRank.text = (getItemPosition(item) + 1).toString()
            binding.ivAvatar.loadIntoWithHolder(item.avatar, R.mipmap.avatar_default)
            binding.tvName.text = item.nick_name
            binding.tvDesc.text = "胜率 ${item.win_rate}%  回报 ${item.return_rate}%  ${item.streak}连红"
            binding.tvValue.text = when (type) {
                0 -> "粉丝 ${item.fans}"
                1 -> "胜率 ${item.win_rate}%"
                2 -> "回报率 ${item.return_rate}%"
                else -> "${item.streak}连红"
            }
        }
    }
}
