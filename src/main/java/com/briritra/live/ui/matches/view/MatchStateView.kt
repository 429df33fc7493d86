/*
 * A text view that keeps its laid-out state until setMatchStateObserver binds it to the owner's
 * live match data.
 */
package com.briritra.live.ui.matches.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import com.briritra.live.ui.matches.vm.MatchLivingVMProvider

/** The score of the match a screen follows live, shown once a reading has come. */
class MatchStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    /**
     * The owner must be both lifecycle owner and VM provider, so the observation ends with its
     * lifecycle.
     */
    fun <T> setMatchStateObserver(owner: T) where T : LifecycleOwner, T : MatchLivingVMProvider {
        owner.matchLivingVM.matchData.observe(owner) { match ->
            if (match == null) return@observe
            text = "${match.home ?: ""} ${match.home_score}:${match.away_score} ${match.away ?: ""}"
            visibility = VISIBLE
        }
    }
}
