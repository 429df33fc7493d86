package com.briritra.live.ui.my.activities

import com.briritra.live.base.activity.WebViewActivity
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.my.RecordListActivity

/** An event of the app: its page [url] and when it runs. */
class ActivityBean {
    var title: String? = null
    var url: String? = null
    var time: String? = null
}

/** The app's events; a tap opens the event's page. */
class ActivitiesCenterActivity : RecordListActivity<ActivityBean>() {
    override val pageTitle = "活动中心"

    override suspend fun load() = NetworkDataSource.getActivities()

    override fun row(item: ActivityBean) = Triple(item.title, item.time, "查看")

    override fun onRowClick(item: ActivityBean) {
        startActivity(WebViewActivity.withIntent(this, item.url.orEmpty(), item.title.orEmpty()))
    }
}
