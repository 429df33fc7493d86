package com.briritra.live.utils

import android.content.pm.PackageManager
import com.briritra.live.LiveApp
import com.lmjsty.jisutiyu.R

/** The app's distribution channel, from the manifest's CHANNEL meta-data. */
class ChannelHelper {
    companion object {
        val channel: String by lazy {
            val info = LiveApp.context.packageManager
                .getApplicationInfo(LiveApp.context.packageName, PackageManager.GET_META_DATA)
            info.metaData?.getString("CHANNEL").orEmpty()
        }

        fun isOfficial(): Boolean = channel == "official"

        fun isGoogleChannel(): Boolean = channel == "google"

        /**
         * Adds the "me" tab's more-functions entries (title, icon) to [list] and returns it. The
         * message centre comes first, where its unread dot is drawn; the Google channel has no
         * recharge record.
         */
        fun initMyItems(list: ArrayList<Pair<String, Int>>): ArrayList<Pair<String, Int>> {
            list.add(Pair("消息中心", R.mipmap.ic_my_messages))
            if (!isGoogleChannel()) list.add(Pair("充值记录", R.mipmap.ic_my_history))
            list.add(Pair("观看历史", R.mipmap.ic_my_history))
            list.add(Pair("任务中心", R.mipmap.ic_my_dating))
            list.add(Pair("活动中心", R.mipmap.ic_my_dating))
            list.add(Pair("在线客服", R.mipmap.ic_my_attention))
            list.add(Pair("好友邀请", R.mipmap.ic_my_attention))
            list.add(Pair("帮助中心", R.mipmap.ic_my_messages))
            list.add(Pair("意见反馈", R.mipmap.ic_my_messages))
            list.add(Pair("用户协议", R.mipmap.ic_my_history))
            list.add(Pair("隐私政策", R.mipmap.ic_my_history))
            return list
        }
    }
}
