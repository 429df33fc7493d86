package com.briritra.live.ui.liveroom

import android.content.Context
import android.content.Intent
import com.briritra.live.ui.live.LiveBean

/**
 * The live room under its first name: the same screen as LiveRoomActivityV2. Once that screen is in
 * the build this becomes `typealias LiveRoomActivity = LiveRoomActivityV2` (its companion has start
 * and finishPlay); until then [start] hands the room (extra "studio_info") to it by name.
 */
object LiveRoomActivity {
    fun start(context: Context, liveBean: LiveBean, newTask: Boolean = false) {
        val intent = Intent().setClassName(context, "com.briritra.live.ui.liveroom.LiveRoomActivityV2")
            .putExtra("studio_info", liveBean)
        if (newTask) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
