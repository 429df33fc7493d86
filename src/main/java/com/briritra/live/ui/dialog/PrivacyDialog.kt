/*
 * Shows a blocking, full-screen consent dialog that the user can only leave through its buttons.
 * Agreeing requires the checkbox and reports through Callback.onAgree before closing, while
 * declining shows a toast and calls LiveApp.exit(). The constructor builds the Dialog, inflates
 * the binding, wires the listeners and sizes the window, so show() can be called right after
 * construction, and withDismiss can chain a dismiss listener first.
 */
package com.briritra.live.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.text.method.ScrollingMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import com.briritra.live.LiveApp
import com.briritra.live.databinding.DialogPrivacyBinding
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.ViewUtil

class PrivacyDialog(val context: FragmentActivity, val callback: Callback) {

    interface Callback {
        fun onAgree()
    }

    private var dialog: Dialog
    private val binding: DialogPrivacyBinding

    init {
        dialog = Dialog(context)
        binding = DialogPrivacyBinding.inflate(LayoutInflater.from(context))
        dialog.setContentView(binding.root)
        // Back presses and outside touches are ignored, so only the two buttons close the dialog.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        initView()
        initWindow()
    }

    private fun initView() {
        binding.tvContent.text= "亲爱的用户，为了更好地保障您的个人权益，\n\n请您充分阅读并理解《隐私政策》和《用户协议》的全部内容，同意并接受全部条款后开始使用我们的产品和服务。\n\n1、为向您提供更加安全、便捷、优质、个性化的服务，会在您使用相关功能时申请以下设备权限并收集相关信息。\n\n2、您可以自主选择是否授权我们收集这些信息，并在您的设备设置中以及APP内隐私条款页面查看所申请的设备权限：\n\n（1）为向您提供图片、照片上传功能，我们会申请上述权限并将您主动上传的内容存储在我们的服务器中；\n\n（2）为保障网络安全、运营安全及特定场景下进行个性化推送，我们会申请您的设备权限以收集必要的设备信息；\n\n（3）为存储服务日志及方便您保存图片，我们会申请您的设备存储权限；\n\n（4）为向您推荐所在地区的新闻，我们会在您开启位置权限后访问您的位置信息；\n\n\n3、未经您同意，我们不会从第三方获取、共享或对外提供您的个人信息。\n\n4、您可以访问、更正、删除个人信息，我们也将提供注销、投诉方式，保护您的信息安全。\n5、我们会收集用户设备的Android ID(设备序列号）、ICCID、IMEI、IMSI、设备MAC地址，目的是了解用户属性并优化产品方向、向用户提供更准确的服务内容。"
        binding.btnCancel.setOnClickListener {
            ToastUtils.show("您需要同意《用户协议》和《隐私政策》方可使用本App")
            LiveApp.exit()
        }
        // Lets the long notice scroll inside the TextView itself rather than needing a surrounding
        // scroll container.
        binding.tvContent.movementMethod = ScrollingMovementMethod.getInstance()
        binding.btnConfirm.setOnClickListener {
            // Without the checkbox the tap only reveals the tip, and the dialog stays open.
            if(!binding.cbAgreement.isChecked){
                binding.llTip.visibility=View.VISIBLE
            }else{
                // onAgree runs before dismiss, so a listener set through withDismiss fires after
                // the callback has run.
                callback.onAgree()
                dismiss()
            }
        }
        binding.cbAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked){
                binding.llTip.visibility=View.GONE
            }else{
                binding.llTip.visibility=View.VISIBLE
            }
        }
        binding.tvUserAgreement.setOnClickListener {  ViewUtil.gotoProtocolWebView(context,"用户协议",1002)   }
        binding.tvPrivacyAgreement.setOnClickListener {  ViewUtil.gotoProtocolWebView(context,"隐私政策",1001)   }
        // Tapping the whole row flips the checkbox, which in turn fires the checked listener above
        // and updates the tip.
        binding.llAgreement.setOnClickListener {binding.cbAgreement.isChecked=!binding.cbAgreement.isChecked  }
    }

    private fun initWindow() {
        val window = dialog.window!!
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT

        params.gravity = Gravity.CENTER
        dialog.window!!.attributes = params
        // The transparent window background lets the layout's own background define what is seen
        // across the full-screen window.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
    }

    fun dismiss() {
        dialog.dismiss()
    }

    fun isShowing(): Boolean {
        return dialog.isShowing
    }

    fun show() {
        dialog.show()
    }

    /**
     * Dialog keeps a single dismiss listener, so each call replaces the previous one, and
     * returning this allows chaining before show().
     */
    fun withDismiss(listener: DialogInterface.OnDismissListener): PrivacyDialog {
        dialog.setOnDismissListener(listener)
        return this
    }

}
