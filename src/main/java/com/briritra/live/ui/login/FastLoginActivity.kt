/*
 * Shows a one-tap login screen made of a bare FrameLayout with a FastLoginDialog on top. Pressing
 * confirm hashes the current time in seconds together with mobileHash and sends the result to
 * LoginModel.fastLogin with the stored key. The answer comes back through the fastLoginAction
 * LiveData. Closing the dialog, or tapping the empty frame, finishes the activity. The "other
 * account" action opens LoginActivity with the same anchorId instead.
 */
package com.briritra.live.ui.login

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.FrameLayout
import com.briritra.live.base.BaseActivity
import com.briritra.live.base.EventBusHelper
import com.briritra.live.data.MyUserInstance
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.KvUtils
import com.briritra.live.utils.TVCUtils
import com.briritra.live.utils.ToastUtils
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnDismissListener

class FastLoginActivity : BaseActivity() {

    companion object {
        /**
         * The two extras are read back by key in onCreate, so both places must use the same key
         * names.
         */
        fun start(context: Context, anchorId: Long, mobileHash: String) {
            val intent = Intent(context, FastLoginActivity::class.java)
            intent.putExtra("anchorId", anchorId)
            intent.putExtra("mobileHash", mobileHash)

            context.startActivity(intent)
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val frameLayout = FrameLayout(this)
        // Tapping anywhere on the empty frame closes the screen.
        frameLayout.setOnClickListener { finish() }
        setContentView(frameLayout, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))

        // anchorId falls back to 0 when the extra is missing. mobileHash may be null.
        val anchorId: Long = intent.getLongExtra("anchorId", 0)
        val mobileHash: String? = intent.getStringExtra("mobileHash")
        // Every dismissal finishes this activity. That includes the dismiss in the response
        // observer below.
        val dialog = FastLoginDialog(
            this,
            OnDismissListener { dialog -> finish() }
        )

        val loginModel = LoginModel()
        if (!dialog.isShowing()) {
            dialog.show(object : FastLoginDialog.Callback {
                override fun btnConfirmClick(dialogPlus: DialogPlus) {
                    val key: String = KvUtils.decodeString("key_phonelogin")

                    val millis: Long = System.currentTimeMillis()
                    // Milliseconds become whole seconds, for example 1234567 ms becomes 1234. The
                    // same value goes into the hash and into the request.
                    val timestamp: Long = millis / 1000

                    // For example, timestamp 1234 and hash "abc" give "1234abc", and the MD5 of
                    // that string is sent.
                    val info = "$timestamp$mobileHash"

                    val md5: String = TVCUtils.string2Md5(info)

                    // isFastClick drops quick repeat taps, so a double tap sends only one request.
                    if (!DensityUtils.isFastClick()) {
                        loginModel.fastLogin(md5, key, timestamp)
                    }
                }

                override fun onOtherAccountClick(dialogPlus: DialogPlus) {
                    dialogPlus.dismiss()
                    LoginActivity.startActivity(this@FastLoginActivity, true, anchorId)
                }

            })
        }

        loginModel.fastLoginAction.observe(this) { response ->
            Log.e("LoginActivity", "vm.fastLoginAction.observe")
            dialog.dismiss()
            if (response.succeed()) {
                ToastUtils.show("登录成功")

                MyUserInstance.onLogin()
                // LoginEvent is posted 300 ms later on the main thread, after this activity has
                // already started finishing through the dismiss.
                val looper = Looper.getMainLooper()
                Handler(looper).postDelayed({
                    EventBusHelper.post(LoginEvent())
                }, 300)
            } else {
                ToastUtils.show(response.msg)
                // On failure the stored mobile_hash is removed.
                KvUtils.removeKey("mobile_hash")
            }
        }
    }
}
