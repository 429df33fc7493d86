/*
 * Exercises the app's push receivers by sending the broadcasts the push services send, then checks
 * the notifications posted, the ids XiaomiMsgReceiver tracks, the listener in PushCallbackHolder
 * and the screens started. Both of those objects outlive a test, so the id list is cleared before
 * each test and the listener removed after it. Started screens are read from the application's
 * shadow, since the receivers start them without an activity.
 */
package com.briritra.live.network.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.briritra.live.MainActivity
import com.briritra.live.base.activity.WebViewActivity
import com.briritra.live.network.push.oem.XiaomiMsgReceiver
import com.tencent.qcloud.tim.tuiofflinepush.utils.TUIOfflinePushErrorBean
import com.xiaomi.mipush.sdk.MiPushCommandMessage
import com.xiaomi.mipush.sdk.MiPushMessage
import com.xiaomi.mipush.sdk.PushMessageReceiver
import offlinepush.PushCallbackHolder
import offlinepush.PushRegisterListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.Serializable

@RunWith(RobolectricTestRunner::class)
class PushReceiversTest {
    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    /**
     * In the format handleExtra reads: a url opens WebViewActivity with that url and title.
     */
    private val page = """{"url":"http://127.0.0.1/h5/activity","title":"活动"}"""

    @Before
    fun clear() = XiaomiMsgReceiver.notificationIds.clear()

    @After
    fun noListener() {
        PushCallbackHolder.listener = null
    }

    /** What the push service does: a broadcast to the app's receiver. */
    private fun deliver(action: String, message: Serializable) {
        // setPackage limits the broadcast to this app's receivers; idling runs their onReceive
        // before the caller checks anything.
        app.sendBroadcast(Intent(action).setPackage(app.packageName).putExtra(PushMessageReceiver.EXTRA_MESSAGE, message))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nextScreen(): Intent = shadowOf(app).nextStartedActivity

    @Test
    fun xiaomiMessageIsShownTrackedAndItsTapOpensItsPage() {
        // The message id 7 becomes both the tracked id and the notification's id.
        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, MiPushMessage(7, "开播提醒", "比赛开始了", page))

        assertEquals(listOf(7), XiaomiMsgReceiver.notificationIds)
        val shown = shadowOf(notifications).getNotification(7)
        assertEquals("开播提醒", shown.extras.getString(Notification.EXTRA_TITLE))

        // Sending the content PendingIntent is what a tap does; idling lets what it fires run.
        shown.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val opened = nextScreen()
        assertEquals(WebViewActivity::class.java.name, opened.component?.className)
        assertEquals("http://127.0.0.1/h5/activity", opened.getStringExtra("jump_url"))
        assertEquals("活动", opened.getStringExtra("title"))
    }

    @Test
    fun xiaomiMessageIsCancelledWhileAnUntrackedNotificationShows() {
        notifications.createNotificationChannel(NotificationChannel("other", "other", NotificationManager.IMPORTANCE_DEFAULT))
        // A notification the receiver did not post (id 99, not in the tracked list) is already
        // showing when message 8 arrives.
        notifications.notify(99, Notification.Builder(app, "other").setSmallIcon(android.R.drawable.stat_notify_chat).build())

        deliver(PushMessageReceiver.ACTION_RECEIVE_MESSAGE, MiPushMessage(8, "开播提醒", "", page))

        // Message 8 is then neither tracked nor shown, and the other notification is left in
        // place.
        assertEquals(emptyList<Int>(), XiaomiMsgReceiver.notificationIds)
        assertNull(shadowOf(notifications).getNotification(8))
        assertNotNull(shadowOf(notifications).getNotification(99))
    }

    @Test
    fun xiaomiRegistrationHandsTheRegIdOrTheErrorToTheListener() {
        val seen = mutableListOf<String?>()
        PushCallbackHolder.listener = object : PushRegisterListener {
            override fun onRegistered(regId: String?) {
                seen += regId
            }

            override fun onError(error: TUIOfflinePushErrorBean) {
                seen += "${error.errorCode}: ${error.errorDescription}"
            }
        }
        deliver(PushMessageReceiver.ACTION_COMMAND_RESULT, MiPushCommandMessage("register", listOf("reg-123")))
        // A failed register result: the listener gets the error code, and its description is built
        // from the code rather than from the reason "timeout".
        deliver(PushMessageReceiver.ACTION_COMMAND_RESULT, MiPushCommandMessage("register", null, 70000001, "timeout"))

        assertEquals(listOf("reg-123", "70000001: xiaomi error code: 70000001"), seen)
    }

    @Test
    fun offlinePushClickOpensWhatItsExtraPointsTo() {
        val click = Intent("com.briritra.live.BROADCAST_PUSH_RECEIVER").setPackage(app.packageName)
        // Intent(click) copies the action and package, so the ext extra goes only on this
        // broadcast and the later one is sent without it.
        app.sendBroadcast(Intent(click).putExtra("ext", page))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("http://127.0.0.1/h5/activity", nextScreen().getStringExtra("jump_url"))

        // With no ext, handleExtra finds no url and opens MainActivity.
        app.sendBroadcast(click)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(MainActivity::class.java.name, nextScreen().component?.className)
    }
}
