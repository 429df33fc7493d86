package com.briritra.live

import android.app.Activity
import android.content.Intent
import android.os.Looper
import apiserver.ApiServer
import com.briritra.live.data.MyUserInstance
import com.briritra.live.utils.DensityUtils
import com.briritra.live.network.AppDomainManager
import com.briritra.live.ui.login.LoginModel
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/** Runs the stand-in API server for a test and points the app at it; every test starts signed out. */
class ApiServerRule : ExternalResource() {
    lateinit var server: ApiServer

    override fun before() {
        server = ApiServer().start()
        AppDomainManager.host = "127.0.0.1"
        AppDomainManager.port = server.port
        MyUserInstance.setUserInfo(null)
        MyUserInstance.userConfig = null
        // The double-tap guard outlives a test, but each test's clock starts again near 0.
        DensityUtils::class.java.getDeclaredField("lastClickTime").apply { isAccessible = true }.set(DensityUtils, null)
    }

    override fun after() {
        // Values posted to the app's lasting LiveData are delivered now: a post left queued would
        // hold back every later post.
        runCatching { shadowOf(Looper.getMainLooper()).idle() }
        openScreens.asReversed().forEach { runCatching { it.pause().stop().destroy() } }
        openScreens.clear()
        server.stop()
    }

    /** The code the server last sent to [phone] for [purpose] ("login" or "reset"), as the phone gets it. */
    fun smsCode(phone: String, purpose: String): String = server.store.codes.getValue("$phone:$purpose")
}

/** Runs the main looper (and its clock) until [condition] holds: server calls answer on other threads. */
fun waitFor(timeoutMs: Long = 20000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
    shadowOf(Looper.getMainLooper()).idle()
}

/** Signs in with a password as the login page does (the seed user by default) and waits for the session. */
fun signIn(phone: String = "13800000001", password: String = "abc123") {
    LoginModel().login(phone, 1, password, "")
    waitFor { MyUserInstance.isLogin() }
}

/** The screens a test opened; they are closed after it, as the system would close them. */
val openScreens = mutableListOf<ActivityController<*>>()

inline fun <reified T : Activity> launch(intent: Intent? = null): ActivityController<T> =
    Robolectric.buildActivity(T::class.java, intent).setup().also {
        openScreens.add(it)
        shadowOf(Looper.getMainLooper()).idle()
    }

/** Starts the activity that [from] asked to start next. */
inline fun <reified T : Activity> startNext(from: Activity): ActivityController<T> {
    val intent = shadowOf(from).nextStartedActivity
    check(intent?.component?.className == T::class.java.name) { "next activity is ${intent?.component}" }
    return launch(intent)
}
