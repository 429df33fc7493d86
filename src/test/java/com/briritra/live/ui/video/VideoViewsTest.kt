/*
 * Covers two video-screen views hosted in MainActivity. ShareDialog sends the share link from the
 * user config to another app or to the clipboard, and lays itself out by orientation.
 * ShowChangeLayout is the gesture overlay that hides a set time after it was last shown. The share
 * tests load the user config before building a dialog, and one test checks that a dialog built
 * without it is not made.
 */
package com.briritra.live.ui.video

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.briritra.live.ApiServerRule
import com.briritra.live.MainActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.launch
import com.briritra.live.ui.my.UsersVM
import com.briritra.live.utils.DensityUtils2
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class VideoViewsTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Each call launches a new MainActivity and shows a new dialog, since the dialog closes after
     * either action.
     */
    private fun shareDialog(): Pair<MainActivity, ShareDialog> {
        runBlocking { UsersVM.getUserConfig() }
        val main = launch<MainActivity>().get()
        val dialog = ShareDialog.createShareDialog(main, "分享视频")!!
        dialog.show()
        return main to dialog
    }

    @Test
    fun shareDialogSendsTheConfiguredLinkToAnotherAppOrTheClipboard() {
        val (main, dialog) = shareDialog()
        // The link comes from share_shortvideo_url in the loaded user config, so the expected text
        // is read from there rather than written out.
        val link = MyUserInstance.getUserConfig()!!.config!!.share_shortvideo_url
        assertTrue(link.endsWith("h5/share/video"))
        // In portrait the dialog sits at the bottom at full width.
        val attrs = dialog.window!!.attributes
        assertEquals(Gravity.BOTTOM, attrs.gravity)
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, attrs.width)

        dialog.findViewById<View>(R.id.rl_other_app).performClick()
        // Other apps are reached through a chooser titled 体育直播, whose inner send intent carries
        // the link as EXTRA_TEXT.
        val chooser = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("体育直播", chooser.getStringExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(link, send.getStringExtra(Intent.EXTRA_TEXT))
        assertFalse(dialog.isShowing)

        val (_, again) = shareDialog()
        again.findViewById<View>(R.id.rl_fuzhi).performClick()
        // The clipboard is system-wide, so the first activity's clipboard service sees what the
        // second dialog copied.
        val clipboard = main.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals(link, clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
        assertFalse(again.isShowing)
    }

    @Test
    fun shareDialogIsASidePanelInLandscapeAndAbsentWithoutTheConfig() {
        // Built before any user config is loaded, and with the application context, the dialog is
        // not made at all.
        assertNull(ShareDialog.createShareDialog(RuntimeEnvironment.getApplication(), ""))

        // +land switches the qualifiers to landscape for the dialog built next. That dialog docks
        // on the right, 200dp wide and full height, with a white title.
        RuntimeEnvironment.setQualifiers("+land")
        val (_, dialog) = shareDialog()
        val attrs = dialog.window!!.attributes
        assertEquals(Gravity.RIGHT, attrs.gravity)
        assertEquals(DensityUtils2.dp2px(200), attrs.width)
        assertEquals(WindowManager.LayoutParams.MATCH_PARENT, attrs.height)
        assertEquals(Color.WHITE, dialog.findViewById<TextView>(R.id.tv_title).currentTextColor)
    }

    @Test
    fun gestureOverlayShowsItsIconAndProgressUntilItsDurationAfterTheLastCall() {
        val player = launch<MainActivity>().get()
        // The overlay starts hidden; only showTemporarily makes it visible, with the icon and
        // progress set before it.
        val overlay = ShowChangeLayout(player)
        player.addContentView(overlay, ViewGroup.LayoutParams(-1, -1))
        assertEquals(View.GONE, overlay.visibility)
        overlay.setImageResource(R.mipmap.ic_vod_play_normal)
        overlay.setProgress(40)
        overlay.showTemporarily()
        assertEquals(View.VISIBLE, overlay.visibility)
        assertEquals(40, overlay.progressBar.progress)
        assertTrue(overlay.icon.drawable != null)

        // Worked timing: shown at 0 ms and again at 800, it is still visible at 1600 (800 ms after
        // the last call) and gone by 1850 (1050 ms after it). So each call restarts a hide delay
        // between 800 and 1050 ms.
        val looper = shadowOf(Looper.getMainLooper())
        looper.idleFor(Duration.ofMillis(800))
        overlay.showTemporarily()
        looper.idleFor(Duration.ofMillis(800))
        assertEquals(View.VISIBLE, overlay.visibility)
        looper.idleFor(Duration.ofMillis(250))
        assertEquals(View.GONE, overlay.visibility)
    }
}
