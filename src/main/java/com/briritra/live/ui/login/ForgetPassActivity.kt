/*
 * Starting screen for resetting a password. The user types a phone number and taps get-code. After
 * a length check and an image verification, the number and request type 2 are written into the
 * LoginModel shared under the "PhoneForCode" scope, and GetVerificationCodeActivity opens.
 * Separately, the activity's own private LoginModel is observed for code-sending and
 * password-change results. Those observers dismiss the loading dialog, show toasts, start the
 * 60-second countdown or finish the screen.
 */
package com.briritra.live.ui.login

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.TextView
import com.lmjsty.jisutiyu.R
import com.briritra.live.base.AbsVBActivity
import com.briritra.live.databinding.ActivityForgetPassword2Binding
import com.briritra.live.ui.dialog.LoadingDialog
import com.briritra.live.utils.CountDownUtil
import com.briritra.live.utils.PhoneUtils
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.shareViewModels

class ForgetPassActivity : AbsVBActivity<ActivityForgetPassword2Binding>(),
    View.OnClickListener {

    companion object {
        fun startActivity(context: Activity) {
            val intent = Intent(context, ForgetPassActivity::class.java)
            context.startActivity(intent)
        }
    }

    /**
     * Lazily created. It is a different instance from the shared vm, and it is first touched in
     * initObserver.
     */
    private val loginModel by lazy {
        createViewModel(LoginModel::class.java)
    }

    // Shared with the other screens of the "PhoneForCode" scope
    val vm: LoginModel by shareViewModels("PhoneForCode")

    /**
     * Nullable because it is only built in initView, before initObserver runs.
     */
    private var countDownUtil: CountDownUtil? = null
    private var tvGetCode: TextView? = null;

    private fun initObserver() {
        // A successful send starts the countdown. An empty msg is replaced by a default failure
        // text.
        loginModel.verificationCodeAction.observe(this) {
            LoadingDialog.dismiss(this)

            if (it.succeed()) {
                ToastUtils.show("验证码已发送")
                countDownUtil?.start()
            } else {
                ToastUtils.show(if (TextUtils.isEmpty(it.msg)) "验证码发送失败" else it.msg)
            }
        }

        loginModel.changPasswordAction.observe(this) { response ->
            LoadingDialog.dismiss(this)

            // A successful password change closes the screen.
            if (response.succeed()) {
                ToastUtils.show("修改密码成功")

                finish()
            } else {
                ToastUtils.show(if (TextUtils.isEmpty(response.msg)) "未知错误" else response.msg)
            }
        }
    }


    override fun wrapWithTitleBar() {
    }

    override fun useDarkFont(): Boolean {
        return false
    }

    override fun initView() {
        tvGetCode = mBinding.verificationCode

        mBinding.backIcon.setOnClickListener(this)
        tvGetCode?.setOnClickListener(this)

        // This lambda replaces the listener set on the back icon above. Both paths only finish the
        // activity.
        mBinding.backIcon.setOnClickListener { finish() }

        //计时器
        countDownUtil = CountDownUtil(60000, 1000, tvGetCode)

        // The get-code view is disabled only for non-null empty text. A null value keeps it
        // enabled.
        mBinding.etTextPhone.setBeforeTextChangedListener {
            tvGetCode?.isEnabled = !(it != null && it.isEmpty())
        }

        // Registered after countDownUtil is assigned, so the success branch can start it.
        initObserver()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.back_icon -> {
                finish()
            }

            R.id.verification_code -> {
                // Returns without action when the phone number length check fails.
                if (!PhoneUtils.checkPhoneNumberLength(mBinding.etTextPhone.etTextPhone))
                    return
                // The shared phone number and type 2 are written inside this callback, before
                // GetVerificationCodeActivity starts. That way the next screen can read them from
                // the shared model.
                ImageVerificationDialog.verificationUserAction(
                    this
                ) {
                    Log.e(TAG, loginModel.hashCode().toString())
                    vm.apply {
                        this.phoneNumber.value = mBinding.etTextPhone.etTextPhone.text.toString()
                        this.requestCodeType.value = 2
                    }
                    GetVerificationCodeActivity.startActivity(this, 0)
                }
            }
        }
    }
}
