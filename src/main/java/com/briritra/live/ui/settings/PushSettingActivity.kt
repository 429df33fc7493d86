/*
 * Reuses the shared settings page layout, hiding its text and showing its switch, which reads and
 * writes the "push_off" KV value.
 */
package com.briritra.live.ui.settings

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.briritra.live.base.BaseActivity
import com.briritra.live.utils.KvUtils
import com.lmjsty.jisutiyu.R

/** Whether the signed-in user receives push messages (KV "push_off" set to 1 turns them off). */
class PushSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_page)
        findViewById<TextView>(R.id.tv_title).text = "推送设置"
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        findViewById<View>(R.id.tv_page_text).visibility = View.GONE
        findViewById<CompoundButton>(R.id.sw_page).apply {
            visibility = View.VISIBLE
            // The switch shows on only while the stored value is 0.
            isChecked = KvUtils.decodeInt("push_off") == 0
            // Each toggle is written at once (on stores 0, off stores 1); there is no separate
            // save step.
            setOnCheckedChangeListener { _, on -> KvUtils.put("push_off", if (on) 0 else 1) }
        }
    }
}
