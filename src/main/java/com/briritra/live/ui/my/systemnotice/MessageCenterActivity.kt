package com.briritra.live.ui.my.systemnotice

import com.briritra.live.data.MyUserInstance
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.my.RecordListActivity

class NoticeBean {
    var title: String? = null
    var content: String? = null
    var time: String? = null
}

/** The system notices; once they are shown the user has no unread notice. */
class MessageCenterActivity : RecordListActivity<NoticeBean>() {
    override val pageTitle = "消息中心"

    override suspend fun load() = NetworkDataSource.getNotices().also {
        if (it.succeed()) MyUserInstance.setUserInfo(MyUserInstance.userinfo.apply { has_notice = false })
    }

    override fun row(item: NoticeBean) = Triple(item.title, item.content, item.time)
}
