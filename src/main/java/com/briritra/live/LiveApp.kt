package com.briritra.live

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import com.briritra.live.base.BaseActivity
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import me.jessyan.autosize.AutoSize
import kotlin.system.exitProcess

class LiveApp : Application() {

    companion object {
        /** Java reads it as the field LiveApp.context; Kotlin as context or getContext(). */
        @get:JvmName("appContext")
        lateinit var context: Context

        /** The resumed screen, kept by the activity callbacks; null when none is in front. */
        var topActivity: BaseActivity? = null

        /** The stream being cast to a TV, "" when nothing is cast. */
        var live_url: String = ""

        /** The TV receiving [live_url], null when nothing is cast. */
        var cDevice: LelinkServiceInfo? = null

        private val activities = mutableListOf<Activity>()

        @JvmStatic
        fun getContext(): Context = context

        /** Finishes every open screen and ends the process. */
        fun exit() {
            activities.toList().forEach { it.finish() }
            exitProcess(0)
        }
    }

    override fun onCreate() {
        super.onCreate()
        context = this
        AutoSize.init(this)
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                activities.add(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                topActivity = activity as? BaseActivity
            }

            override fun onActivityPaused(activity: Activity) {
                if (topActivity === activity) topActivity = null
            }

            override fun onActivityDestroyed(activity: Activity) {
                activities.remove(activity)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        })
    }
}
