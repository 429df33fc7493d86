/*
 * Wraps a DialogPlus built from the fast-login layout, 304 pt wide on a transparent background.
 * The dismiss listener from the constructor is attached once. show() connects both buttons to the
 * Callback and fills the avatar, level frame and account name from KvUtils values. Only then does
 * it display the dialog. dismiss() and isShowing() pass straight through to the same DialogPlus.
 */
package com.briritra.live.ui.login

import android.content.Context
import android.view.LayoutInflater
import com.bumptech.glide.Glide
import com.lmjsty.jisutiyu.R
import com.briritra.live.LiveApp
import com.briritra.live.databinding.DialogFastLoginBinding
import com.briritra.live.utils.KvUtils
import com.orhanobut.dialogplus.DialogPlus
import com.orhanobut.dialogplus.OnDismissListener
import com.orhanobut.dialogplus.ViewHolder
import me.jessyan.autosize.utils.AutoSizeUtils

class FastLoginDialog(
    val ctx: Context,
    listener: OnDismissListener? = null
) {
    /**
     * The binding is inflated once per instance. Calling show() again reuses it and replaces its
     * click listeners.
     */
    private val binding = DialogFastLoginBinding.inflate(LayoutInflater.from(ctx))
    private val dialogPlus = DialogPlus.newDialog(ctx)
        .setContentHolder(ViewHolder(binding.root))
        .setContentWidth(AutoSizeUtils.pt2px(LiveApp.context, 304f))
        .setContentBackgroundResource(R.color.transparent)
        .setOnDismissListener(listener)
        .create()

    /**
     * Each callback receives the DialogPlus so the caller can dismiss it directly.
     */
    fun show(callback: Callback) {
        binding.tvOtherAccountLogin.setOnClickListener {
            callback.onOtherAccountClick(dialogPlus)
        }

        binding.btnConfirm.setOnClickListener {
            callback.btnConfirmClick(dialogPlus)
        }

        val key: String = KvUtils.decodeString("key_avatar")
        Glide.with(ctx).load(key).into(binding.ivUserAvatar)

        val levelStr: String = KvUtils.decodeString("key_user_level")
        // An empty level string leaves the avatar background untouched.
        if (levelStr.isNotEmpty()) {
            val level = levelStr.toInt()
            // For example, level 12 uses the 11–15 frame and level 25 falls in 16..30 and uses the
            // 16_20 image. Level 0, negative levels and levels above 30 use the 0_0 image.
            if (level in 1..5) {
                binding.ivUserAvatar.setBackgroundResource(R.mipmap.avatar_level_1_5)
            } else if (level in 6..10) {
                binding.ivUserAvatar.setBackgroundResource(R.mipmap.avatar_level_6_10)
            } else if (level in 11..15) {
                binding.ivUserAvatar.setBackgroundResource(R.mipmap.avatar_level_11_15)
            } else if (level in 16..30) {
                binding.ivUserAvatar.setBackgroundResource(R.mipmap.avatar_level_16_20)
            } else {
                binding.ivUserAvatar.setBackgroundResource(R.mipmap.avatar_level_0_0)
            }
        }

        val account: String = KvUtils.decodeString("key_account")
        binding.tvName.text = account

        dialogPlus.show()
    }

    fun dismiss() {
        dialogPlus.dismiss()
    }

    fun isShowing(): Boolean {
        return dialogPlus.isShowing()
    }

    /**
     * Called from the click listeners that show() sets.
     */
    interface Callback {
        fun onOtherAccountClick(dialogPlus: DialogPlus)
        fun btnConfirmClick(dialogPlus: DialogPlus)
    }
}
