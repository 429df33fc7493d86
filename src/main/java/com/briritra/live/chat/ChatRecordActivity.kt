/*
 * Lists private messages that arrive while the page is open, newest first: each IM callback adds
 * one to the head of the adapter's list, and load returns a copy of that list.
 */
package com.briritra.live.chat

import com.briritra.live.im.IMManager
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.ui.my.RecordListActivity
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** A private message: who sent it, what and when (seconds). */
class ChatRecord(val nickName: String, val content: String, val sendTime: Long)

/** Private chats: the private messages that come in while the page is open, newest first. */
class ChatRecordActivity : RecordListActivity<ChatRecord>(), IMManager.PrivateChatMsgListener {
    override val pageTitle = "私聊记录"

    /**
     * toList copies the rows, so the snapshot stays fixed as later messages arrive.
     */
    override suspend fun load() = BaseResponse<List<ChatRecord>?>().apply { data = adapter.data.toList() }

    /**
     * sendTime is in seconds; times 1000 gives the milliseconds Date expects, so 90 becomes 90000,
     * formatted in the device's time zone.
     */
    override fun row(item: ChatRecord) = Triple(
        item.nickName, item.content, SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(item.sendTime * 1000))
    )

    override fun initView() {
        super.initView()
        IMManager.addPrivateChatListener(this)
    }

    override fun onDestroy() {
        IMManager.removePrivateChatListener(this)
        super.onDestroy()
    }

    override fun onPrivateChatMsg(
        anchorId: Long, content: String, sendTime: Long, anchorAvatar: String, nickName: String, img_url: String
    ) {
        // Adapter data is changed only on the UI thread.
        runOnUiThread {
            IMManager.clearPrivateUnread(anchorId)
            adapter.data.add(0, ChatRecord(nickName, content, sendTime))
            refresh()
        }
    }
}
