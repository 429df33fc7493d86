/*
 * Covers the app's dialogs: ConfirmDialog's two buttons and listeners, the privacy consent shown
 * on first start, DateSelectorDialog's default and preset dates, and LiveExperiDialog's list. Most
 * dialogs are hosted by a bare Activity built on first use. The consent test launches MainActivity
 * instead, with the rule pointing the app at a local API server and starting signed out.
 */
package com.briritra.live.ui.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import com.briritra.live.ApiServerRule
import com.briritra.live.MainActivity
import com.briritra.live.entity.LiveExperiBean
import com.briritra.live.launch
import com.lmjsty.jisutiyu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DialogsTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Lazy, so the activity is built inside each test, after the rule's setup has run.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    private fun ConfirmDialog.tap(id: Int) = dialog.findViewById<TextView>(id).performClick()

    @Test
    fun confirmRunsTheConfirmListenerAndCloses() {
        val picked = mutableListOf<String>()
        val d = ConfirmDialog(activity) { picked += "confirm" }.setTitle("退出").setMessage("确定退出?")
            .setCancelListener { picked += "cancel" }.build()
        d.reshow()
        assertEquals("确定退出?", d.dialog.findViewById<TextView>(R.id.tvMsg).text.toString())
        d.tap(R.id.tv_confirm)
        assertEquals(listOf("confirm"), picked)
        assertFalse(d.dialog.isShowing)
    }

    @Test
    fun cancelRunsOnlyTheCancelListenerWhichDecidesAndClosesWithoutOne() {
        val picked = mutableListOf<String>()
        val withListener = ConfirmDialog(activity).setConfirmListener { picked += "confirm" }
            .setCancelListener { picked += "cancel" }.build()
        withListener.reshow()
        withListener.tap(R.id.tv_cancel)
        assertEquals(listOf("cancel"), picked)
        // A cancel listener takes over closing: the dialog stays open after it runs.
        assertTrue(withListener.dialog.isShowing)

        val plain = ConfirmDialog(activity).setConfirmListener { picked += "confirm" }.build()
        plain.reshow()
        plain.tap(R.id.tv_cancel)
        assertFalse(plain.dialog.isShowing)
        // Without a cancel listener the dialog closes itself, and the confirm listener does not
        // run, so the list is unchanged.
        assertEquals(listOf("cancel"), picked)
    }

    /**
     * Consent dialogs are told apart by their agreement checkbox; getShownDialogs lists every
     * dialog shown since Robolectric's reset, whether open or not.
     */
    private fun privacyDialogs() = ShadowDialog.getShownDialogs().filter { it.findViewById<View>(R.id.cb_agreement) != null }

    @Test
    fun firstStartAsksForPrivacyConsentWhichNeedsTheBoxTicked() {
        launch<MainActivity>()
        val dialog = privacyDialogs().single()
        assertTrue(dialog.isShowing)
        val tip = dialog.findViewById<View>(R.id.ll_tip)

        // Confirming with the box unticked keeps the dialog open and shows the tip.
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        assertTrue(dialog.isShowing)
        assertEquals(View.VISIBLE, tip.visibility)

        // Tapping the agreement row ticks the box and hides the tip again.
        dialog.findViewById<View>(R.id.ll_agreement).performClick()
        assertEquals(View.GONE, tip.visibility)
        dialog.findViewById<View>(R.id.btn_confirm).performClick()
        assertFalse(dialog.isShowing)

        // A second start adds no consent dialog, so the first consent is remembered.
        launch<MainActivity>()
        assertEquals(1, privacyDialogs().size)
    }

    @Test
    fun dateSelectorHandsThePickedDateToItsListener() {
        val year = Calendar.getInstance().get(Calendar.YEAR)
        val picked = mutableListOf<List<String>>()
        val listener = DateSelectorDialog.OnDateSelectedListener { y, m, d -> picked += listOf(y, m, d) }

        val newest = DateSelectorDialog()
        newest.show(activity, listener)
        // With no preset, saving hands over the current year, month 1 and day 1, as strings.
        newest.dialog.findViewById(R.id.btn_save).performClick()
        assertEquals(listOf("$year", "1", "1"), picked.last())
        // The dialog closes after a delay, so the clock is moved on a second first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(newest.dialog.isShowing)

        val march = DateSelectorDialog()
        march.initDialog(activity, year - 1, 3, false, listener)
        march.dialog.findViewById(R.id.btn_save).performClick()
        assertEquals(listOf("${year - 1}", "3", "1"), picked.last())

        val byMonth = DateSelectorDialog()
        byMonth.initDialog(activity, year - 1, 1, true, listener)
        // In month mode, tapping position 0 hands over nothing (two dates so far), while position
        // 6 hands over month 5 of the preset year.
        byMonth.monthListView.performItemClick(null, 0, 0)
        assertEquals(2, picked.size)
        byMonth.monthListView.performItemClick(null, 6, 6)
        assertEquals(listOf("${year - 1}", "5", "1"), picked.last())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertFalse(byMonth.dialog.isShowing)
    }

    @Test
    fun liveExperiListHandsTheTappedRowToItsListener() {
        val picked = mutableListOf<String>()
        val dialog = LiveExperiDialog(activity, listOf(LiveExperiBean("新手"), LiveExperiBean("专家"))) { parent, _, pos, _ ->
            picked += (parent.getItemAtPosition(pos) as LiveExperiBean).name
        }.build()
        dialog.reshow()
        val list = dialog.dialog.findViewById<ListView>(R.id.list_live_experi)
        // Each row's text is its bean's name.
        assertEquals("专家", (list.adapter.getView(1, null, list) as TextView).text.toString())
        // The listener gets the list as parent, so it reads the tapped bean through
        // getItemAtPosition.
        list.performItemClick(null, 1, 1)
        assertEquals(listOf("专家"), picked)
        dialog.dialog.findViewById<View>(R.id.tvCancle).performClick()
        assertFalse(dialog.dialog.isShowing)
    }
}
