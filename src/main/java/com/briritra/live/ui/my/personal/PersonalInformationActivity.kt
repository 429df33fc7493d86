/*
 * Shows and edits the signed-in user's profile: avatar, nickname, ID, masked phone number and
 * password label. It first fills the views from the cached MyUserInstance.userinfo, then asks
 * PersonalInformationModel for fresh user info and the default avatar list, and reacts to their
 * LiveData results. Clicks go through onClick to the avatar dialog, the nickname editor (locked
 * for seven days after a change) or the password screen. Avatar and gender results are written
 * back into MyUserInstance, and avatar results also go to IMManager and KvUtils. A LogoutEvent
 * arriving over EventBus closes the screen.
 */
package com.briritra.live.ui.my.personal

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.bumptech.glide.Glide
import com.lmjsty.jisutiyu.R
import com.briritra.live.base.BaseActivity
import com.briritra.live.base.EventBusHelper
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivityPersonalInformationBinding
import com.briritra.live.entity.DefaultAvatarEntity
import com.briritra.live.im.IMManager
import com.briritra.live.ui.dialog.AvatarDialog
import com.briritra.live.ui.settings.LogoutEvent
import com.briritra.live.utils.KvUtils
import com.briritra.live.utils.SystemUtil
import com.briritra.live.utils.ToastUtils
import kotlin.math.min
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as its own click listener, so one onClick handles every row by view id.
 */
class PersonalInformationActivity : BaseActivity(), View.OnClickListener {
    private lateinit var personalInformationModel: PersonalInformationModel

    private lateinit var binding: ActivityPersonalInformationBinding

    /**
     * Needs binding and personalInformationModel already set; the observers are registered before
     * the requests at the end are fired, so their results are received.
     */
    private fun initView() {
        binding.titleBar.ivBack?.setOnClickListener(this)
        binding.editHeadIcon?.setOnClickListener(this)
        binding.updateNickName?.setOnClickListener(this)
        binding.updatePwd?.setOnClickListener(this)
        binding.titleBar.tvTitle?.text = "个人资料"
        setData()
        //个人资料
        personalInformationModel.userInfoEntity.observe(this) { userInfoEntityResponse ->
            dismissLoading()
            userInfoEntityResponse.data?.run {
                this@PersonalInformationActivity.setMobile("" + this.mobile, this.has_password)
            }
        }
        // Both the silent prefetch from initView and reloads the user triggers land here; an empty
        // or missing list leaves any earlier avatarList in place.
        personalInformationModel.defaultAvatarList.observe(this) { defaultAvatarEntityResponse ->
            defaultAvatarEntityResponse.data?.defult_avatar?.run {
                if (this.isNotEmpty()) {
                    this@PersonalInformationActivity.avatarList = this.toMutableList()
                }
            }
            // Only loadDefaultAvatar sets isLoadAvatar, so the prefetch never opens the dialog or
            // shows a toast; the flag is cleared first so a later emission does not reopen it.
            if (isLoadAvatar) {
                isLoadAvatar = false
                dismissLoading()
                if (this@PersonalInformationActivity.avatarList.isNullOrEmpty()) {
                    ToastUtils.show("加载失败,请重试")
                } else {
                    this@PersonalInformationActivity.showChangeHeadPhoto()
                }
            }
        }
        // first is the response, and its message is shown as is on failure; second.first picks the
        // changed field and second.second is the new value: 0 is gender, 1 is avatar, and any
        // other value only hides the loading indicator.
        personalInformationModel.updateData.observe(this) { userinfoEntityPair ->
            dismissLoading()
            if (!userinfoEntityPair.first.succeed()) {
                ToastUtils.show(userinfoEntityPair.first.msg)
                return@observe
            }
            if (userinfoEntityPair.second.first.toInt() == 0) {
                ToastUtils.show("性别修改成功")
                MyUserInstance.userinfo.run {
                    this.gender = userinfoEntityPair.second.second
                    MyUserInstance.setUserInfo(this)
                }
            } else if (userinfoEntityPair.second.first.toInt() == 1) {
                MyUserInstance.userinfo.run {
                    this.avatar = userinfoEntityPair.second.second
                    // The new avatar goes to the IM profile, the cached user info and the KvUtils
                    // key "key_avatar" before the image view reloads it.
                    IMManager.updateSelfInfo(null, this.avatar)
                    MyUserInstance.setUserInfo(this)
                    KvUtils.put("key_avatar", this.avatar)
                    binding.apiIvAvatar?.run {
                        Glide.with(this@PersonalInformationActivity).load(userinfoEntityPair.second.second).into(this)
                    }
                }
                ToastUtils.show("头像修改成功")
            }
        }
        showLoading()
        personalInformationModel.getUserInfo()
        personalInformationModel.getDefaultAvatar()
    }

