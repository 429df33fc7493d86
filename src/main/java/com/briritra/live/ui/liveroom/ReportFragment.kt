package com.briritra.live.ui.liveroom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.utils.ToastUtils
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The report panel over the room: a reason for reporting [name] (the anchor when [isAnchor]) goes
 * to the server, then the panel closes.
 */
class ReportFragment(private var name: String, private var isAnchor: Boolean) : Fragment() {
    private var titleView: TextView? = null

    fun setNameAndAnchor(name: String, isAnchor: Boolean) {
        this.name = name
        this.isAnchor = isAnchor
        titleView?.text = getString(R.string.report_title, name)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_report, container, false)
        root.isClickable = true
        titleView = root.findViewById<TextView>(R.id.tvReportTitle).apply { text = getString(R.string.report_title, name) }
        val reasons = root.findViewById<RadioGroup>(R.id.rgReportReason)
        root.findViewById<View>(R.id.tvReportCancel).setOnClickListener { close() }
        root.findViewById<View>(R.id.tvReportSubmit).setOnClickListener {
            val reason = root.findViewById<RadioButton?>(reasons.checkedRadioButtonId)?.text?.toString()
            if (reason == null) {
                ToastUtils.show(getString(R.string.report_pick_reason))
                return@setOnClickListener
            }
            lifecycleScope.launch {
                val response = withContext(Dispatchers.IO) { NetworkDataSource.report(name, isAnchor, reason) }
                ToastUtils.show(if (response.succeed()) getString(R.string.report_done) else response.msg)
                if (response.succeed()) close()
            }
        }
        return root
    }

    private fun close() {
        parentFragmentManager.popBackStack()
    }
}
