/*
 * Opens a live room under Robolectric, then its cast picker, and checks that choosing a TV pushes
 * the room's stream and marks both the device row and the room's TV icon as casting, and that stop
 * undoes both. The tv property is the first receiver reported by the LelinkSourceSDK instance, and
 * its playing value is the stream URL being played, or null when nothing plays. openPicker must
 * run first in each test, because it sets the lateinit room and picker that row and tvIcon read.
 */
package com.briritra.live.ui.liveroom

import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.briritra.live.ApiServerRule
import com.briritra.live.LiveApp
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ItemCastDeviceBinding
import com.briritra.live.launch
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.waitFor
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CastTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Looked up again on every use.
     */
    private val tv get() = LelinkSourceSDK.getInstance().receivers[0]
    private lateinit var room: LiveRoomActivityV2
    private lateinit var picker: CastScreenFragment

    /** Opens [anchor]'s room and, once its stream is known, the cast picker from its TV icon; waits for the receivers. */
    private fun openPicker(anchor: Long) {
        runBlocking { MyUserInstance.refreshUserConfig() }
        // liveid is derived from the anchor id, so 20001 gives 501. The room is started from the
        // application context, and the activity that start queued is then taken from the
        // application's started-activity queue and launched.
        LiveRoomActivityV2.start(LiveApp.context, LiveBean().apply { anchorid = anchor; liveid = anchor - 19500 }, true)
        room = launch<LiveRoomActivityV2>(shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity).get()
        // A non-empty anchor name shows the room's details have loaded before the cast icon is
        // clicked.
        waitFor { room.findViewById<android.widget.TextView>(R.id.tvAnchorName).text.isNotEmpty() }
        room.findViewById<View>(R.id.ivCastScreen).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is the fragment added under the tag "fTag"; the wait ends once its list of
        // found devices is shown.
        picker = room.supportFragmentManager.findFragmentByTag("fTag") as CastScreenFragment
        waitFor { picker.binding.llHaveCast.visibility == View.VISIBLE }
    }

    /**
     * Reports which mipmap resource the icon's drawable was made from, which tells the casting and
     * not-casting icons apart.
     */
    private fun tvIcon() = shadowOf(room.findViewById<ImageView>(R.id.ivCastScreen).drawable).createdFromResId

    /**
     * Measures and lays the list out at 1080 × 1920 so its first row exists as a child view, then
     * binds it afresh on every call.
     */
    private fun row(): ItemCastDeviceBinding = picker.binding.rcList.let {
        it.measure(0, 0)
        it.layout(0, 0, 1080, 1920)
        ItemCastDeviceBinding.bind(it.getChildAt(0))
    }

    /**
     * Worked case: anchor 20001 with type "flv" gives the local server's /live/stream URL ending
     * in anchorid=20001&type=flv.
     */
    private fun stream(anchor: Long, type: String) = "http://127.0.0.1:${api.server.port}/live/stream?anchorid=$anchor&type=$type"

    @Test
    fun tvIconOpensThePickerPushPlaysTheRoomsStreamTheIconShowsCastingAndStopEndsIt() {
        openPicker(20001)
        assertEquals("客厅的电视", row().tvName.text.toString())

        row().root.performClick()
        waitFor { tv.playing != null }
        assertEquals(stream(20001, "flv"), tv.playing)
        assertEquals("客厅的电视 · 投屏中", row().tvName.text.toString())
        assertEquals(R.mipmap.ic_tv_cast_yes, tvIcon())

        row().tvStop.performClick()
        // Both the receiver and LiveApp.cDevice must be cleared before the row text and the icon
        // are checked.
        waitFor { tv.playing == null && LiveApp.cDevice == null }
        assertEquals("客厅的电视", row().tvName.text.toString())
        assertEquals(View.GONE, row().tvStop.visibility)
        assertEquals(R.mipmap.ic_tv_cast_no, tvIcon())
    }

    @Test
    fun aRoomNotOnAirHasNothingToCast() {
        // Anchor 20003's room is not on air, so tapping the TV must play nothing and leave the
        // icon off.
        openPicker(20003)
        row().root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, tv.playing)
        assertEquals(R.mipmap.ic_tv_cast_no, tvIcon())
    }

    @Test
    fun aPushThatCannotReachTheStreamRetriesTheNextAddress() {
        openPicker(20004)
        // The room's source is back, but its flv address (the first one pushed) still answers nothing.
        api.server.store.data["liveroom"]!!.getAsJsonArray("rooms")[3].asJsonObject.addProperty("stream", "live")

        row().root.performClick()
        waitFor { tv.playing != null }
        // The failed first push shows the network-error toast, and the receiver then plays the
        // m3u8 address instead.
        assertEquals("网络通讯异常", ShadowToast.getTextOfLatestToast())
        assertEquals(stream(20004, "m3u8"), tv.playing)
        assertEquals(R.mipmap.ic_tv_cast_yes, tvIcon())
    }
}
