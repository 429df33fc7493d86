/*
 * Lets the signed-in user either change their password or change their nickname, depending on the
 * integer "type" extra, where 1 selects password mode and any other value selects nickname mode.
 * onCreate builds both view models before initView and initData, because the click handlers and
 * observers use them. In password mode, a four-character SMS code is requested through an image
 * check, the new password goes to UpdatePersonalModel, and its changePwd LiveData reports the
 * result. The nickname is sent directly with request and handled in the callback. Both paths
 * update MyUserInstance on success and then close the screen.
 */
package com.briritra.live.ui.my.personal

import android.app.Activity
import android.os.Bundle
import android.text.InputFilter
import android.text.InputType
import android.text.TextUtils
import android.text.method.PasswordTransformationMethod
import android.text.method.TextKeyListener
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lmjsty.jisutiyu.R
import com.briritra.live.base.BaseActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityUpdatePersonalBinding
import com.briritra.live.extend.launch
import com.briritra.live.im.IMManager
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.entity.EditUserInfoEntity
import com.briritra.live.network.base.BaseResponse
import com.briritra.live.ui.login.ImageVerificationDialog
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.login.LoginModel
import com.briritra.live.utils.KvUtils
import com.briritra.live.utils.CountDownUtil
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.extensions.gone
import com.briritra.live.utils.extensions.visible
import com.briritra.live.view.NoMenuEditText

/**
 * 密码/昵称修改
 */
