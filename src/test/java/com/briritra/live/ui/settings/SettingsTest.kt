/*
 * Drives SettingsActivity under Robolectric against the local API server from ApiServerRule. It
 * checks each settings row by the views it changes, the toasts and dialogs it shows and the
 * server-side records it edits. Tests that need a user call signIn first, and the debug-domain
 * test loads the user config before launching. Dialogs are driven through ShadowDialog's latest
 * dialog, so each confirm must follow the tap that opened the dialog it is meant for.
 */
package com.briritra.live.ui.settings

import android.app.Activity
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.ApiServerRule
import com.briritra.live.LiveApp
import com.briritra.live.data.MyUserInstance
import com.briritra.live.launch
import com.briritra.live.network.AppDomainManager
import com.briritra.live.startNext
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.my.UsersVM
import com.briritra.live.signIn
import com.briritra.live.waitFor
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSettings
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    @get:Rule
    val api = ApiServerRule()

    private fun Activity.view(id: Int): View = findViewById(id)

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** Taps "确定" on the confirm dialog in front. */
    private fun confirm() {
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
    }

    @Test
    fun cacheSizeShowsAndClears() {
        // The internal and external cache files together hold 3072 + 1024 = 4096 bytes, shown as
        // 4.00KB, and both must be deleted by the clear.
        val image = File(LiveApp.context.cacheDir, "img").apply { writeBytes(ByteArray(3072)) }
        val video = File(LiveApp.context.externalCacheDir, "video").apply { writeBytes(ByteArray(1024)) }
        val settings = launch<SettingsActivity>().get()
        // The size is filled in after launch, so the test waits for the text before reading it.
        waitFor { settings.text(R.id.txt_cache).isNotEmpty() }
        assertEquals("4.00KB", settings.text(R.id.txt_cache))
        // Without a debuggable build or a signed-in user, the domain switch and logout rows stay
        // hidden.
        assertEquals(View.GONE, settings.view(R.id.ll_switch_domain).visibility)
        assertEquals(View.GONE, settings.view(R.id.as_tv_logout).visibility)

        settings.view(R.id.clear_cache_btn).performClick()
        // After clearing, the size reads 0MB rather than a KB figure.
        waitFor { settings.text(R.id.txt_cache) == "0MB" }
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast())
        assertFalse(image.exists())
        assertFalse(video.exists())
    }

    @Test
    fun logoutAsksThenEndsTheSessionOnTheLoginPage() {
        signIn()
        // Kept before logging out so the server's token table can be checked for its removal
        // afterwards.
        val token = MyUserInstance.getToken()
        val settings = launch<SettingsActivity>().get()
        settings.view(R.id.as_tv_logout).performClick()
        confirm()
        // A confirmed logout finishes the settings screen and leads to LoginActivity, with both
        // the local session and the server's token gone.
        waitFor { settings.isFinishing }
        startNext<LoginActivity>(settings)
        assertFalse(MyUserInstance.isLogin())
        assertFalse(api.server.store.tokens.containsKey(token))
    }

    @Test
    fun deactivationShowsItsBannerUntilWithdrawn() {
        signIn()
        val settings = launch<SettingsActivity>().get()
        // The server's own record of the signed-in user, read again after each confirm to see the
        // flags the app's requests set.
        val user = api.server.store.userById("10001")!!

        settings.view(R.id.as_tv_deactive).performClick()
        assertEquals("注销后，此账户将无法登录使用",
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvMsg).text.toString())
        confirm()
        waitFor { settings.view(R.id.ll_warring).visibility == View.VISIBLE }
        // The banner embeds the server's t_deactive value as given, so the expected string is
        // built from the same record.
        assertEquals("此账户提交注销申请，将于" + user.get("t_deactive").asString + "后，无法登录使用",
            settings.text(R.id.tv_warring))
        assertTrue(user.get("isDeactiving").asBoolean)

        // While a deactivation is pending, the same row opens a withdraw dialog instead, titled
        // 撤回注销.
        settings.view(R.id.as_tv_deactive).performClick()
        assertEquals("撤回注销", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_title).text.toString())
        confirm()
        waitFor { settings.view(R.id.ll_warring).visibility == View.GONE }
        assertFalse(user.get("isDeactiving").asBoolean)
        // Withdrawal must clear the flag both on the server and in the locally cached user info.
        assertFalse(MyUserInstance.userinfo.isDeactiving)
    }

    @Test
    fun floatWindowSwitchFollowsThePermission() {
        // Overlay permission is off before launch, so the switch starts in its off position, with
        // the left icon shown.
        ShadowSettings.setCanDrawOverlays(false)
        val screen = launch<SettingsActivity>()
        val settings = screen.get()
        assertEquals(View.VISIBLE, settings.view(R.id.as_iv_flat_left).visibility)
        assertEquals(View.GONE, settings.view(R.id.as_iv_flat_right).visibility)

        settings.view(R.id.as_ll_flat_permission).performClick()
        // The row asks for the permission through the system overlay settings page, started for a
        // result.
        val request = shadowOf(settings).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, request.intent.action)
        // A cancelled result with the permission still off makes the screen ask for it with a
        // toast.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_CANCELED, null)
        assertEquals("请同意悬浮窗播放权限", ShadowToast.getTextOfLatestToast())

        ShadowSettings.setCanDrawOverlays(true)
        // Granting the permission alone changes nothing shown; the switch is re-read when the
        // screen resumes, so a pause and resume are driven here.
        screen.pause().resume()
        assertEquals(View.GONE, settings.view(R.id.as_iv_flat_left).visibility)
        assertEquals(View.VISIBLE, settings.view(R.id.as_iv_flat_right).visibility)
    }

    @Test
    fun debugBuildSwitchesTheServerDomain() {
        // The debuggable flag is set and the user config loaded before launch, so the domain row
        // is visible when the screen is created.
        LiveApp.context.applicationInfo.flags = LiveApp.context.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        runBlocking { UsersVM.getUserConfig() }
        val settings = launch<SettingsActivity>().get()
        assertEquals(View.VISIBLE, settings.view(R.id.ll_switch_domain).visibility)
        assertEquals("当前域名:http://127.0.0.1:${api.server.port}/", settings.text(R.id.tv_domain))

        settings.view(R.id.tv_domain).performClick()
        val list = settings.findViewById<RecyclerView>(R.id.rcv_domains)
        // The list has no view holders until it is measured and laid out, so
        // findViewHolderForAdapterPosition would give null without these two calls.
        list.measure(0, 0)
        list.layout(0, 0, 320, 400)
        // Position 1 is the localhost entry. After the click, the manager's host, the row text and
        // a toast with the new base URL all change, and the port is kept.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("localhost", AppDomainManager.host)
        assertEquals("当前域名:localhost", settings.text(R.id.tv_domain))
        assertEquals("域名成功切换为:\nhttp://localhost:${api.server.port}/", ShadowToast.getTextOfLatestToast())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
