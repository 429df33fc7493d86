/*
 * Checks the feedback screen's input rules and its submission. A signed-in user fills in a title
 * and content, and the store must hold nothing until both pass. After that it holds exactly one
 * entry of user id, title and content.
 */
package com.briritra.live.ui.my

import android.view.View
import android.widget.EditText
import com.briritra.live.ApiServerRule
import com.briritra.live.data.MyUserInstance
import com.briritra.live.launch
import com.briritra.live.ui.login.LoginModel
import com.briritra.live.waitFor
import com.lmjsty.jisutiyu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class FeedbackTest {
    @get:Rule
    val api = ApiServerRule()

    @Test
    fun feedbackNeedsATitleAndTwentyCharactersThenReachesTheServer() {
        // Signs in through the login model with the password, skipping the login screens.
        LoginModel().login("13800000001", 1, "abc123", "")
        waitFor { MyUserInstance.isLogin() }
        val screen = launch<FeedbackActivity>().get()
        fun submit(title: String, content: String) {
            screen.findViewById<EditText>(R.id.af_et_title).setText(title)
            screen.findViewById<EditText>(R.id.af_et_content).setText(content)
            screen.findViewById<View>(R.id.af_tv_commit).performClick()
        }
        val content = "晚上八点以后看直播总是卡顿，希望能优化一下线路"

        // A title of a single space counts as missing.
        submit(" ", content)
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast())
        // This content has 11 characters, under the 20 required; the one above has 23.
        submit("画面卡顿", "直播间经常卡顿，请看看")
        assertEquals("请输入内容且大于20个字", ShadowToast.getTextOfLatestToast())
        // Neither refused attempt reached the server.
        assertTrue(api.server.store.feedback.isEmpty())

        submit("画面卡顿", content)
        // Success closes the screen and shows a toast.
        waitFor { screen.isFinishing }
        assertEquals("意见反馈成功", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("10001", "画面卡顿", content), api.server.store.feedback.single())
    }
}
