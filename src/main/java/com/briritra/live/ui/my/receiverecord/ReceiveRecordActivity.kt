package com.briritra.live.ui.my.receiverecord

import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.my.RecordListActivity

/** A reward received (check-in, task, gift) and when. */
class ReceiveRecordBean {
    var title: String? = null
    var reward: String? = null
    var time: String? = null
}

/** The rewards the user has received, newest first. */
class ReceiveRecordActivity : RecordListActivity<ReceiveRecordBean>() {
    override val pageTitle = "领取记录"

    override suspend fun load() = NetworkDataSource.getReceiveRecords()

    override fun row(item: ReceiveRecordBean) = Triple(item.title, item.time, item.reward)
}