    /**
     * Marks that the next default-avatar result should open the picker or report the failure.
     */
    var isLoadAvatar = false

    //头像列表
    private var avatarList: MutableList<DefaultAvatarEntity>? = null

    /**
     * 加载默认头像
     */
    private fun loadDefaultAvatar(){
        isLoadAvatar = true
        showLoading()
        personalInformationModel.getDefaultAvatar()
    }


    /**
     * Reads the locally cached profile, so it runs at once from initView and again after the
     * nickname editor returns RESULT_OK.
     */
    private fun setData() {
        MyUserInstance.userinfo?.run {
            Glide.with(this@PersonalInformationActivity).load(this.avatar).into(binding.apiIvAvatar!!)
            binding.apiTvNickname.text = this.nick_name
            binding.tvId.text= this.id
            this@PersonalInformationActivity.setMobile("" + this.mobile, this.has_password)
        }
    }

    /**
     * An empty mobile shows the bind prompt and the arrow; otherwise the first three and the last
     * min(4, length) characters are kept, e.g. "12345678901" becomes "123****8901".
     */
    private fun setMobile(mobile: String, hasPassword: Boolean) {
        val phone = if (TextUtils.isEmpty(mobile)) {
            binding.ivPhoneMore?.visibility = View.VISIBLE
            "立即绑定"
        } else {
            binding.ivPhoneMore?.visibility = View.GONE
            //隐藏中间4位
            val length = mobile.length
            val suffixLength = min(4, length)
            val prefix = mobile.substring(0, 3)
            val suffix = mobile.substring(length - suffixLength)
            "$prefix****$suffix"
        }
        binding.apiTvMobile?.text = phone
        binding.tvSetPwd.text = if(hasPassword) "修改密码" else "设置密码"
    }

    /**
     * The dialog callback hands type and url to editUserPhoto; the result returns through
     * updateData's avatar branch.
     */
    private fun showChangeHeadPhoto() {
        AvatarDialog(this, avatarList){ _, type, url ->
            showLoading()
            personalInformationModel.editUserPhoto(type, url)
        }.show().reshow()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request code 0 is the one used by both nickname-editor launches in onClick.
        if (requestCode == 0 && Activity.RESULT_OK == resultCode) {
            setData()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_back -> {
                finish()
            }

            R.id.edit_head_icon -> {//修改头像
                // With no cached list it fetches first and lets the defaultAvatarList observer
                // open the dialog.
                if (avatarList.isNullOrEmpty()) {
                    loadDefaultAvatar()
                }else{
                    showChangeHeadPhoto()
                }
            }

            R.id.update_nick_name -> {//修改昵称
                // Compared against currentTimeMillis / 1000, so this value is taken as seconds;
                // zero means the nickname was never changed.
                val nickNameTime = MyUserInstance.userinfo.nick_name_time
                if (nickNameTime == 0L) {//从未修改过昵称,可以修改
                    startActivityForResult(
                        Intent(this, UpdatePersonalActivity::class.java),
                        0
                    )
                } else {

                    try {
                        val currentSec = System.currentTimeMillis() / 1000
                        // Integer division truncates whole days: now 1,000,000 and nickNameTime
                        // 500,000 give 500,000 / 86,400 = 5, under 7, so the read-only screen
                        // opens.
                        val days = (currentSec - nickNameTime) / (24 * 3600)
                        Log.e(TAG, "days:$days")
                        if (days < 7) {//跳转不可编辑
                            startActivity(UpdatePersonalUnableActivity::class.java)
                        }else{
                            startActivityForResult(
                                Intent(this, UpdatePersonalActivity::class.java),
                                0
                            )
                            Log.d("kyler", "onClick: 1111111111")
                        }
                    } catch (e: Exception) {
                    }
                }
            }

            // Same editor activity as the nickname, told by extra "type" = 1 to handle the
            // password; it is started without a result, so setData does not rerun on return.
            R.id.update_pwd->{
                //修改密码
                startActivity(
                    Intent(
                        this,
                        UpdatePersonalActivity::class.java
                    ).putExtra("type", 1)
                )
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding and the view model must exist before initView, which reads both.
        binding = ActivityPersonalInformationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar!!.hide()
        personalInformationModel = ViewModelProvider(this, ViewModelProvider.NewInstanceFactory())
            .get(PersonalInformationModel::class.java)

        initView()
        // Registered after initView and unregistered in onDestroy, so onLogout can receive
        // LogoutEvent while the activity lives.
        EventBusHelper.register(this)

        binding.llId.setOnClickListener {
            MyUserInstance.userinfo.run {
                // Passes the current ID to SystemUtil.copyString and confirms it with a toast
                // showing the ID.
                SystemUtil.copyString(it.context, this.id)
                ToastUtils.show("已复制ID：${this.id}")
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogout(e: LogoutEvent) {
        finish()
    }
}
