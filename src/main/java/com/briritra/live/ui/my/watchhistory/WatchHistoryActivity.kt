package com.briritra.live.ui.my.watchhistory

import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.my.RecordListActivity

/** A live show watched: its [title], [anchor] and when. */
class WatchHistoryBean {
    var anchor: String? = null
    var title: String? = null
    var time: String? = null
}

/** The live shows the user has watched. */
class WatchHistoryActivity : RecordListActivity<WatchHistoryBean>() {
    override val pageTitle = "观看历史"

    override suspend fun load() = NetworkDataSource.getWatchHistory()

    override fun row(item: WatchHistoryBean) = Triple(item.title, item.anchor, item.time)
}
