/*
 * Runs a live room's chat tab. Messages come in through a listener on the activity's chat room
 * model, are filtered by type and added to the chat adapter, which then scrolls to the newest
 * line. Texts go out through the same chat room with a callback that either marks the line failed
 * or gives it its sequence number. A horizontal gift list loaded from the server lets one gift be
 * picked and given, and the balance line follows the user info. Everything is set up in
 * onViewInflated, and the listener and gift views are released in onDestroyView.
 */
package com.briritra.live.ui.liveroom.chat

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.base.AbsVBFragment
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.DialogChannelDisableChatmsgBinding
import com.briritra.live.databinding.FragmentChatBinding
import com.briritra.live.groupchat.GroupChatMessage
import com.briritra.live.groupchat.GroupChatOperationPW
import com.briritra.live.im.IMGroupClient
import com.briritra.live.im.IMManager
import com.briritra.live.im.MessageProcessor
import com.briritra.live.im.bean.LiveMessage
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.network.socket.ChatRoomVMOwner
import com.briritra.live.ui.liveroom.chat.adapter.ChatListAdapter
import com.briritra.live.ui.liveroom.chat.adapter.OnChatItemClick
import com.briritra.live.utils.AmountFormatter
import com.briritra.live.utils.ToastUtils
import com.bumptech.glide.Glide
import com.lmjsty.jisutiyu.R

/**
 * The room's chat tab (arguments "roomAnchorId", the room's group, and "sport_type"): the lines of
 * the room's chat as they come (gifts with their banners and animations, mutes, deleted lines
 * taken out), the input, and the gift panel. A room manager acts on a line's sender (mute, kick,
 * private chat) by its name and deletes a line by its text; anyone reports a line by its text.
 */
class ChatFragment : AbsVBFragment<FragmentChatBinding>(), OnChatItemClick, ChatListAdapter.ResendCallback {
    private val adapter = ChatListAdapter()
    private val gifts = ArrayList<ChatGiftBean>()
    private var selectedGift: ChatGiftBean? = null
    private var giftTips: GiftTipsPanel? = null
    private var giftAnimation: GiftAnimationView? = null
    private val groupId get() = requireArguments().getLong("roomAnchorId")
    /**
     * The hosting activity must implement ChatRoomVMOwner; otherwise this cast throws the first
     * time the chat room is used.
     */
    private val chatRoom get() = (requireActivity() as ChatRoomVMOwner).chatRoomVM

    private val listener = object : IMGroupClient.MessageListener {
        override fun onMessage(msg: LiveMessage) {
            // A message that arrives while the fragment has no view is dropped, since add reads
            // the view binding.
            if (view == null) return
            when (msg.type) {
                "say", "props", "login", "attentAnchor" -> add(msg)
                // The room's answer to joining carries no text; the welcome does.
                "loginRep" -> if (!msg.loginRep?.msg.isNullOrEmpty()) add(msg)
                "gift" -> {
                    add(msg)
                    // Gifts replayed from history are listed but not animated; only gifts that
                    // arrive live play their animation.
                    if (!msg.isHistory()) giftAnimation?.showGift(msg)
                }
                "bannedUser" -> {
                    // The muted user's earlier lines are removed first, and then the mute notice
                    // itself is added as a line.
                    adapter.removeChatMsgByUserId(msg.uid)
                    add(msg)
                }
                "clearChat" -> adapter.removeChatMsg(msg.chat_id)
            }
        }
    }

    private val sendCallback = object : IMManager.SendTextCallback {
        override fun onError(tmid: String, code: Int, desc: String) {
            // A failure can come back after the view is gone, so the failed mark is set only while
            // a view exists.
            if (view != null) adapter.onSendFailed(tmid)
        }

        override fun onSuccess(tmid: String, seq: Long) {
            adapter.setSeq(tmid, seq)
        }
    }

