/*
 * Shows one match passed in the intent: go puts the match bean under EXTRA_MATCH, and the lazy
 * match reads it back when the title bar and views first use it. Nothing refreshes it, so the
 * screen shows the match as it was when opened.
 */
package com.briritra.live.ui.matches

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.briritra.live.base.AbsVBActivity
import com.briritra.live.databinding.ActivitySportsMatchLivingBinding
import com.briritra.live.ui.schedule.bean.SportsMatchBean
import com.briritra.live.utils.CountdownUtil

/** One match: its competition, teams, score and state. */
class SportsMatchLivingActivity : AbsVBActivity<ActivitySportsMatchLivingBinding>() {
    /**
     * Read on first use; a missing extra makes the cast throw.
     */
    private val match by lazy { intent.getSerializableExtra(EXTRA_MATCH) as SportsMatchBean }

    override fun wrapWithTitleBar() = mTitlebarHelper.setDefaultImgBgStyle(this, "${match.home} VS ${match.away}")

    override fun initView() {
        mBinding.tvMatchName.text = "${match.comp_title}  ${CountdownUtil.formatMatchTime(match.match_time)}"
        mBinding.tvHomeName.text = match.home
        mBinding.tvAwayName.text = match.away
        // Status code 0 shows VS instead of the score.
        mBinding.tvScore.text = if (match.match_status_code == 0) "VS" else "${match.home_score} : ${match.away_score}"
        mBinding.tvStatus.text = match.match_status
    }

    companion object {
        private const val EXTRA_MATCH = "match"

        /** Opens [match]; [newTask] (or a caller that is not a screen) starts it in a task of its own. */
        fun go(context: Context, match: SportsMatchBean, newTask: Boolean = false) {
            val intent = Intent(context, SportsMatchLivingActivity::class.java).putExtra(EXTRA_MATCH, match)
            // Without an activity to start from, the new task flag is needed for the start to be
            // accepted.
            if (newTask || context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }
}
