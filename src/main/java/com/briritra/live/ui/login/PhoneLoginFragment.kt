/*
 * Runs a login screen that takes a phone number and an SMS code. initView finds the views, fills
 * the phone field with the number stored after the last successful login, and observes two results
 * on the shared vm: verificationCodeAction for sending a code and loginAction for the login
 * itself. The code button shows an image verification dialog, and only then does
 * performRequestCode ask vm for a code. A successful send starts a countdown that blocks the
 * button. A successful login stores user values and finishes the activity, while some failures go
 * on to vm.register. phoneNum is the number sent for code, login and registration requests, always
 * with its spaces removed.
 */
package com.briritra.live.ui.login

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import com.lmjsty.jisutiyu.R
import com.umeng.analytics.MobclickAgent
import com.briritra.live.AppConfig
import com.briritra.live.base.BaseFragment
import com.briritra.live.data.MyUserInstance
import com.briritra.live.entity.UserRegistBean
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.ui.dialog.LoadingDialog
import com.briritra.live.ui.login.utils.CodeCountDownUtil
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.KvUtils
import com.briritra.live.utils.PhoneUtils
import com.briritra.live.utils.TVCUtils
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.ViewUtil
import com.briritra.live.utils.shareViewModels
import com.briritra.live.view.AutoFormatEditText
import com.briritra.live.view.NoMenuEditText

class PhoneLoginFragment : BaseFragment(), View.OnClickListener {
    private var etPhone: AutoFormatEditText? = null
    private var tvSwitch: TextView? = null
    private var btnLogin: TextView? = null
    /**
     * Read from the fragment arguments in initView, with 0 when the key is absent, and passed on
     * to vm.register.
     */
    var fromAnchorId: Long = 0
    /**
     * Request code checked in onActivityResult; a RESULT_OK result for it finishes the host
     * activity.
     */
    val REQUEST_REGISTER = 100
    /**
     * May hold the formatted number with spaces, so each request strips them first. It stays null
     * until storage or the phone listener sets it, and the !! uses throw in that case.
     */
    var phoneNum: String? = null
    private var cbAgree: CheckBox? = null
    private var etCode: NoMenuEditText? = null
    private  var tvGetCode:TextView? = null
    private val loginModel: LoginModel by lazy {
        createViewModel(LoginModel::class.java)
    }

    // Shared with other screens through the "PhoneForCode" store
    val vm by shareViewModels<LoginModel>("PhoneForCode")


    override val layoutId: Int get() = R.layout.fragment_login_phone2

