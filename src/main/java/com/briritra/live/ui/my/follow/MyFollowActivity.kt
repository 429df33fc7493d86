package com.briritra.live.ui.my.follow

import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.homepage.openLiveRoom
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.my.RecordListActivity

/** The anchors the user follows, live ones first; a tap opens the anchor's room. */
class MyFollowActivity : RecordListActivity<LiveBean>() {
    override val pageTitle = "我的关注"

    override suspend fun load() = NetworkDataSource.getFollows()

    override fun row(item: LiveBean) = Triple(item.anchor_name, item.title, if (item.reply_video == 0) "直播中" else "未开播")

    override fun onRowClick(item: LiveBean) = openLiveRoom(this, item)
}
