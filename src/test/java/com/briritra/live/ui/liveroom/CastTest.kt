package com.briritra.live.ui.liveroom

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import com.briritra.live.ApiServerRule
import com.briritra.live.LiveApp
import com.briritra.live.databinding.ItemCastDeviceBinding
import com.briritra.live.launch
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.waitFor
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.lmjsty.jisutiyu.R
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CastTest {
    @get:Rule
    val api = ApiServerRule()

    private val tv get() = LelinkSourceSDK.getInstance().receivers[0]
    private lateinit var picker: CastScreenFragment

    /** Opens the picker for a room streaming [flv] then [m3u8], and waits for its receivers. */
    private fun openPicker(flv: String, m3u8: String) {
        val host = launch<FragmentActivity>().get()
        host.setContentView(FrameLayout(host).apply { id = R.id.fl_cast_screen })
        val room = LiveBean().apply { pull_flv_url = flv; pull_m3u8_url = m3u8 }
        CastScreenHelper(host).init(host, room, host.supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        picker = host.supportFragmentManager.findFragmentByTag("fTag") as CastScreenFragment
        waitFor { picker.binding.llHaveCast.visibility == View.VISIBLE }
    }

    private fun row(): ItemCastDeviceBinding = picker.binding.rcList.let {
        it.measure(0, 0)
        it.layout(0, 0, 1080, 1920)
        ItemCastDeviceBinding.bind(it.getChildAt(0))
    }

    private fun stream(name: String) = "http://127.0.0.1:${api.server.port}/live/$name"

    @Test
    fun pickerListsTheReceiverPushPlaysTheStreamAndStopEndsIt() {
        api.server.raw("live/1.flv") { ByteArray(2048) }
        openPicker(stream("1.flv"), stream("1.m3u8"))
        assertEquals("客厅的电视", row().tvName.text.toString())

        row().root.performClick()
        waitFor { tv.playing != null }
        assertEquals(stream("1.flv"), tv.playing)
        assertEquals("客厅的电视 · 投屏中", row().tvName.text.toString())

        row().tvStop.performClick()
        waitFor { tv.playing == null && LiveApp.cDevice == null }
        assertEquals("客厅的电视", row().tvName.text.toString())
        assertEquals(View.GONE, row().tvStop.visibility)
    }

    @Test
    fun aPushThatCannotReachTheStreamRetriesTheNextAddress() {
        api.server.raw("live/1.m3u8") { ByteArray(2048) }
        openPicker("http://127.0.0.1:9/live/1.flv", stream("1.m3u8"))

        row().root.performClick()
        waitFor { tv.playing != null }
        assertEquals("网络通讯异常", ShadowToast.getTextOfLatestToast())
        assertEquals(stream("1.m3u8"), tv.playing)
    }
}
