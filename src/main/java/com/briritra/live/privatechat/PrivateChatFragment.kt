/*
 * Shows and sends one-to-one messages with the person from the arguments. History from IMManager
 * and live messages from the registered listener both go through add, which appends to lines and
 * scrolls to the end. The adapter draws each entry as a plain TextView. The listener lives from
 * onViewInflated to onDestroyView, and unread counts are cleared while the screen is resumed.
 */
package com.briritra.live.privatechat

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.base.AbsVBFragment
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.FragmentPrivateChatBinding
import com.briritra.live.im.IMManager
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.utils.ToastUtils
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback

/** A private chat with one person (argument "chatPersonBean"): the messages so far, new ones as they come, and sending. */
class PrivateChatFragment : AbsVBFragment<FragmentPrivateChatBinding>() {
    private val person by lazy { requireArguments().getParcelable<PrivateChatPersonBean>("chatPersonBean")!! }
    /**
     * The IM peer id is the uid as text; a null uid becomes "0".
     */
    private val peer get() = (person.uid ?: 0).toString()
    /**
     * Each entry is (sent by me, text), in arrival order.
     */
    private val lines = ArrayList<Pair<Boolean, String>>()
    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setPadding(0, 8, 0, 8)
                textSize = 14f
            }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (mine, text) = lines[position]
            (holder.itemView as TextView).apply {
                // Peer lines get the nickname and a full-width colon in front, or just the colon
                // when the nickname is null; my own lines are right-aligned.
                this.text = if (mine) text else "${person.nickName.orEmpty()}：$text"
                gravity = if (mine) Gravity.END else Gravity.START
            }
        }

        override fun getItemCount() = lines.size
    }

    private val listener = object : IMManager.PrivateChatMsgListener {
        override fun onPrivateChatMsg(
            anchorId: Long, content: String, sendTime: Long, anchorAvatar: String, nickName: String, img_url: String
        ) {
            // The listener hears every private message, so only those from this peer are shown.
            if (anchorId.toString() == peer) {
                add(false, content)
                // A message that arrives while paused stays unread until onResume clears it.
                if (isResumed) IMManager.clearPrivateUnread(anchorId)
            }
        }
    }

    private fun add(mine: Boolean, text: String) {
        lines.add(mine to text)
        adapter.notifyItemInserted(lines.size - 1)
        mViewBinding.rvMessages.scrollToPosition(lines.size - 1)
    }

    override fun onViewInflated(view: View) {
        mViewBinding.rvMessages.layoutManager = LinearLayoutManager(context)
        mViewBinding.rvMessages.adapter = adapter
        IMManager.addPrivateChatListener(listener)
        if (MyUserInstance.isLogin()) IMManager.getPrivateHistory(peer, object : V2TIMValueCallback<List<V2TIMMessage>> {
            override fun onSuccess(t: List<V2TIMMessage>) {
                // History entries are appended in the order the list gives them; a message with no
                // text part shows as an empty line.
                if (view.isAttachedToWindow || isAdded) t.forEach { add(it.isSelf, it.textElem?.text.orEmpty()) }
            }

            override fun onError(code: Int, desc: String?) {}
        })
        mViewBinding.tvSend.setOnClickListener { send() }
    }

    private fun send() {
        val text = mViewBinding.etMessage.text.toString().trim()
        if (text.isEmpty()) return
        // When this check returns false the send stops and the typed text stays in the box.
        if (!MyUserInstance.visitorIsLogin(activity, person.uid ?: 0)) return
        IMManager.sendPrivateText(peer, text, object : V2TIMSendCallback<V2TIMMessage> {
            override fun onSuccess(t: V2TIMMessage) {
                // The line appears only once the send succeeds, while the box is cleared right
                // after the send starts; a failure only shows a toast.
                if (isAdded) add(true, text)
            }

            override fun onError(code: Int, desc: String?) {
                ToastUtils.show("发送失败：$desc")
            }

            override fun onProgress(progress: Int) {}
        })
        mViewBinding.etMessage.setText("")
    }

    override fun onResume() {
        super.onResume()
        IMManager.clearPrivateUnread(person.uid ?: 0)
    }

    override fun onDestroyView() {
        IMManager.removePrivateChatListener(listener)
        super.onDestroyView()
    }
}
