/*
 * Pop-up menu of actions on one group chat message's sender: mute, kick and private chat. The
 * caller builds it with an Activity and calls bind with the message and group id to wire the three
 * click handlers. It then shows the window that bind returns. Each handler closes the popup after
 * it opens a dialog, starts a screen or shows a toast.
 */
package com.briritra.live.groupchat

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.PopupWindow

import com.briritra.live.databinding.PopGroupChatOpBinding
import com.briritra.live.privatechat.ManageChatActivity
import com.briritra.live.privatechat.PrivateChatPersonBean
import com.briritra.live.ui.dialog.ConfirmDialog
import com.briritra.live.utils.ToastUtils

class GroupChatOperationPW constructor(
    val ctx: Activity,
    val binding: PopGroupChatOpBinding = PopGroupChatOpBinding.inflate(LayoutInflater.from(ctx))
) : PopupWindow(binding.root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) {

    init {
        contentView = binding.root
        // The transparent drawable leaves only the layout's own look visible, and
        // isOutsideTouchable lets taps outside close the popup.
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        isOutsideTouchable = true
    }

    fun bind(msg: GroupChatMessage, groupId: Long): GroupChatOperationPW {
        binding.run {
            mute.setOnClickListener {
                GroupUserMuteDialog(ctx, msg, msg.group_id).show()
                dismiss()
            }
            kick.setOnClickListener {
                ConfirmDialog(ctx).setTitle("温馨提示")
                    .setMessage("确定想要将\"${msg.nick_name}\"踢出群聊？")
                    .setConfirmText("确定").setCancelText("取消")
                    .setConfirmListener {
                        // The kick request is sent only on confirm; cancelling leaves the member
                        // in the group.
                        GroupChatVM().kickUser(groupId, msg.uid)
                        it.dismiss()
                    }.build().reshow()
                // The popup closes at once, while the confirm dialog stays open by itself.
                dismiss()
            }
            chat.setOnClickListener {
                // 角色;1:房管;2:主播;
                if (msg.role == 1) {
                    ToastUtils.show("房管之间不能进行私聊")
                    dismiss()
                    return@setOnClickListener
                }

                if (msg.role == 2) {
                    ToastUtils.show("不能和主播进行私聊")
                    dismiss()
                    return@setOnClickListener
                }
                // Only senders whose role is neither 1 nor 2 reach this line; the private chat
                // screen gets their avatar, uid and nickname.
                ManageChatActivity.start(ctx, PrivateChatPersonBean(msg.avatar, msg.uid, msg.nick_name))
                dismiss()
            }
        }
        // Returning the window lets the caller chain a show call onto bind.
        return this
    }
}
