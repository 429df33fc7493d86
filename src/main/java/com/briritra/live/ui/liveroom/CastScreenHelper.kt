package com.briritra.live.ui.liveroom

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.lmjsty.jisutiyu.R
import com.briritra.live.LiveApp
import com.briritra.live.base.EventBusHelper
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.chat.CastStatusEvent

/**
 * Keeps one cast-screen fragment per helper and shows it inside the layout container
 * R.id.fl_cast_screen.
 */
class CastScreenHelper(private var context: Context) {
    private var castScreenFragment: CastScreenFragment? = null
    /**
     * Creates the fragment only once for this helper. If the fragment manager has no fragment
     * tagged "fTag", it adds the fragment with that tag and puts it on the back stack. Otherwise
     * it shows the fragment that is already there.
     */
    private fun startFragmentUI(liveBean: LiveBean, fm: FragmentManager) {
        if (castScreenFragment == null) {
            castScreenFragment = CastScreenFragment(liveBean)
        }
        // Runs every time the screen is opened, whether the fragment is new or reused.
        castScreenFragment?.initCountNumber()
        val fragment = fm.findFragmentByTag("fTag")
        val transaction = fm.beginTransaction()
        if (fragment == null) {
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(R.id.fl_cast_screen, castScreenFragment!!, "fTag")
                .addToBackStack(null)
                .commit()
        } else {
            // The fragment found by tag may not be the instance this helper holds, for example
            // when a new helper is built for the same fragment manager.
            transaction.show(fragment).commit()
        }
    }


    fun initTvicon(playUrl: String?) {
        // The comparison is case-sensitive. A cast status of true is posted only on an exact match
        // with LiveApp.live_url; otherwise nothing is posted.
        if (playUrl.equals(LiveApp.live_url, false)) {
            EventBusHelper.post(CastStatusEvent(true))
        }
    }

    fun init(activity: FragmentActivity, liveBean: LiveBean, fm: FragmentManager) {
        startFragmentUI(liveBean, fm)
    }

    fun onDestroy() {

    }
}
