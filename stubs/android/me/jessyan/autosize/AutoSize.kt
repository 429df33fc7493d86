// Stand-in for AndroidAutoSize (not served): its "pt" subunit. pt is scaled so that the design width
// the app's manifest declares (meta-data "design_width_in_dp") spans the screen's width: init adapts
// each screen's metrics as it is created (pt2px adapts the resources it is given).
package me.jessyan.autosize

import android.app.Activity
import android.app.Application
import android.content.pm.PackageManager
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics

object AutoSize {
    /** The design width in dp from the manifest; 0 leaves pt a physical point. */
    private var designWidth = 0

    fun init(app: Application) {
        designWidth = app.packageManager.getApplicationInfo(app.packageName, PackageManager.GET_META_DATA)
            .metaData?.getInt("design_width_in_dp") ?: 0
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                adapt(activity.resources)
            }

            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /** [resources]' metrics with pt sized to the design width. */
    fun adapt(resources: Resources): DisplayMetrics = resources.displayMetrics.apply {
        if (designWidth > 0) xdpi = widthPixels * 72f / designWidth
    }
}
