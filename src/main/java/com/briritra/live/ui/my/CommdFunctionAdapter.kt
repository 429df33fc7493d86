/*
 * Drives the grid of shortcut entries on the user page, where each item is a label-and-icon pair
 * and onItemClick picks an action by matching the label text. Most actions open a screen only for
 * a logged-in user and open login otherwise. The host swaps the whole list with setAllFun or
 * hideBetEntrance; the two lists differ only by the "竞猜记录" entry. For a row labelled "私聊消息",
 * onBinding keeps that row's unread view in tvUnread so updatePrivateUnRead can refresh the badge
 * later without a rebind.
 */
package com.briritra.live.ui.my

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.lmjsty.jisutiyu.R
import com.briritra.live.MainActivity
import com.briritra.live.adapter.recyclerview.BaseBindingAdapter
import com.briritra.live.adapter.recyclerview.BaseVBViewHolder
import com.briritra.live.base.EventBusHelper
import com.briritra.live.chat.ChatRecordActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ItemMyCommdFunLayoutBinding
import com.briritra.live.im.IMManager
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.my.bet.BetHistoryActivity
import com.briritra.live.ui.my.follow.MyFollowActivity
import com.briritra.live.ui.my.receiverecord.ReceiveRecordActivity
import com.briritra.live.ui.schedule.FavoriteTab

class CommdFunctionAdapter(val mainActivity: MainActivity) :
    BaseBindingAdapter<ItemMyCommdFunLayoutBinding, Pair<String, Int>>(), OnItemClickListener {

    /**
     * Stays null until a row labelled "私聊消息" is bound; until then the safe calls in
     * updatePrivateUnRead change nothing.
     */
    private var tvUnread: TextView? = null

    /**
     * Full set of four entries, shown by setAllFun; the order here is the order on screen.
     */
    var allFun: ArrayList<Pair<String, Int>> = arrayListOf(
        Pair("我的关注", R.mipmap.ic_my_attention),
        Pair("我的收藏", R.mipmap.ic_my_dating),
        Pair("竞猜记录", R.mipmap.ic_my_history),
        Pair("领取记录", R.mipmap.ic_my_messages)
    )

    /**
     * The same entries as allFun but without "竞猜记录", so bet history cannot be reached from the
     * grid.
     */
    var listFun: ArrayList<Pair<String, Int>> = arrayListOf(
        Pair("我的关注", R.mipmap.ic_my_attention),
        Pair("我的收藏", R.mipmap.ic_my_dating),
        Pair("领取记录", R.mipmap.ic_my_messages)
    )

    init {
        // The adapter listens to its own clicks, so every tap goes through the label switch in
        // onItemClick.
        setOnItemClickListener(this)
    }

    fun setAllFun() {
        setNewInstance(allFun)
    }

    fun hideBetEntrance() {
        setNewInstance(listFun)
    }

    /**
     * A logged-out user gets the login screen instead, and this code does not open the requested
     * screen after login.
     */
    private fun goWithLoginedActivity(activity: Class<out Activity>) {
        if (MyUserInstance.isLogin) {
            mainActivity.startActivity(Intent(context, activity))
        } else {
            LoginActivity.startActivity(mainActivity)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val pair = adapter.getItem(position) as Pair<String, Int>
        // A label with no branch here is ignored on tap.
        when (pair.first) {
            "我的关注" -> goWithLoginedActivity(MyFollowActivity::class.java)
            "私聊记录" -> goWithLoginedActivity(ChatRecordActivity::class.java)

            "领取记录" -> goWithLoginedActivity(ReceiveRecordActivity::class.java)
            "竞猜记录" -> goWithLoginedActivity(BetHistoryActivity::class.java)
            "我的收藏" -> {
                // Favourites are not a separate screen; they are shown by switching tabs in the
                // main activity.
                myCollection()
            }
        }
    }

    fun myCollection() {
        if (!MyUserInstance.isLogin) {
            LoginActivity.startActivity(mainActivity)
            return
        }
        if (MyUserInstance.isLogin) {
            // Switch to the first tab and ask it to show the favourites
            mainActivity.selectTab(0)
            // After the switch to tab 0, a FavoriteTab event goes out through EventBusHelper for
            // whichever subscriber handles it.
            EventBusHelper.post(FavoriteTab())
        }
    }


    fun updatePrivateUnRead() {
        // The total arrives as text, and only the exact text "0" hides the badge; "5" is shown as
        // 5.
        val unreadStr = IMManager.getUnreadCountTotal()
        if (unreadStr != "0") {
            tvUnread?.text = unreadStr
            tvUnread?.visibility = View.VISIBLE
        } else {
            tvUnread?.visibility = View.GONE
        }
    }

    override fun convert(helper: BaseVBViewHolder<ItemMyCommdFunLayoutBinding>, item: Pair<String, Int>) {
        super.convert(helper, item)
    }

    override fun onBinding(viewBinding: ItemMyCommdFunLayoutBinding, item: Pair<String, Int>) {

        viewBinding.tvTitle.text = item.first
        viewBinding.ivItemImg.setImageResource(item.second)
        // Only this label gets a badge, and the check below repeats updatePrivateUnRead's logic on
        // the freshly bound view.
        if (item.first == "私聊消息") {
            tvUnread = viewBinding.tvUnread
            val unreadStr = IMManager.getUnreadCountTotal()
            if (unreadStr != "0") {
                viewBinding.tvUnread.text = unreadStr
                viewBinding.tvUnread.visibility = View.VISIBLE
            } else {
                viewBinding.tvUnread.visibility = View.GONE
            }
        } else {
            // Every other row hides the badge explicitly, because a recycled holder may still show
            // it from an earlier bind.
            viewBinding.tvUnread.visibility = View.GONE
        }
    }
}
