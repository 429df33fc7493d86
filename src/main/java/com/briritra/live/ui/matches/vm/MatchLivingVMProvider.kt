package com.briritra.live.ui.matches.vm

/** A screen that follows a match live through its [MatchLivingClient]. */
interface MatchLivingVMProvider {
    val matchLivingVM: MatchLivingClient
}