    private val giftAdapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_chat_gift, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val gift = gifts[position]
            val item = holder.itemView
            Glide.with(item).load(gift.icon).into(item.findViewById<ImageView>(R.id.iv_icon))
            item.findViewById<TextView>(R.id.tv_title).text = gift.title
            // The price label uses the diamond string or the gold string, depending on the gift's
            // isDiamondPrice.
            item.findViewById<TextView>(R.id.tv_price).text =
                getString(if (gift.isDiamondPrice) R.string.chat_price_diamond else R.string.chat_price_gold, gift.priceText)
            item.isSelected = gift.isChecked
            // Selected items get an ARGB color whose alpha byte 0x33 makes it translucent; 0
            // clears the background again.
            item.setBackgroundColor(if (gift.isChecked) 0x33FF9900 else 0)
            item.setOnClickListener {
                // Only one gift is checked at a time: the previous pick is unchecked, the new one
                // recorded, and the whole list is rebound.
                selectedGift?.isChecked = false
                gift.isChecked = true
                selectedGift = gift
                notifyDataSetChanged()
            }
        }

        override fun getItemCount() = gifts.size
    }

    override fun onViewInflated(view: View) {
        val binding = mViewBinding
        binding.rvChat.layoutManager = LinearLayoutManager(context)
        binding.rvChat.adapter = adapter
        adapter.clickListener = this
        adapter.setOnResendCallback(this)
        binding.rvGifts.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGifts.adapter = giftAdapter

        val tips = GiftTipsPanel(requireContext(), binding.flGiftTips)
        giftTips = tips
        // Whatever the animation view passes to its listener is handed to the tips panel for a
        // banner.
        giftAnimation = GiftAnimationView(requireContext(), binding.flGiftAnim).apply { setListener { tips.showTips(it) } }

        binding.tvSend.setOnClickListener {
            val text = binding.etChat.text.toString()
            if (text.isBlank()) {
                ToastUtils.show(getString(R.string.chat_input_empty))
            } else if (MyUserInstance.visitorIsLogin(activity, groupId)) {
                send(text)
                binding.etChat.setText("")
            }
        }
        binding.tvGift.setOnClickListener {
            binding.llGiftPanel.visibility = if (binding.llGiftPanel.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.tvGive.setOnClickListener {
            val gift = selectedGift
            if (gift == null) ToastUtils.show(getString(R.string.chat_pick_gift))
            else if (MyUserInstance.visitorIsLogin(activity, groupId)) chatRoom.sendGift(gift.id.toInt(), 1)
        }
        // The balance is drawn once now and again each time the user info changes while the view
        // lives.
        MyUserInstance.userInfo.observe(viewLifecycleOwner) { showBalance() }
        showBalance()
        request({ NetworkDataSource.getGiftList() }) {
            val list = it.data
            if (it.succeed() && list != null) {
                // The loaded list is also stored in MessageProcessor.gifts; on failure both lists
                // keep what they held.
                MessageProcessor.gifts = list
                gifts.clear()
                gifts.addAll(list)
                giftAdapter.notifyDataSetChanged()
            }
        }
        chatRoom.addListener(listener, true)
    }

    private fun showBalance() {
        val user = MyUserInstance.getUserinfo()
        mViewBinding.tvBalance.text = getString(
            R.string.chat_balance, AmountFormatter.format(user.gold / 100.0), AmountFormatter.format(user.diamond / 100.0)
        )
    }

    private fun add(msg: LiveMessage) {
        adapter.addData(msg)
        mViewBinding.rvChat.scrollToPosition(adapter.itemCount - 1)
    }

    private fun send(text: String) {
        // Plain texts go out with props id and type 0, as opposed to the resend path, which can
        // carry them.
        chatRoom.speak(null, text, 0, 0, sendCallback)
    }

    override fun onNameClick(msg: LiveMessage) {
        val uid = msg.user_id.toLongOrNull() ?: return
        // Only users with manage power get the popup, and never on their own name.
        if (!chatRoom.hasManagePower() || uid == MyUserInstance.getIdIntOr0().toLong()) return
        // The popup's roles: 1 room manager, 2 anchor.
        val role = if (msg.isAnchor) 2 else if (msg.isRoomManager) 1 else 0
        GroupChatOperationPW(requireActivity())
            .bind(GroupChatMessage(groupId, uid, msg.senderName, msg.avatar, role), groupId)
            .showAtLocation(mViewBinding.root, Gravity.CENTER, 0, 0)
    }

    override fun onMessageClick(msg: LiveMessage, content: String) {
        val uid = msg.user_id.toLongOrNull() ?: return
        // Only "say" lines from other users open the dialog; any line whose user_id is not a
        // number is ignored above.
        if (msg.type != "say" || uid == MyUserInstance.getIdIntOr0().toLong()) return
        val binding = DialogChannelDisableChatmsgBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).setView(binding.root).show()
        binding.tvContent.text = content
        // The row that deletes the line is shown only to users with manage power.
        binding.llDisable.visibility = if (chatRoom.hasManagePower()) View.VISIBLE else View.GONE
        binding.llDisable.setOnClickListener {
            chatRoom.disableChat(msg.seq, uid)
            dialog.dismiss()
        }
        binding.llReport.setOnClickListener {
            dialog.dismiss()
            // The dialog closes first, so a visitor who is sent to log in does not leave it open.
            if (!MyUserInstance.visitorIsLogin(activity, groupId)) return@setOnClickListener
            request({ NetworkDataSource.reportChat(groupId, msg.user_id, content) }) {
                if (it.succeed()) {
                    // A reported user's lines are hidden here from now on.
                    MessageProcessor.black_userid.add(msg.user_id)
                    adapter.removeChatMsgByUserId(uid)
                    ToastUtils.show(getString(R.string.chat_reported))
                } else ToastUtils.show(it.msg)
            }
        }
    }

    override fun onResendClick(content: String, propsId: Int?, propsType: Int?) {
        // A resent text is trimmed, and missing props values become 0.
        chatRoom.speak(null, content.trim(), propsId ?: 0, propsType ?: 0, sendCallback)
    }

    override fun onScrollToTop() {
        mViewBinding.rvChat.scrollToPosition(0)
    }

    override fun onDestroyView() {
        chatRoom.removeListener(listener)
        giftAnimation?.release()
        giftTips?.release()
        super.onDestroyView()
    }

    companion object {
        /** The chat tab the room's pager made, if any. */
        fun findFromManager(fm: FragmentManager): ChatFragment? = fm.fragments.firstOrNull { it is ChatFragment } as ChatFragment?
    }
}
