/*
 * Resets a password by SMS code: it shares a LoginModel keyed "PhoneForCode" with the screen that
 * entered the number, requests a code as soon as it opens, and sends the code with the new
 * password on confirm. Answers come back through two LiveData fields of the model; each observer
 * hides the loading shown before its request, and a sent code starts the 60 s countdown on the
 * resend button.
 */
package com.briritra.live.ui.login

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import com.briritra.live.base.BaseActivity
import com.briritra.live.databinding.DialogCantReceiveSecurityCodeBinding
import com.briritra.live.utils.CountDownUtil
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.shareViewModels
import com.lmjsty.jisutiyu.R

/**
 * Sends a code to the number in the shared "PhoneForCode" model and takes it back with the new
 * password that it resets.
 */
class GetVerificationCodeActivity : BaseActivity() {
    /**
     * Keyed sharing lets this screen read the number and code type set by the screen that opened
     * it.
     */
    private val vm: LoginModel by shareViewModels("PhoneForCode")
    private lateinit var countDown: CountDownUtil
    /**
     * Spaces are stripped, so "138 0000 0000" is sent as "13800000000"; with no number set the
     * result is empty.
     */
    private val phone get() = vm.phoneNumber.value.orEmpty().replace(" ", "")

    companion object {
        fun startActivity(activity: Activity, fromAnchorId: Long) {
            activity.startActivity(
                Intent(activity, GetVerificationCodeActivity::class.java).putExtra("fromAnchorId", fromAnchorId)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_get_verification_code)
        val tvGetCode = findViewById<TextView>(R.id.tvGetCode)
        val etCode = findViewById<EditText>(R.id.etCode)
        val etPassword = findViewById<EditText>(R.id.etPassword)
        findViewById<TextView>(R.id.tvPhone).text = "验证码将发送至 $phone"
        // 60 s in total, ticking every second, drawn on the resend button.
        countDown = CountDownUtil(60000, 1000, tvGetCode)
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener { finish() }
        tvGetCode.setOnClickListener { requestCode() }
        findViewById<TextView>(R.id.tvCantReceive).setOnClickListener { showCantReceive() }
        findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            val code = etCode.text.toString().trim()
            val password = etPassword.text.toString()
            when {
                code.isEmpty() -> ToastUtils.show("请输入验证码")
                // Only the length is checked: any password of six or more characters is sent.
                password.length < 6 -> ToastUtils.show("请输入至少6位新密码")
                else -> {
                    showLoading(false)
                    vm.changePassword(phone, code, password)
                }
            }
        }
        vm.verificationCodeAction.observe(this) {
            dismissLoading()
            if (it.succeed()) {
                ToastUtils.show(getString(R.string.verification_code_send))
                countDown.start()
            } else {
                // A failure with an empty message falls back to the default failure text.
                ToastUtils.show(it.msg.ifEmpty { getString(R.string.get_verification_code_fail) })
            }
        }
        vm.changPasswordAction.observe(this) {
            dismissLoading()
            if (it.succeed()) {
                ToastUtils.show("修改密码成功")
                finish()
            } else {
                ToastUtils.show(it.msg)
            }
        }
        // A code is requested on opening, without waiting for a tap on the button.
        requestCode()
    }

    private fun requestCode() {
        showLoading(false)
        // When the opening screen set no type, 2 (password reset) is used.
        vm.getVerificationCode(phone, vm.requestCodeType.value ?: 2)
    }

    private fun showCantReceive() {
        val dialog = Dialog(this)
        val binding = DialogCantReceiveSecurityCodeBinding.inflate(layoutInflater)
        binding.btnConfirm.setOnClickListener { dialog.dismiss() }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    override fun onDestroy() {
        // The countdown is stopped so it no longer ticks onto this screen's button after it is
        // destroyed.
        countDown.cancel()
        super.onDestroy()
    }
}
