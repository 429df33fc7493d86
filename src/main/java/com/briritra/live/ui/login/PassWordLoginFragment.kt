/*
 * Drives an account-and-password login screen: it restores the last saved account into the form,
 * keeps the login button enabled only while both fields hold text, and on a login tap checks the
 * agreement box and both fields before an image verification step. Only when that verification
 * passes is loginModel.login called, and its result comes back through the loginAction observer
 * registered in initView. On success the observer saves the typed account, removes the stored
 * password key and closes the activity. On failure it shows either an inline shaking tip or a
 * toast.
 */
package com.briritra.live.ui.login

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.calroro.skin.resource.SkinCompatResources
import com.umeng.analytics.MobclickAgent
import com.lmjsty.jisutiyu.R
import com.briritra.live.AppConfig
import com.briritra.live.base.BaseFragment
import com.briritra.live.data.MyUserInstance
import com.briritra.live.utils.KvUtils
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.ViewUtil
import com.briritra.live.utils.extensions.visible
import com.briritra.live.view.AutoFormatEditText
import com.briritra.live.view.NoMenuEditText
import com.briritra.live.utils.keyboard.KeyboardUtil

class PassWordLoginFragment : BaseFragment(), View.OnClickListener {
    private var etPhone: AutoFormatEditText? = null
    private var etPassword: NoMenuEditText? = null
    private var tvForgetPassword: TextView? = null
    private var btLoginPhone: Button? = null
    private var cbAgree: CheckBox? = null

    private var ivShowPassword: ImageView? = null
    private var ivEye: ImageView? = null
    private var tvPhoneLogin: TextView? = null
    private var ivPhoneNumber: ImageView? = null
    private var ivPwdClear: ImageView? = null
    private var line1: View? = null//横线
    private var tvErrorTips: TextView? = null

    /**
     * Created lazily on first use, which is initObserver during initView, so the observer and
     * later login calls share one model instance.
     */
    val loginModel by lazy { createViewModel(LoginModel::class.java) }
    /**
     * Both keys address KvUtils storage: the account key is read in initView and written after a
     * successful login, and the password key is read in initView and removed after success.
     */
    private val keyAccountLogin = "key_acountlogion"
    private val keyAccountPassword = "key_acountpwd"
    /**
     * After a login tap this holds the field text as shown, spaces included, and that formatted
     * form is what gets saved on success.
     */
    var accountNumber: String? = ""
    var accountPassword: String? = ""
    var inputPws: String? = ""

    /**
     * Returns true to mean "stop here": the box is unchecked and a toast has been shown, so
     * onClick returns before any field checks.
     */
    private fun checkedCbStatus(): Boolean {
        return if (!cbAgree!!.isChecked) {
            ToastUtils.show("请同意《用户服务协议》和《隐私政策》")
            true
        } else false
    }

    override val layoutId: Int
        get() = R.layout.fragment_login_password2

