/*
 * Checks the update dialog that SettingsActivity opens from its check-for-updates row, driven by
 * the version fields in the local server's config. Each check loads the user config and then
 * launches a new settings screen, so a config edit made before check() is what that dialog sees.
 * The dialog keeps its download progress in static fields of AppUpdateDialog, and these are reset
 * before every test.
 */
package com.briritra.live.ui.settings

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.briritra.live.ApiServerRule
import com.briritra.live.launch
import com.briritra.live.ui.dialog.AppUpdateDialog
import com.briritra.live.ui.my.UsersVM
import com.briritra.live.waitFor
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class UpdateCheckTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Read anew on each access, so addProperty calls on it change the server's stored config
     * itself.
     */
    private val config get() = api.server.store.data.getValue("config").getAsJsonObject("config")

    @Before
    fun noDownloadYet() {
        // These fields are shared across dialogs, so without the reset a download begun in an
        // earlier test would carry into the next.
        AppUpdateDialog.setUpdateState(0)
        AppUpdateDialog.s_startDown = false
        AppUpdateDialog.s_oldProgress = 0
    }

    /**
     * Set by check(); a test must call check() before reading started activities from it.
     */
    private lateinit var settings: SettingsActivity

    /** Taps "check for updates" in settings with the server's current settings; the dialog it opens. */
    private fun check(): Dialog {
        runBlocking { UsersVM.getUserConfig() }
        settings = launch<SettingsActivity>().get()
        settings.findViewById<View>(R.id.check_version_btn).performClick()
        return ShadowDialog.getLatestDialog()
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun newerVersionDownloadsWithProgressThenInstalls() {
        val dialog = check()
        assertEquals("V1.1", dialog.text(R.id.vvd_tv_new_version))
        assertEquals(config.get("update_info_android").asString, dialog.text(R.id.tv_content))
        // A newer but not required version leaves the dialog closable.
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.ivClose).visibility)

        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.vvd_ll_process).visibility)
        waitFor { dialog.text(R.id.tv_confirm) == "立即安装" }
        assertEquals("100%", dialog.text(R.id.tvProgress))
        // The APK bytes are fetched straight from the server path in dl_android, to compare with
        // the file the dialog saved.
        val served = URL("http://127.0.0.1:${api.server.port}/" + config.get("dl_android").asString)
            .openStream().use { it.readBytes() }
        assertArrayEquals(served, AppUpdateDialog.getDownloadedFile().readBytes())

        // Once the download is done, the same button installs: it starts a view intent typed as an
        // Android package archive.
        dialog.findViewById<View>(R.id.tv_confirm).performClick()
        val install = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, install.action)
        assertEquals("application/vnd.android.package-archive", install.type)
    }

    @Test
    fun belowTheMinimumTheUpdateIsForcedAndWithoutANewerOneItIsTheLatest() {
        // A minimum version of 2 makes the update required: there is no close button, and the
        // button is disabled while it downloads.
        config.addProperty("android_min_version", 2)
        val forced = check()
        assertEquals(View.GONE, forced.findViewById<View>(R.id.ivClose).visibility)
        forced.findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("下载中", forced.text(R.id.tv_confirm))
        assertFalse(forced.findViewById<View>(R.id.tv_confirm).isEnabled)
        // Both checks share AppUpdateDialog's static state, so the second check waits for that
        // state to reach 2 after the forced download.
        waitFor { AppUpdateDialog.s_state == 2 }

        // With the server's version number at 1 there is no newer version, and the dialog only
        // offers an OK button that dismisses it.
        config.addProperty("android_version_num", 1)
        val latest = check()
        latest.findViewById<View>(R.id.btnOk).performClick()
        assertFalse(latest.isShowing)
    }
}