class UpdatePersonalActivity : BaseActivity(), View.OnClickListener {
    var ivBack: View? = null
    private var etVerificationCode: NoMenuEditText? = null
    private var etInput: NoMenuEditText? = null
    private var tvConfirm: TextView? = null
    private var tvGetCode: TextView? = null
    private lateinit var updatePersonalModel: UpdatePersonalModel
    internal var mobile: String = ""
    private var countDownUtil: CountDownUtil? = null
    var tvContent: TextView? = null
    var tvTitle: TextView? = null
    private var type = 0
    private var llPhoneCode: LinearLayout? = null
    private lateinit var binding: ActivityUpdatePersonalBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUpdatePersonalBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.hide()
        // A missing extra defaults to 0, which selects nickname mode.
        type = intent.getIntExtra("type", 0)
        etVerificationCode = binding.aupEtVerificationCode
        etInput = binding.aupEtNickName
        tvConfirm = binding.aupTvConfirm
        tvGetCode = binding.loginGetCode
        llPhoneCode = binding.llPhoneCode
        updatePersonalModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[UpdatePersonalModel::class.java]
        loginModel = ViewModelProvider(
            this,
            ViewModelProvider.NewInstanceFactory()
        )[LoginModel::class.java]
        initView()
        initData()
    }

    /**
     * Assigned in onCreate before initView and initData, which both use it.
     */
    internal lateinit var loginModel: LoginModel

    private fun initData() {
        // Fires after loginModel.sendVerificationCode. The resend countdown starts only when the
        // response succeeds.
        loginModel.verificationCodeAction.observe(this) { response: BaseResponse<String> ->
            if (response.successOrGoToLogin()) {
                ToastUtils.show("验证码发送成功")
                countDownUtil?.start()
            } else {
                ToastUtils.show(response.msg)
            }
        }
    }

    private fun initView() {
        ivBack = binding.root.findViewById<View?>(R.id.iv_back)
        ivBack!!.setOnClickListener(this)
        tvTitle = binding.root.findViewById<TextView?>(R.id.tv_title)
        tvContent = binding.root.findViewById<TextView?>(R.id.txt_content)
        // Set up the mode-specific layout before the mobile and confirm setup below, because both
        // layout methods write to tvTitle and etInput.
        if (1 == type) {
            initPwdLayout()
        } else {
            initNickNameLayout()
        }

        // The string concatenation turns the value into a String before the emptiness check.
        mobile = "" + MyUserInstance.userinfo.mobile
        if (!TextUtils.isEmpty(mobile)) {
            // 只显示手机号前3位和后4位
            val mobileLength = mobile.length
            // Keeps the first three and last four characters, so "12345678901" is shown as
            // "123****8901".
            val prefix = mobile.substring(0, 3)
            val suffix = mobile.substring(mobileLength - 4, mobileLength)
            val content = "短信验证码将发送到手机号码" + prefix + "****" + suffix + ", 请注意查收"
            tvContent?.text = content

            tvGetCode!!.setOnClickListener {
                // The SMS request runs only inside the image-verification callback, so every tap
                // first goes through that dialog.
                ImageVerificationDialog
                    .verificationUserAction(this@UpdatePersonalActivity) {
                        loginModel.sendVerificationCode(mobile)
                    }
            }
        }

        // 60000 ms total at 1000 ms ticks gives a 60 s resend countdown on tvGetCode; it only
        // starts after a code has been sent successfully.
        countDownUtil = CountDownUtil(60000, 1000, tvGetCode)

        tvConfirm!!.setOnClickListener {
            // The tap is dropped when BaseActivity's clickActive() returns false.
            if (!clickActive()) return@setOnClickListener
            if (1 == type) {
                changePwd()
            } else {
                updateNickName()
            }
        }
    }

    private fun changePwd() {
        //修改密码
        val verificationCode = etVerificationCode!!.text.toString()
        val pwd = etInput!!.text.toString()
        // The code must be exactly 4 characters and the password at least 6. The 12-character
        // upper limit comes from the LengthFilter in initPwdLayout.
        val checkInput = checkInput(verificationCode, pwd, 6, hint1)
        if (!checkInput) return
        // The loading indicator is closed by the changePwd observer registered in initPwdLayout,
        // not in this method.
        showLoading(false)
        updatePersonalModel.changePwd(pwd, verificationCode)
    }

    private fun updateNickName() {
        //修改昵称
        val nickname = etInput!!.text.toString()
        // Only the 2-character minimum is checked here. The 8-character maximum comes from the
        // LengthFilter in initNickNameLayout.
        val checkInputName = checkInputName(nickname, 2, hint2)
        if (!checkInputName) return
        showLoading(false)
        request({
            val entity = EditUserInfoEntity()
            entity.nick_name = nickname
            NetworkDataSource.editUserInfo(entity)
        }, { response ->
            dismissLoading()
            if (response.succeed()) {
                // The IM profile and the local MyUserInstance copy are updated only after the
                // server accepts the name.
                IMManager.updateSelfInfo(nickname, null)
                val userinfo = MyUserInstance.userinfo
                userinfo.nick_name = etInput!!.text.toString()
                // The saved user info is written inside launch, so finish() below does not wait
                // for it.
                this@UpdatePersonalActivity.launch {
                    MyUserInstance.setUserInfo(MyUserInstance.userinfo)
                }
                ToastUtils.show("修改成功")
                // RESULT_OK tells the calling screen that the nickname changed.
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                ToastUtils.show(response.msg)
            }
        })
    }

    /**
     * For example, code "123" fails the first test whatever the text is, and code "1234" with
     * password "abc12" fails the length test and shows the hint.
     */
    fun checkInput(code: String, text: String, textLength: Int, hint: String): Boolean {
        if (4 != code.length) {
            ToastUtils.show("请输入正确的验证码")
            return false
        }
        if (textLength > text.length) {
            ToastUtils.show(hint)
            return false
        }
        return true
    }

    /**
     * Returns false and shows the hint when the text is shorter than textLength, so with a minimum
     * of 2, "a" fails and "ab" passes.
     */
    fun checkInputName(text: String, textLength: Int, hint: String): Boolean {
        if (textLength > text.length) {
            ToastUtils.show(hint)
            return false
        }
        return true
    }

    fun initNickNameLayout() {
        tvTitle!!.text = "昵称修改"
        etInput!!.setHint(hint2)
        etInput!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(8))
        // Nickname mode needs no SMS code, so the phone-code row and its message are hidden.
        binding.llPhoneCode.gone()
        binding.llTips1.visible()
        binding.llTips2.visible()
        binding.txtContent.gone()
        binding.llPhoneCode.gone()
        binding.imgLine1.gone()
    }

    fun initPwdLayout() {
        binding.llTips1.gone()
        binding.llTips2.gone()
        tvTitle!!.text = "密码修改"
        etInput!!.setHint(hint1)
        etInput!!.setTransformationMethod(PasswordTransformationMethod.getInstance())
        etInput!!.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(12))
        // Uses a text key listener but reports a password input type, so the keyboard behaves as
        // it does for a password field.
        etInput!!.setKeyListener(object : TextKeyListener(Capitalize.NONE, false) {
            override fun getInputType(): Int =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        })

        //监听修改结果
        val hasPassword = MyUserInstance.userinfo.has_password
        updatePersonalModel.changePwd.observe(
            this,
            Observer { result: BaseResponse<String> ->
                dismissLoading()
                if (result.succeed()) {
                    //有密码 则为修改
                    if (hasPassword) {
                        ToastUtils.show("密码修改成功，请重新登录")
                        //退出登录
                        MyUserInstance.setUserInfo(null)
                        KvUtils.removeKey("mobile_hash")
                        KvUtils.removeKey("mobile_hash_original")
                        KvUtils.removeKey("key_acountpwd")
                        LoginActivity.startActivity(this@UpdatePersonalActivity)
                    } else {
                        ToastUtils.show("密码设置成功")
                        val userinfo = MyUserInstance.userinfo
                        userinfo.has_password = true
                        // Marks that the account now has a password, so a later visit will take
                        // the change-and-relogin path.
                        MyUserInstance.setUserInfo(userinfo)
                    }
                    finish()
                } else {
                    ToastUtils.show(result.msg)
                }
            })
    }

    /**
     * Property initializers run when the activity is constructed, so hint1 and hint2 are ready
     * before onCreate reaches the layout methods.
     */
    val hint1: String = "请输入新密码(6-12个字母和数字)"

    val hint2: String = "请输入新昵称(2-8个字符)"

    /**
     * Only ivBack is registered with this listener, so any click here closes the screen.
     */
    override fun onClick(v: View?) {
        finish()
    }
}
