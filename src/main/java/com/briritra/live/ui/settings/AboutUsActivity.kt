/*
 * Reuses the shared settings page layout to show the title "关于我们" and the app name, with "V" and
 * the installed versionName on the next line; the back icon finishes the page.
 */
package com.briritra.live.ui.settings

import android.os.Bundle
import android.widget.TextView
import com.briritra.live.base.BaseActivity
import com.lmjsty.jisutiyu.R

/** The app's name and version. */
class AboutUsActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_page)
        findViewById<TextView>(R.id.tv_title).text = "关于我们"
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        val version = packageManager.getPackageInfo(packageName, 0).versionName
        findViewById<TextView>(R.id.tv_page_text).text = getString(R.string.appName) + "\nV" + version
    }
}
