/*
 * Builds a small page in code: initView adds a teams line and a score line to the parent, and,
 * when the activity is a LifecycleOwner that provides the match VM, each reading rewrites the
 * score.
 */
package com.briritra.live.ui.matches.hold

import android.app.Activity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.briritra.live.ui.expertplan.ExpertBean
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider
import com.briritra.live.utils.DensityUtils

/** The match page in the room's side drawer: the teams, and the score as the match is followed live. */
class MatchTabsHold(private val activity: Activity, private val anchorId: Long) {
    private var root: LinearLayout? = null

    fun initView(match: ExpertBean, parent: ViewGroup) {
        val padding = DensityUtils.dp2px(12f)
        val score = TextView(activity)
        root = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(activity).apply { text = "${match.home ?: ""} VS ${match.away ?: ""}" })
            addView(score)
        }
        parent.addView(root)
        // Without a lifecycle owner the page keeps the teams and an empty score line.
        val owner = activity as? LifecycleOwner ?: return
        (activity as? MatchLivingVMProvider)?.matchLivingVM?.matchData?.observe(owner) {
            // A null reading leaves the last score shown.
            if (it != null) score.text = "${it.home_score} : ${it.away_score}"
        }
    }

    fun updateBottomPadding(bottom: Int) {
        // Replaces only the bottom padding, keeping the other three; before initView there is no
        // root and nothing changes.
        root?.let { it.setPadding(it.paddingLeft, it.paddingTop, it.paddingRight, bottom) }
    }
}
