/*
 * Robolectric tests of the personal-information screen, run against the fake API server held by
 * ApiServerRule. Each test signs in, opens the page and waits for the masked mobile number, then
 * works through the profile, nickname or password flow. Every change is checked in three places:
 * the text on screen, the user record in the server's store, and the local copies in
 * MyUserInstance or KvUtils. All taps go through `tap`, and results from child activities are
 * handed back by hand with receiveResult.
 */
package com.briritra.live.ui.my.personal

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.briritra.live.ApiServerRule
import com.briritra.live.data.MyUserInstance
import com.briritra.live.launch
import com.briritra.live.startNext
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.login.LoginModel
import com.briritra.live.utils.KvUtils
import com.briritra.live.signIn
import com.briritra.live.waitFor
import com.lmjsty.jisutiyu.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class PersonalInfoTest {
    @get:Rule
    val api = ApiServerRule()

    /** Signs in with a login code, as a user without a password does. */
    private fun signInByCode(phone: String) {
        val model = LoginModel()
        // The server stores codes under "phone:purpose". Waiting for the "login" key means smsCode
        // can read the code before login is called.
        model.getVerificationCode(phone, 0)
        waitFor { api.server.store.codes.containsKey("$phone:login") }
        model.login(phone, 2, api.smsCode(phone, "login"), "")
        waitFor { MyUserInstance.isLogin() }
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    /** A tap a second after the last one (the confirm buttons ignore quicker ones). */
    private fun Activity.tap(id: Int) {
        // Advancing the paused main looper also runs any posted work that falls due within that
        // second, before the click lands.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        findViewById<View>(id).performClick()
    }

    /**
     * The page is treated as loaded once the mobile field has text, because that field is filled
     * from the fetched user info.
     */
    private fun open(): PersonalInformationActivity = launch<PersonalInformationActivity>().get().also { page ->
        waitFor { page.text(R.id.api_tv_mobile).isNotEmpty() }
    }

    @Test
    fun profileShowsCopiesTheIdAndTakesADefaultAvatar() {
        signIn("13800000001", "abc123")
        val page = open()
        assertEquals("球迷小王", page.text(R.id.api_tv_nickname))
        assertEquals("10001", page.text(R.id.tv_id))
        // The seeded number 13800000001 is shown with its middle four digits masked, giving
        // 138****0001.
        assertEquals("138****0001", page.text(R.id.api_tv_mobile))
        assertEquals("修改密码", page.text(R.id.tv_set_pwd))

        page.tap(R.id.ll_id)
        val clipboard = page.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("10001", clipboard.primaryClip!!.getItemAt(0).text.toString())

        page.tap(R.id.edit_head_icon)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<RecyclerView>(R.id.vhd_rv_avatar_list) != null }
        val avatars = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.vhd_rv_avatar_list)
        // Measuring and laying out at a fixed size makes the RecyclerView bind its rows. Without
        // this, findViewHolderForAdapterPosition returns null and the `!!` throws.
        avatars.measure(0, 0)
        avatars.layout(0, 0, 320, 400)
        // Position 2 is the third avatar, so the stored URL is expected to end in avatar/3.png.
        avatars.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "头像修改成功" }
        val avatar = api.server.store.userById("10001")!!.get("avatar").asString
        assertTrue(avatar.endsWith("avatar/3.png"))
        assertEquals(avatar, MyUserInstance.userinfo.avatar)
        // The new avatar must reach the server record, the in-memory user and the key-value store.
        assertEquals(avatar, KvUtils.decodeString("key_avatar"))
    }

    @Test
    fun nicknameNeedsTwoCharactersAndChangesOnceInSevenDays() {
        signIn("13800000001", "abc123")
        val page = open()
        page.tap(R.id.update_nick_name)
        val edit = startNext<UpdatePersonalActivity>(page).get()
        edit.findViewById<EditText>(R.id.aup_et_nick_name).setText("王")
        edit.tap(R.id.aup_tv_confirm)
        // A one-character nickname is refused with this toast, and the edit page stays open.
        assertEquals("请输入新昵称(2-8个字符)", ShadowToast.getTextOfLatestToast())

        edit.findViewById<EditText>(R.id.aup_et_nick_name).setText("老王看球")
        edit.tap(R.id.aup_tv_confirm)
        waitFor { edit.isFinishing }
        // The finished edit page's result is not delivered to the page automatically here, so
        // RESULT_OK is fed in, and the page then shows the new nickname.
        shadowOf(page).receiveResult(Intent(page, UpdatePersonalActivity::class.java), Activity.RESULT_OK, null)
        assertEquals("老王看球", page.text(R.id.api_tv_nickname))
        val user = api.server.store.userById("10001")!!
        assertEquals("老王看球", user.get("nick_name").asString)

        // Clearing the user and signing in again refetches the record, which now carries a
        // nickname change time.
        MyUserInstance.setUserInfo(null)
        signIn("13800000001", "abc123")
        assertTrue(MyUserInstance.userinfo.nick_name_time > 0)
        val later = open()
        later.tap(R.id.update_nick_name)
        // With a recent change recorded, the edit row opens UpdatePersonalUnableActivity instead
        // of the edit page.
        startNext<UpdatePersonalUnableActivity>(later)
    }

    /** Asks for a code on the password page and enters it with [password]. */
    private fun setPassword(page: PersonalInformationActivity, password: String): UpdatePersonalActivity {
        page.tap(R.id.update_pwd)
        val edit = startNext<UpdatePersonalActivity>(page).get()
        // The code is sent to the signed-in user's number, and is then read back under the "reset"
        // purpose.
        val phone = MyUserInstance.userinfo.mobile!!
        edit.tap(R.id.login_get_code)
        waitFor { ShadowToast.getTextOfLatestToast() == "验证码发送成功" }
        edit.findViewById<EditText>(R.id.aup_et_verification_code).setText(api.smsCode(phone, "reset"))
        // The new password goes into the aup_et_nick_name field, which the same edit page uses for
        // the password.
        edit.findViewById<EditText>(R.id.aup_et_nick_name).setText(password)
        edit.tap(R.id.aup_tv_confirm)
        waitFor { edit.isFinishing }
        return edit
    }

    @Test
    fun passwordIsSetWithACodeAndAChangedOneSignsOut() {
        // User 10002 is made password-less before sign-in, so the page offers 设置密码 and the first
        // setPassword counts as setting a password.
        api.server.store.userById("10002")!!.apply {
            addProperty("password", "")
            addProperty("has_password", false)
        }
        signInByCode("13800000002")
        val fresh = open()
        assertEquals("设置密码", fresh.text(R.id.tv_set_pwd))
        setPassword(fresh, "first123")
        assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast())
        assertTrue(MyUserInstance.userinfo.has_password)
        assertEquals("first123", api.server.store.userById("10002")!!.get("password").asString)

        val page = open()
        // The user now has a password, so this second call changes it. That signs the user out and
        // sends the edit page to LoginActivity.
        val edit = setPassword(page, "second456")
        assertEquals("密码修改成功，请重新登录", ShadowToast.getTextOfLatestToast())
        assertFalse(MyUserInstance.isLogin())
        startNext<LoginActivity>(edit)
        assertEquals("second456", api.server.store.userById("10002")!!.get("password").asString)
    }
}
