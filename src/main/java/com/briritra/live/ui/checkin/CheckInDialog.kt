/*
 * Shows a daily check-in dialog. It is built from a CheckInInfo and redrawn from it by showInfo. A
 * check-in calls the server off the main thread. On success it refreshes the user and fetches a
 * new CheckInInfo, then redraws. Gold amounts arrive in cents.
 */
package com.briritra.live.ui.checkin

import android.app.Dialog
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.briritra.live.data.MyUserInstance
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.utils.AmountFormatter
import com.briritra.live.utils.ToastUtils
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The week of check-in rewards: days checked in a row, and today's. */
class CheckInInfo {
    /**
     * 1 once today is checked in.
     */
    var today_checked: Int = 0
    var days: Int = 0
    /**
     * One entry per day of the week, drawn as equal-width cells in list order.
     */
    var checkinDetails: List<CheckInDetail>? = null
}

/** Day [day] of the week pays [gold] (cents); [is_checked] 1 once it is checked. */
class CheckInDetail {
    var day: Int = 0
    var gold: Long = 0
    var is_checked: Int = 0
}

/** Daily check-in: shows the week's rewards and checks in today, which pays that day's gold. */
class CheckInDialog(private val activity: FragmentActivity, private var info: CheckInInfo) : Dialog(activity) {
    private val days: TextView
    private val dayList: LinearLayout
    private val button: TextView

    init {
        setContentView(R.layout.dialog_check_in)
        days = findViewById(R.id.tvCheckInDays)
        dayList = findViewById(R.id.llCheckInDays)
        button = findViewById(R.id.tvCheckIn)
        button.setOnClickListener { checkIn() }
        showInfo()
    }

    private fun showInfo() {
        days.text = "已连续签到${info.days}天"
        // Old cells are cleared so a redraw after check-in doesn't append a second row.
        dayList.removeAllViews()
        info.checkinDetails.orEmpty().forEach { d ->
            val cell = TextView(context)
            cell.gravity = Gravity.CENTER
            cell.textSize = 11f
            // Cents become units before formatting: gold 150 is passed as 1.5.
            cell.text = "第${d.day}天\n${AmountFormatter.format(d.gold / 100f)}\n" + if (d.is_checked == 1) "已签" else "金币"
            cell.setTextColor(context.resources.getColor(if (d.is_checked == 1) R.color.theme_color else R.color.color_666666))
            dayList.addView(cell, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
        val done = info.today_checked == 1
        button.text = if (done) "今日已签到" else "立即签到"
        // The button stays usable until today is checked in.
        button.isEnabled = !done
    }

    private fun checkIn() {
        // Disabled right away so repeated taps can't fire a second check-in while the request
        // runs.
        button.isEnabled = false
        activity.lifecycleScope.launch {
            val res = withContext(Dispatchers.IO) { NetworkDataSource.checkIn() }
            val reward = res.data
            // Needs both a success and a reward body; otherwise info stays as it was.
            if (res.successOrGoToLogin() && reward != null) {
                ToastUtils.show("签到成功，获得金币x" + AmountFormatter.format(reward.gold / 100f))
                // User info is refreshed before the new week is fetched, so the balance elsewhere
                // reflects the reward.
                val next = withContext(Dispatchers.IO) {
                    MyUserInstance.refreshUserInfo()
                    NetworkDataSource.getCheckInInfo()
                }
                next.data?.let { info = it }
            }
            // Runs on failure too, which re-enables the button if today is still unchecked.
            showInfo()
        }
    }
}
