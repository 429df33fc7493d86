package com.briritra.live.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.CountDownTimer
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.briritra.live.data.MyUserInstance
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.KvUtils
import com.lmjsty.jisutiyu.R
import java.util.Calendar

/**
 * The phone login a room offers a visitor after a while: phone number with an SMS code (type
 * [TYPE_CODE]) or a password (type [TYPE_PASSWORD]). Closing it counts as cancel.
 */
open class LiveTimeLoginDialog(context: Context, private val landscape: Boolean = false) : Dialog(context) {
    interface Callback {
        fun onConfirm(type: Int, phone: String, pwd: String)
        fun onCancel()
        fun onGetCode(phone: String)
        fun onToForget()
        fun onDismiss()
    }

    private var callback: Callback? = null
    private var type = TYPE_CODE
    private var timer: CountDownTimer? = null

    open fun build(): LiveTimeLoginDialog {
        setContentView(R.layout.dialog_live_time_login)
        setCanceledOnTouchOutside(false)
        val phone = findViewById<EditText>(R.id.etLoginPhone)
        val secret = findViewById<EditText>(R.id.etLoginSecret)
        val getCode = findViewById<TextView>(R.id.tvLoginGetCode)
        val switch = findViewById<TextView>(R.id.tvLoginSwitch)
        getCode.setOnClickListener { callback?.onGetCode(phone.text.toString().trim()) }
        switch.setOnClickListener {
            type = if (type == TYPE_CODE) TYPE_PASSWORD else TYPE_CODE
            secret.text = null
            secret.setHint(if (type == TYPE_CODE) R.string.login_code_hint else R.string.Enter_new_password)
            switch.setText(if (type == TYPE_CODE) R.string.login_with_password else R.string.login_with_code)
            getCode.visibility = if (type == TYPE_CODE) TextView.VISIBLE else TextView.GONE
        }
        findViewById<TextView>(R.id.tvLoginConfirm).setOnClickListener {
            callback?.onConfirm(type, phone.text.toString().trim(), secret.text.toString().trim())
        }
        findViewById<TextView>(R.id.tvLoginForget).setOnClickListener { callback?.onToForget() }
        setOnCancelListener { callback?.onCancel() }
        findViewById<TextView>(R.id.tvLoginClose).setOnClickListener { cancel() }
        setOnDismissListener {
            timer?.cancel()
            callback?.onDismiss()
        }
        return this
    }

    open fun withCallback(callback: Callback): LiveTimeLoginDialog {
        this.callback = callback
        return this
    }

    override fun show() {
        super.show()
        val width = if (landscape) 360f else 300f
        window?.setLayout(DensityUtils.dp2px(width), ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /** Whether the dialog was last shown today, by the day stored under "showDay". */
    fun todayTime(): Boolean =
        KvUtils.decodeInt("showDay") == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)

    /** How the server lets the dialog open (its dialog_switch); 0 keeps it closed. */
    fun openModel(): Int = MyUserInstance.userConfig?.config?.dialog_switch ?: 0

    /** Counts the wait for the next code down on the get-code button, 60 s. */
    fun startTimer() {
        val getCode = findViewById<TextView>(R.id.tvLoginGetCode)
        timer?.cancel()
        getCode.isEnabled = false
        timer = object : CountDownTimer(60 * 1000L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                getCode.text = "${millisUntilFinished / 1000}s"
            }

            override fun onFinish() {
                getCode.isEnabled = true
                getCode.setText(R.string.login_get_code)
            }
        }.start()
    }

    companion object {
        const val TYPE_CODE = 2
        const val TYPE_PASSWORD = 1
    }
}
