/*
 * Tests the login screens with Robolectric against a local API server: the phone and password
 * pages, SMS registration, fast login from a stored mobile hash, password reset and an ended
 * session. Screens start from a lazily launched MainActivity and are picked up with startNext.
 * page returns the single visible fragment's view, so the helpers act on whichever login page is
 * in front. The store supplies users, tokens and the codes the server sends.
 */
package com.briritra.live.ui.login

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import com.briritra.live.ApiServerRule
import com.briritra.live.MainActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.launch
import com.briritra.live.startNext
import com.briritra.live.utils.KvUtils
import com.briritra.live.view.AutoFormatEditText
import com.briritra.live.waitFor
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class LoginTest {
    @get:Rule
    val api = ApiServerRule()

    /**
     * Launched on first use only.
     */
    private val main by lazy { launch<MainActivity>().get() }

    private fun openLogin(): LoginActivity {
        // startNext picks up the activity main was asked to start, so it must come after the start
        // request.
        LoginActivity.startActivity(main)
        return startNext<LoginActivity>(main).get()
    }

    /** The login page in front (phone or password). */
    private fun LoginActivity.page(): View =
        supportFragmentManager.fragments.single { it.isVisible }.requireView()

    private fun LoginActivity.phone(id: Int, text: String) =
        page().findViewById<AutoFormatEditText>(id).etTextPhone.setText(text)

    private fun LoginActivity.type(id: Int, text: String) = page().findViewById<EditText>(id).setText(text)

    /** A tap, a second after the last one (taps closer together are ignored as double taps). */
    private fun LoginActivity.click(id: Int) {
        // Moves the looper clock, not real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        page().findViewById<View>(id).performClick()
    }

    private fun LoginActivity.agree() {
        // Without the tick, login is refused with a toast, as loginRefusesIncompleteInput checks.
        page().findViewById<CheckBox>(R.id.cbAgree).isChecked = true
    }

    private fun passwordLogin(phone: String, password: String): LoginActivity = openLogin().apply {
        click(R.id.tvSwitch)
        // The password page may not have its view yet after the switch.
        waitFor { page().findViewById<View>(R.id.autoFormatEdit) != null }
        phone(R.id.autoFormatEdit, phone)
        type(R.id.login_password_et, password)
        agree()
        click(R.id.login_login_bt)
    }

    @Test
    fun loginOpensOnThePhonePageAndSwitchesToPassword() {
        val login = openLogin()
        // Both pages live in the fragment manager; switching only hides one and shows the other.
        val phonePage = login.supportFragmentManager.fragments.single { it is PhoneLoginFragment }
        assertTrue(phonePage.isVisible)

        login.click(R.id.tvSwitch)
        waitFor { login.supportFragmentManager.fragments.any { it is PassWordLoginFragment && it.isVisible } }
        assertTrue(phonePage.isHidden)
        login.click(R.id.tvPhoneLogin)
        waitFor { phonePage.isVisible }
    }

    @Test
    fun passwordLoginChecksThePassword() {
        val login = passwordLogin("13800000001", "wrong")
        waitFor { login.page().findViewById<View>(R.id.tvErrorTips).visibility == View.VISIBLE }
        // A wrong password shows the error tip and leaves the user signed out.
        assertFalse(MyUserInstance.isLogin())

        login.type(R.id.login_password_et, "abc123")
        login.click(R.id.login_login_bt)
        waitFor { login.isFinishing }
        assertTrue(MyUserInstance.isLogin())
        assertEquals("10001", MyUserInstance.userinfo.id)
        // After success the phone is saved formatted as 138 0000 0001 and the password is saved
        // empty. A mobile hash is also kept for fast login.
        assertEquals("138 0000 0001", KvUtils.decodeString("key_acountlogion"))
        assertEquals("", KvUtils.decodeString("key_acountpwd")) // the password is not kept
        assertTrue(KvUtils.decodeString("mobile_hash").isNotEmpty())
    }

    @Test
    fun smsLoginRegistersANewNumber() {
        val login = openLogin()
        login.phone(R.id.etTextPhone, "13900000009")
        login.agree()
        login.click(R.id.tv_get_verification_code)
        // The server records a sent code under "<number>:login"; smsCode reads it back for typing.
        waitFor { api.server.store.codes.containsKey("13900000009:login") }
        login.type(R.id.phone_code_et, api.smsCode("13900000009", "login"))
        login.click(R.id.btnLogin)

        waitFor { MyUserInstance.isLogin() }
        // The number was unknown before, so the code login created a store user and signed in as
        // it.
        val user = api.server.store.userByMobile("13900000009")!!
        assertEquals(user.get("id").asString, MyUserInstance.userinfo.id)
        waitFor { login.isFinishing }
    }

    @Test
    fun fastLoginUsesTheStoredMobileHash() {
        passwordLogin("13800000001", "abc123")
        waitFor { MyUserInstance.isLogin() }
        // Clearing the user info signs out but keeps the mobile hash, so the next login request
        // opens FastLoginActivity.
        MyUserInstance.setUserInfo(null)

        LoginActivity.startActivity(main)
        val fast = startNext<FastLoginActivity>(main).get()
        fast.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { MyUserInstance.isLogin() }
        assertEquals("10001", MyUserInstance.userinfo.id)

        MyUserInstance.setUserInfo(null)
        // Sleeps in real time, which the looper clock does not follow.
        Thread.sleep(600)
        LoginActivity.startActivity(main, false, 0L)
        val again = startNext<FastLoginActivity>(main).get()
        // Choosing another account leaves fast login for the normal login screen.
        again.findViewById<View>(R.id.tvOtherAccountLogin).performClick()
        startNext<LoginActivity>(again)

        // Asked from outside any screen (the app's context), the login page opens in a task of its own.
        Thread.sleep(600)
        val app = RuntimeEnvironment.getApplication()
        LoginActivity.startActivity(app)
        // Started from the application context, the login page must carry FLAG_ACTIVITY_NEW_TASK.
        val page = shadowOf(app).nextStartedActivity
        assertEquals(LoginActivity::class.java.name to Intent.FLAG_ACTIVITY_NEW_TASK,
            page.component?.className to (page.flags and Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    @Test
    fun forgottenPasswordIsResetWithACode() {
        val login = openLogin()
        login.click(R.id.tvSwitch)
        waitFor { login.page().findViewById<View>(R.id.login_forget_password) != null }
        login.click(R.id.login_forget_password)
        val forget = startNext<ForgetPassActivity>(login).get()
        forget.findViewById<AutoFormatEditText>(R.id.etTextPhone).etTextPhone.setText("13800000002")
        forget.findViewById<View>(R.id.verification_code).performClick()

        // The reset code is stored under "<number>:reset".
        val codeScreen = startNext<GetVerificationCodeActivity>(forget).get()
        waitFor { api.server.store.codes.containsKey("13800000002:reset") }
        codeScreen.findViewById<EditText>(R.id.etCode).setText(api.smsCode("13800000002", "reset"))
        codeScreen.findViewById<EditText>(R.id.etPassword).setText("newpass9")
        codeScreen.findViewById<View>(R.id.btnConfirm).performClick()
        waitFor { codeScreen.isFinishing }

        // The new password must then work on the password page.
        passwordLogin("13800000002", "newpass9")
        waitFor { MyUserInstance.isLogin() }
    }

    @Test
    fun anEndedSessionSendsTheUserToLogin() {
        passwordLogin("13800000001", "abc123")
        waitFor { MyUserInstance.isLogin() }
        // Cleared so that the login screen started at sign-out is the next one found.
        shadowOf(main).clearNextStartedActivities()
        // With every token gone, the current session is invalid on the server.
        api.server.store.tokens.clear()

        // Refreshing the user then signs the app out, shows the other-device toast and opens
        // login.
        runBlocking { MyUserInstance.refreshUserInfo() }
        assertFalse(MyUserInstance.isLogin())
        assertEquals("当前账号在其他地方登陆", ShadowToast.getTextOfLatestToast())
        startNext<LoginActivity>(main)
    }

    @Test
    fun loginRefusesIncompleteInput() {
        val login = openLogin()
        // The checks come in order: no phone, then agreement not ticked, then the server's verdict
        // on the code.
        login.click(R.id.tv_get_verification_code)
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast())

        login.phone(R.id.etTextPhone, "13800000001")
        login.type(R.id.phone_code_et, "000000")
        login.click(R.id.btnLogin)
        assertEquals("请同意《用户服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast())

        login.agree()
        login.click(R.id.btnLogin)
        // With phone and agreement given, the code reaches the server, which rejects 000000.
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码错误" }
        assertFalse(MyUserInstance.isLogin())
    }
}