    override fun initView(view: View?) {
        view?.findViewById<View>(R.id.clRoot)
            ?.setOnClickListener { v -> KeyboardUtil.hideKeyboard(v.windowToken) }
        cbAgree = view?.findViewById(R.id.cbAgree)
        etPhone = view?.findViewById(R.id.autoFormatEdit)
        etPassword = view?.findViewById(R.id.login_password_et)
        tvForgetPassword = view?.findViewById(R.id.login_forget_password)
        btLoginPhone = view?.findViewById(R.id.login_login_bt)
        ivShowPassword = view?.findViewById(R.id.login_phone_no_show)
        tvPhoneLogin = view?.findViewById(R.id.tvPhoneLogin)
        ivPhoneNumber = view?.findViewById(R.id.ivPhoneNumber)
        // The last account saved on a successful login is put back into the phone field below, but
        // only when it is non-empty.
        accountNumber = KvUtils.decodeString(keyAccountLogin)
        ivPwdClear = view?.findViewById(R.id.ivPwdClear)
        line1 = view?.findViewById(R.id.view1)
        tvErrorTips = view?.findViewById(R.id.tvErrorTips)
        cbAgree = view?.findViewById(R.id.cbAgree)
        tvPhoneLogin?.visible()

        if (!TextUtils.isEmpty(accountNumber)) {
            etPhone?.setEditText(accountNumber)
        }
        // Each password edit refreshes the clear icon (invisible when empty) and recomputes the
        // button state, so the button follows both fields live.
        etPassword?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                ivPwdClear?.visibility = if (s.toString().isEmpty()) View.INVISIBLE else View.VISIBLE
                btLoginPhone?.isEnabled = btnLoginEnable()
            }
        })

        // The phone field gets the same treatment through its own listener, with its clear icon
        // ivPhoneNumber.
        etPhone?.setBeforeTextChangedListener { s ->
            ivPhoneNumber?.visibility = if (s.toString().isEmpty()) View.INVISIBLE else View.VISIBLE
            btLoginPhone?.isEnabled = btnLoginEnable()
        }

        etPassword?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus -> if (hasFocus) SkinCompatResources.getColor(R.color.theme_color) else SkinCompatResources.getColor(R.color.color_F0F0F0) }

        // The separate underline line1 shows the theme color while the inner phone EditText has
        // focus; the field's own line is hidden just below.
        etPhone?.etTextPhone?.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) line1?.setBackgroundColor(SkinCompatResources.getColor(R.color.theme_color))
            else line1?.setBackgroundColor(SkinCompatResources.getColor(R.color.color_F0F0F0))
        }

        // A previously stored password, if non-empty, is pre-filled, which also triggers the
        // watcher above and so updates the button state.
        accountPassword = KvUtils.decodeString(keyAccountPassword)
        if (!TextUtils.isEmpty(accountPassword)) {
            etPassword!!.setText(accountPassword)
        }
        etPhone?.viewLine?.visibility = View.GONE

        ivShowPassword?.setOnClickListener(this)
        etPassword?.setOnClickListener(this)
        tvForgetPassword?.setOnClickListener(this)
        btLoginPhone?.setOnClickListener(this)
        tvForgetPassword?.setOnClickListener(this)
        tvPhoneLogin?.setOnClickListener(this)
        ivPhoneNumber?.setOnClickListener(this)
        ivPwdClear?.setOnClickListener(this)
        initObserver()

        view?.findViewById<View>(R.id.login_terms_service)?.setOnClickListener { v ->
            ViewUtil.gotoProtocolWebView(requireContext(), "用户协议", 1002)
        }

        view?.findViewById<View>(R.id.privacy_policy)?.setOnClickListener { v ->
            ViewUtil.gotoProtocolWebView(requireContext(), "隐私政策", 1001)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_phone_no_show -> {

                // The current method is compared with the shared instance: masked text becomes
                // plain with the show icon, and any other state becomes masked with the hide icon.
                if (PasswordTransformationMethod.getInstance() == etPassword?.transformationMethod) {
                    etPassword?.transformationMethod = HideReturnsTransformationMethod.getInstance()
                    ivShowPassword?.setImageResource(R.mipmap.icon_show_password)
                } else {
                    etPassword?.transformationMethod = PasswordTransformationMethod.getInstance()
                    ivShowPassword?.setImageResource(R.mipmap.icon_hid_password)
                }

                // Puts the cursor back at the end of the text after the display mode changes.
                etPassword?.let { it.setSelection(it.text!!.length) }
            }
            R.id.login_forget_password -> ForgetPassActivity.startActivity(requireActivity())
            // Checks run in a fixed order: agreement, account, password, then verification. Any
            // exception, such as a !! on a missing view, ends in the generic failure toast.
            R.id.login_login_bt -> try {
                if (checkedCbStatus()) return
                if (isEditTextNull(etPhone?.etTextPhone!!)) {
                    ToastUtils.show("请输入账号或手机号")
                    return
                }
                if (isEditTextNull(etPassword!!)) {
                    ToastUtils.show(resources.getString(R.string.Enter_new_password))
                    return
                }
                accountNumber = etPhone?.etTextPhone?.text.toString()
                // the formatted input keeps its spaces; the login uses the digits only
                val realNumber = accountNumber!!.replace(" ", "")
                accountPassword = etPassword?.text.toString()
                verificationUserAction(realNumber, accountPassword!!)
            } catch (e: Exception) {
                ToastUtils.show(resources.getString(R.string.login_fail_try))
            }

            // Hands control to LoginActivity to show the page at index 0; the cast fails if the
            // host is another activity.
            R.id.tvPhoneLogin ->//切换手机登录模式
                (activity as LoginActivity).switchPages(0)
            R.id.ivPwdClear -> etPassword?.setText("")

        }
    }


    private fun initObserver() {
        // Bound to the fragment's lifecycle, and every response, success or not, first dismisses
        // the loading indicator.
        loginModel.loginAction.observe(this, { response ->
            dismissLoading()
            if (response.successOrGoToLogin()) {
                if (!AppConfig.isDebug) {
                    MobclickAgent.onProfileSignIn(MyUserInstance.userinfo.id)
                }

                ToastUtils.show("登录成功")
                activity?.finish()
                // The stored account is the formatted text with spaces, for example "138 0000
                // 0000", which setEditText receives as is on the next visit.
                KvUtils.put(keyAccountLogin, accountNumber!!)
                KvUtils.removeKey(keyAccountPassword) // the password is not kept
                response.data?.mobile_hash?.let {
                    KvUtils.put("mobile_hash", it)
                }

                tvErrorTips?.visibility = View.GONE
            } else {
                // Only an exact match of this message shows the inline tip and shakes it. Every
                // other failure hides the tip and toasts the message, or an empty string when
                // there is none.
                if (response.msg?.isNotEmpty() == true && response.msg.toString().equals("账号或密码有误")) {
                    tvErrorTips?.visibility = View.VISIBLE
                    tvErrorTips?.let { ViewUtil.shake(it) }
                } else {
                    tvErrorTips?.visibility = View.INVISIBLE
                    ToastUtils.show(if (TextUtils.isEmpty(response.msg)) "" else response.msg)
                }
            }
        })
    }


    /**
     * True only for null or zero-length text; a field holding just spaces counts as filled.
     */
    private fun isEditTextNull(edit: EditText): Boolean {
        return edit.text == null || edit.text.toString() == null || edit.text.toString() == ""
    }


    /*密码登录校验*/
    private fun verificationUserAction(realNumber: String, accountPassword: String) {
        // The login request is sent only when the dialog reports a pass; the constant 1 and the
        // empty last argument are passed through unchanged.
        ImageVerificationDialog.verificationUserAction(requireActivity()) { passed ->
            if (passed) loginModel.login(
                realNumber,
                1,
                accountPassword!!, ""
            )
        }
    }

    /*
    * 验证登录按钮状态
    * */
    private fun btnLoginEnable(): Boolean {
        // For example, phone "138" with an empty password gives true and false, so the button is
        // disabled. A missing field view throws on the !!.
        val etPwdState = etPassword?.text?.length!! > 0
        val etPhoneState = etPhone?.etTextPhone?.text?.length!! > 0
        // Infix and does not short-circuit, so both lengths are always read.
        return etPwdState and etPhoneState
    }
}
