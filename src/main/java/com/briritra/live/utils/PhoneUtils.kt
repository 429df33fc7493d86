package com.briritra.live.utils

import android.widget.EditText

object PhoneUtils {
    /** True for an 11-digit number (spaces aside); otherwise says so and gives false. */
    fun checkPhoneNumberLength(et: EditText): Boolean {
        val digits = et.text.toString().replace(" ", "")
        if (digits.length == 11 && digits.all { it.isDigit() }) return true
        ToastUtils.show("请输入正确的手机号")
        return false
    }
}