    private val TAG = "PhoneLoginFragment"
    override fun initView(view: View?) {
        fromAnchorId = arguments?.getLong("fromAnchorId") ?: 0L
        etPhone = view?.findViewById(R.id.etTextPhone)
        btnLogin = view?.findViewById(R.id.btnLogin)
        btnLogin?.setOnClickListener(this)
        tvSwitch = view?.findViewById(R.id.tvSwitch)
        phoneNum = KvUtils.decodeString("key_phonelogin")
        cbAgree = view?.findViewById(R.id.cbAgree)
        etCode = view?.findViewById(R.id.phone_code_et)
        tvGetCode = view?.findViewById(R.id.tv_get_verification_code)

        val btnTextColor = context?.getDrawable(R.drawable.selector_login_bg)
        if (btnTextColor != null) {
            cbAgree!!.background = btnTextColor
        }
        if (!TextUtils.isEmpty(phoneNum)) {
            etPhone!!.setEditText(phoneNum)
        }
        // Stays disabled until both the phone and code fields are non-empty; the two listeners
        // below recheck this on every edit.
        btnLogin?.isEnabled = false
        tvSwitch?.setOnClickListener { (activity as LoginActivity).switchPages(1) }
        tvGetCode?.setOnClickListener {
            val phoneText = etPhone?.etTextPhone
            // isEditTextNull is true for an empty field, so the toast shows and no dialog opens.
            if (isEditTextNull(phoneText!!)) {
                ToastUtils.show(resources.getString(R.string.Enter_phone_number))
            } else {
                if (!DensityUtils.isFastDoubleClick()) {
                    // The code is requested only when the dialog callback passes true.
                    ImageVerificationDialog.verificationUserAction(requireContext()){
                        if (it) {
                            performRequestCode() // 获取验证码
                        }
                    }
                }
            }
        }
        // Recomputes the login button state from both fields and stores the callback's value as
        // phoneNum.
        etPhone?.setBeforeTextChangedListener{

            val phoneOk = (etPhone?.etTextPhone?.text?.length?:0)>0
            val codeOk=(etCode?.text?.length?:0)>0

            btnLogin?.isEnabled = phoneOk&&codeOk
            phoneNum = it.toString()
        }
        etCode?.addTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Uses the same rule as the phone listener, so the field edited last decides the
            // button state.
            override fun afterTextChanged(s: Editable?) {
                val phoneOk = (etPhone?.etTextPhone?.text?.length?:0)>0
                val codeOk=(etCode?.text?.length?:0)>0
                btnLogin?.isEnabled = phoneOk&&codeOk
            }

        })

        view?.findViewById<View>(R.id.login_terms_service)?.setOnClickListener { ViewUtil.gotoProtocolWebView(requireContext(),"用户协议",1002) }
        view?.findViewById<View>(R.id.privacy_policy)?.setOnClickListener {  ViewUtil.gotoProtocolWebView(requireContext(),"隐私政策",1001)}

        // Each response hides the loading indicator. On success it confirms the send and starts
        // the countdown; otherwise it shows the server message, or a fallback string if that
        // message is empty.
        vm.verificationCodeAction.observe(this) {
            dismissLoading()

            if (it.successOrGoToLogin()) {
                ToastUtils.show(getString(R.string.verification_code_send))
                startTimer()
                return@observe
            }

            val msg = it.msg
            ToastUtils.show(
                if (TextUtils.isEmpty(msg))
                    getString(R.string.get_verification_code_fail)
                else msg!!
            )
        }

        vm.loginAction.observe(this) {
            dismissLoading()
            if (it.succeed()) {
                // The analytics sign-in is sent only in non-debug builds.
                if (!AppConfig.isDebug) {
                    MobclickAgent.onProfileSignIn(
                        MyUserInstance.userinfo.id
                    ) //统计用户信息
                }
                ToastUtils.show("登录成功")
                // Stores the user values before the activity finishes.
                putKvValue(it)
                activity?.finish()
                return@observe
            }
            // Shows the server message unless it equals the fixed text checked below; an empty
            // message is replaced by a fallback.
            var msg = it.msg.orEmpty()
            if (msg != "请进行第二步注册!") {
                if (msg.isEmpty()) {
                    msg = "服务器开小差了，请稍候重试"
                }
                ToastUtils.show(msg)
            }
            // Status 301 skips the data checks and goes straight to registration. Any other status
            // needs non-null data with a non-empty mobile_hash. For example, status 500 with null
            // data shows the toast above and then a second one, and stops there.
            if (301 != it.status) {
                if (it.data == null) {
                    ToastUtils.show(if (TextUtils.isEmpty(it.msg)) getString(R.string.login_fail_try) else it.msg!!)
                    return@observe
                }
                if (TextUtils.isEmpty(it.data!!.mobile_hash)) {
                    ToastUtils.show(if (TextUtils.isEmpty(it.msg)) getString(R.string.login_fail_try) else it.msg!!)
                    return@observe
                }
            }
            //跳转注册流程
            LoadingDialog.show(this)
            // Requires phoneNum to be set, either read back from storage in initView or by the
            // phone field listener. Its spaces are removed, as for the login.
            vm.register(phoneNum!!.replace(" ", ""), it.data?.mobile_hash, 1, fromAnchorId, "")


        }

        // The listener is registered on the shared CodeCountDownUtil; onDestroyView cancels the
        // countdown.
        CodeCountDownUtil.setOnCountDownListener(object : CodeCountDownUtil.OnCountDownListener {
            override fun onFinish() {
                tvGetCode?.text = "重新发送"
                tvGetCode?.isClickable = true
            }

            // Each tick shows the remaining seconds, such as "42S", and blocks clicks; onFinish
            // sets the resend text and allows clicks again.
            override fun onTick(seconds: Long) {
                Log.e(TAG, "seconds:" + seconds.toString()+"")
                tvGetCode?.text = "${seconds}S"
                tvGetCode?.isClickable = false
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("devuser", "requestCode" + requestCode)
        // Only RESULT_OK with REQUEST_REGISTER finishes the activity; other results are only
        // logged.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                REQUEST_REGISTER -> {
                    activity?.finish()
                }
            }

        }
    }



    override fun onClick(v: View?) {
        // Taps flagged by isFastClick are dropped before any check.
        if (isFastClick()) {
            return
        }
        when (v?.id) {
            R.id.btnLogin -> {
                // checkedCbStatus returns true when the agreement box is unchecked, which stops
                // the login.
                if (checkedCbStatus()) {
                    return
                }
                if (!PhoneUtils.checkPhoneNumberLength(etPhone?.etTextPhone!!)) {
                    return
                }
                // vm.phoneNumber gets the raw field text, which may contain spaces.
                // requestCodeType 1 makes later calls to performRequestCode send type 0.
                vm.phoneNumber.value = etPhone?.etTextPhone?.text.toString()
                vm.requestCodeType.value = 1
                // Login type 2, with phoneNum stripped of spaces and the code as typed.
                vm.login(phoneNum!!.replace(" ", ""), 2, etCode?.text.toString(), "")

            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the countdown along with the view, so no further ticks change the button text.
        CodeCountDownUtil.cancel()
    }

    /**
     * Shows the agreement toast and returns true when the box is unchecked; returns false when it
     * is checked.
     */
    private fun checkedCbStatus(): Boolean {
        if (!cbAgree?.isChecked!!) {
            ToastUtils.show("请同意《用户服务协议》和《隐私政策》")
            return true
        }
        return false
    }


    /**
     * Stores the number as typed, the nickname, the MD5 of the token under mobile_hash, and the
     * avatar. Each missing or empty value is stored as an empty string.
     */
    private fun putKvValue(it: BaseResponse<UserRegistBean?>) {
        KvUtils.put("key_phonelogin", phoneNum!!) //记录上次登录手机号
        KvUtils.put(
            "key_account",
            if (it.data?.nick_name.isNullOrEmpty()) "" else it.data?.nick_name!!
        )
        if (!it.data?.token.isNullOrEmpty()) {
            KvUtils.put(
                "mobile_hash",
                TVCUtils.string2Md5(it.data?.token!!)
            )
        } else KvUtils.put("mobile_hash", "")
        if (!it.data?.avatar.isNullOrEmpty()) {
            KvUtils.put(
                "key_avatar",
                it.data?.avatar!!
            )
        } else KvUtils.put("key_avatar", "")

    }

    /**
     * Returns true when the field has null or empty text.
     */
    private fun isEditTextNull(edit: EditText): Boolean {
        return edit.text == null || edit.text.toString() == null || edit.text.toString() == ""
    }

    private fun startTimer() {
        // Starts the shared countdown with 60000; the onTick and onFinish callbacks in initView
        // update the code button.
        CodeCountDownUtil.start(60000)
    }

    private fun verificationUserAction() {
        val activity = requireActivity()
        ImageVerificationDialog.verificationUserAction(activity) {
            GetVerificationCodeActivity.startActivity(requireActivity(), fromAnchorId)
        }
    }

    /**
     * Sends type 0 when vm.requestCodeType is 1, which a login tap sets. Otherwise, including
     * while it is still unset, it sends type 1.
     */
    fun performRequestCode() {
        showLoading(false)
        vm.getVerificationCode(phoneNum!!.replace(" ", ""), if (vm.requestCodeType.value == 1) 0 else 1)
    }

}
