package com.briritra.live.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.briritra.live.ui.applyanchor.LiveViewModel
import com.briritra.live.utils.ToastUtils
import com.lmjsty.jisutiyu.R

/** The VIP gift taken: noble rank [name] for [days] days. */
class VipGiftBean {
    var name: String? = null
    var days: Int = 0
}

/** The new user's VIP gift: taking it makes the user a noble for some days. */
class GiftPickupDialog(context: Context, private val vm: LiveViewModel, owner: LifecycleOwner) : Dialog(context) {
    /** Replies count only after this dialog's button was pressed, not an earlier dialog's. */
    private var asked = false

    init {
        setContentView(R.layout.dialog_gift_pickup)
        val pickup = findViewById<TextView>(R.id.tvGiftPickup)
        pickup.setOnClickListener {
            pickup.isEnabled = false
            asked = true
            vm.receiveVipGift()
        }
        vm.vipGift.observe(owner) {
            if (!asked) return@observe
            asked = false
            pickup.isEnabled = true
            if (it.successOrGoToLogin()) {
                ToastUtils.show("领取成功：${it.data?.name}${it.data?.days}天")
                dismiss()
            }
        }
    }

    fun withDismiss(block: (DialogInterface?) -> Unit): GiftPickupDialog = apply { setOnDismissListener(block) }
}
