package com.briritra.live.ui.dialog

import android.app.Activity
import android.widget.TextView
import com.lmjsty.jisutiyu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ConfirmDialogTest {
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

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
        assertTrue(withListener.dialog.isShowing)

        val plain = ConfirmDialog(activity).setConfirmListener { picked += "confirm" }.build()
        plain.reshow()
        plain.tap(R.id.tv_cancel)
        assertFalse(plain.dialog.isShowing)
        assertEquals(listOf("cancel"), picked)
    }
}
