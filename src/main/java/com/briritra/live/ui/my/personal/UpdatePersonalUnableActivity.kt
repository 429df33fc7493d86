package com.briritra.live.ui.my.personal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.briritra.live.base.BaseActivity
import com.briritra.live.data.MyUserInstance
import com.lmjsty.jisutiyu.R
import java.text.SimpleDateFormat
import java.util.Date

/** Says the nickname was changed less than 7 days ago, and from when it may be changed again. */
class UpdatePersonalUnableActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings_page)
        findViewById<TextView>(R.id.tv_title).text = "昵称修改"
        findViewById<View>(R.id.iv_back).setOnClickListener { finish() }
        val next = Date((MyUserInstance.userinfo.nick_name_time + 7 * 24 * 3600) * 1000)
        findViewById<TextView>(R.id.tv_page_text).text =
            "昵称7天内只能修改一次\n请于" + SimpleDateFormat("yyyy-MM-dd HH:mm").format(next) + "后再修改"
    }
}
