// Stand-in for the image captcha (a sign-in service that can't be had here): every check passes,
// so the login code goes on as after a solved captcha.
package com.briritra.live.ui.login

import android.content.Context

object ImageVerificationDialog {
    fun verificationUserAction(context: Context, onResult: (Boolean) -> Unit) = onResult(true)
}
