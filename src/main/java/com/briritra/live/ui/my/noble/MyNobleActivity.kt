package com.briritra.live.ui.my.noble

import android.os.Bundle
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.briritra.live.base.BaseActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityJoinNobleBinding
import com.briritra.live.extend.loadIntoWithHolder
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.dialog.ConfirmDialog
import com.briritra.live.ui.my.showResult
import com.briritra.live.utils.AmountFormatter
import com.briritra.live.utils.ToastUtils
import com.briritra.live.view.loading.adapter.view.GlobalLoadingStatusView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lmjsty.jisutiyu.R

/** A noble rank on sale: [price] in diamonds (cents) for [days] days. */
class NobleBean {
    var id: Int = 0
    var name: String? = null
    var price: Long = 0
    var days: Int = 0
}

/**
 * The noble ranks and buying one with diamonds (可乐). Extras "nobleId", "nobleName", "rankId":
 * the user's rank, selected first. Result code 1 tells the "me" tab that the user changed.
 */
class MyNobleActivity : BaseActivity() {
    private lateinit var binding: ActivityJoinNobleBinding
    private var selected: NobleBean? = null

    private val adapter = object : BaseQuickAdapter<NobleBean, BaseViewHolder>(R.layout.item_record) {
        override fun convert(holder: BaseViewHolder, item: NobleBean) {
            val mine = item.id == MyUserInstance.userinfo.rank_id && MyUserInstance.userinfo.vip_left_day > 0
            holder.setText(R.id.tvRecordTitle, item.name)
                .setText(R.id.tvRecordDetail, "${AmountFormatter.format(item.price / 100f)}可乐/${item.days}天")
                .setText(R.id.tvRecordSide, if (mine) "使用中" else "")
            holder.getView<TextView>(R.id.tvRecordTitle)
                .setCompoundDrawablesWithIntrinsicBounds(NobleCommonUtils.nobleIcon(item.id), 0, 0, 0)
            val side = holder.getView<TextView>(R.id.tvRecordSide)
            side.background = null
            if (mine) NobleCommonUtils.setUseStatusBackground(side, item.id)
            holder.itemView.setBackgroundResource(if (item === selected) R.color.color_F0F0F0 else R.color.white)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityJoinNobleBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.tvTitle.text = intent.getStringExtra("nobleName") ?: "我的贵族"
        binding.ivBack.setOnClickListener { finish() }
        binding.rvNoble.layoutManager = LinearLayoutManager(this)
        binding.rvNoble.adapter = adapter
        adapter.setOnItemClickListener { _, _, position -> select(adapter.getItem(position)) }
        binding.loadingView.setRetryTask { load() }
        binding.rlBtnRecharge.setOnClickListener { selected?.let { confirmBuy(it) } }
        showUser()
        load()
    }

    private fun showUser() {
        val user = MyUserInstance.userinfo
        binding.ivUserAvatar.loadIntoWithHolder(user.avatar, R.mipmap.avatar_default)
        binding.tvUserName.text = user.nick_name
        binding.tvKela.text = "可乐 " + AmountFormatter.format(user.diamond / 100f)
        binding.tvDuye.text = "嘟叶 " + AmountFormatter.format(user.gold / 100f)
        binding.ivNobleRotate.setImageResource(NobleCommonUtils.nobleTopVip(user.rank_id))
        adapter.notifyDataSetChanged()
    }

    private fun load() {
        binding.loadingView.setStatus(GlobalLoadingStatusView.STATUS_LOADING)
        request({ NetworkDataSource.getNobleList() }) { res ->
            val list = res.data.orEmpty()
            adapter.setList(list)
            binding.loadingView.showResult(res.succeed(), list.isEmpty())
            val rank = intent.getIntExtra("rankId", 0)
            (list.firstOrNull { it.id == rank } ?: list.firstOrNull())?.let { select(it) }
        }
    }

    private fun select(noble: NobleBean) {
        selected = noble
        val renew = noble.id == MyUserInstance.userinfo.rank_id && MyUserInstance.userinfo.vip_left_day > 0
        binding.tvBtnText.text = (if (renew) "续费" else "开通") + noble.name
        adapter.notifyDataSetChanged()
    }

    private fun confirmBuy(noble: NobleBean) {
        ConfirmDialog(this).setTitle("开通贵族")
            .setMessage("花费${AmountFormatter.format(noble.price / 100f)}可乐${binding.tvBtnText.text}${noble.days}天？")
            .setConfirmListener {
                it.dismiss()
                buy(noble)
            }.build().reshow()
    }

    private fun buy(noble: NobleBean) {
        showLoading()
        request({ NetworkDataSource.buyNoble(noble.id).also { if (it.succeed()) MyUserInstance.refreshUserInfo() } }) {
            dismissLoading()
            if (it.successOrGoToLogin()) {
                ToastUtils.show("开通成功")
                setResult(1)
                showUser()
                select(noble)
            }
        }
    }
}
