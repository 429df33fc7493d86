/*
 * Settings screen for version checks, cache clearing, logout, account deactivation, the
 * float-window permission and push settings, plus a domain picker in debug mode. initView caches
 * the float-switch views, attaches click listeners, starts the cache-size count and registers the
 * LoginModel observers. onResume refreshes the float switch and the logout and deactivation views
 * from the current user info. Logout and deactivation requests are sent through LoginModel, and
 * their results arrive in observer, which dismisses the loading indicator shown before each
 * request. Cache work runs on the IO dispatcher and switches back to Main for UI updates.
 */
package com.briritra.live.ui.settings

import android.content.Intent
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lmjsty.jisutiyu.R
import com.calroro.skin.resource.SkinCompatResources
import com.briritra.live.AppConfig
import com.briritra.live.LiveApp
import com.briritra.live.base.AbsVBActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ActivitySettingsBinding
import com.briritra.live.extend.isEmptyStr
import com.briritra.live.im.MessageProcessor
import com.briritra.live.network.AppDomainManager
import com.briritra.live.ui.dialog.AppUpdateDialog
import com.briritra.live.ui.dialog.ConfirmDialog
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.login.LoginModel
import com.briritra.live.ui.my.UsersVM
import com.briritra.live.utils.ChannelHelper
import com.briritra.live.utils.FileSizeUtil
import com.briritra.live.utils.SystemUtil
import com.briritra.live.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsActivity : AbsVBActivity<ActivitySettingsBinding>() {
    private val loginModel: LoginModel by lazy {
        createViewModel(LoginModel::class.java)
    }

    /**
     * Assigned in initView; setCheck dereferences these with !!, so they must be set before
     * setCheck runs from onResume.
     */
    private var floatSwitchRoot: RelativeLayout? = null
    private var floatSwitchOff: ImageView? = null
    private var floatSwitchOn: ImageView? = null

    override fun wrapWithTitleBar() {
        mTitlebarHelper.setDefaultImgBgStyle(this, getResources().getString(R.string.Setting))
    }

    /**
     * When showUpdateIfNeeded returns false, a dialog saying this is the latest version is shown
     * instead.
     */
    private fun checkVersion() {
        val result = AppUpdateDialog.showUpdateIfNeeded(this, true)
        if (!result) {
            AppUpdateDialog.showLastVersionDialog(this)
        }
    }

    /**
     * Shows the loading indicator, recursively deletes the external and internal cache directories
     * off the main thread, then sets the size label to "0MB" without recounting.
     */
    private fun clearCache() {
        mBinding.ivLoadingSize.visibility = View.VISIBLE
        lifecycleScope.launch(Dispatchers.IO) {
            val externalCache = getExternalCacheDir()
            val cacheDir = cacheDir
            // getExternalCacheDir can return null when external storage is unavailable, hence the
            // safe call.
            externalCache?.deleteRecursively()
            cacheDir?.deleteRecursively()

            withContext(Dispatchers.Main) {
                mBinding.ivLoadingSize.visibility = View.GONE
                ToastUtils.show("缓存已清空")
                mBinding.txtCache.text = "0MB"
            }
        }
    }

    /**
     * Builds a list from the hosts of AppDomainManager.testUrls; tapping a row switches the active
     * host and refreshes the label.
     */
    private fun initDomainList() {
        val domainList = arrayListOf<String>()
        for (testUrl in AppDomainManager.testUrls) {
            domainList.add(testUrl.host)
        }
        mBinding.rcvDomains.adapter =
            object : BaseQuickAdapter<String, BaseViewHolder>(
                android.R.layout.simple_list_item_1,
                domainList
            ) {
                override fun convert(
                    holder: BaseViewHolder,
                    item: String,
                ) {
                    holder.setText(android.R.id.text1, item)
                    holder.itemView.setOnClickListener {
                        mBinding.tvDomain.text = "当前域名:$item"
                        // Setting host changes AppDomainManager.globalDomain, which the toast and
                        // log then read.
                        AppDomainManager.host = item
                        ToastUtils.show(
                            "域名成功切换为:\n${AppDomainManager.globalDomain}",
                        )
                        // Re-fetches user config after the switch; the coroutine is tied to
                        // lifecycleScope, so it is cancelled if the activity is destroyed.
                        lifecycleScope.launch(Dispatchers.IO) {
                            UsersVM.getUserConfig()
                        }
                        Log.e(
                            "SettingsActivity",
                            "域名成功切换为:" + AppDomainManager.globalDomain,
                        )
                    }
                }
            }
        mBinding.rcvDomains.layoutManager = LinearLayoutManager(this)
    }

    private fun logout() {
        // The lambda runs on confirm; the loading shown here is dismissed by the loginOut
        // observer.
        ConfirmDialog(this) {
            it.dismiss()
            showLoading(false)
            loginModel.logout()

            // The block list is cleared as soon as logout is requested, before the server result
            // arrives.
            MessageProcessor.black_userid.clear()
        }
            .build().reshow()
    }

    /**
     * 注册监听
     */
    private fun observer() {
        loginModel.loginOut.observe(this) { result ->
            dismissLoading()
            // Status 2 or the message "LOGIN TIMEOUT" is treated like success, so an already
            // signed-out user still reaches the login screen.
            if (result.succeed() || result.status == 2 || result.msg == "LOGIN TIMEOUT") {
                // 退出登录成功/已经下线
                startActivity(LoginActivity::class.java)
                finish()
            } else {
                ToastUtils.show("操作失败请重试")
            }
        }
        // The second element of the result holds the response; an empty error message falls back
        // to a generic retry toast.
        loginModel.deactiveAcount.observe(this) { result ->
            dismissLoading()
            if (!result.second.succeed()) {
                ToastUtils.show(if (TextUtils.isEmpty(result.second.msg)) "请重试" else result.second.msg)
                return@observe
            }
            // On success, setViewStatus re-reads the user info to update the deactivation warning.
            setViewStatus()
        }
    }

    /**
     * 注销账户
     */
    private fun deactivateAccount() {
        // The current flag is passed unchanged to deactive: true withdraws a pending deactivation,
        // false submits one.
        val status: Boolean = MyUserInstance.getUserinfo().isDeactiving
        if (status) { //撤回
            ConfirmDialog(this) {
                it.dismiss()
                showLoading(false)
                loginModel.deactive(status)
            }
                .setTitle("撤回注销")
                .build().reshow()
        } else { //注销
            ConfirmDialog(this) {
                it.dismiss()
                showLoading(false)
                loginModel.deactive(status)
            }
                .setTitle("温馨提示")
                .setMessage("注销后，此账户将无法登录使用")
                .build().reshow()
        }
    }


    /**
     * Reflects the float-window permission by swapping the switch background and showing either
     * the on or the off knob image.
     */
    private fun setCheck() {
        if (SystemUtil.checkFloatPermission(this)) {
            // The on drawable comes from the app context, while the off drawable is loaded through
            // SkinCompatResources.
            val drawable: Drawable? =
                LiveApp.getContext().getResources().getDrawable(R.drawable.shape_background_switch_button_on)
            if (drawable != null) {
                floatSwitchRoot!!.background = drawable
            }

            floatSwitchOff!!.setVisibility(View.GONE)
            floatSwitchOn!!.setVisibility(View.VISIBLE)
        } else {
            val drawable: Drawable? =
                SkinCompatResources.getDrawable(R.drawable.shape_background_switch_button_off)
            if (drawable != null) {
                floatSwitchRoot!!.background = drawable
            }
            floatSwitchOff!!.setVisibility(View.VISIBLE)
            floatSwitchOn!!.setVisibility(View.GONE)
        }
    }


    /**
     * The logout button is visible only when the token is non-empty.
     */
    private fun setViewStatus() {
        val userinfo = MyUserInstance.getUserinfo()
        val isLogin: Boolean = !TextUtils.isEmpty(userinfo.token)
        mBinding.asTvLogout.visibility = if (isLogin) View.VISIBLE else View.GONE
        if (!userinfo.isDeactiving) {
            mBinding.llWarring.visibility = (View.GONE)
            return
        }
        // The warning stays hidden when t_deactive is empty, even though a deactivation is
        // pending.
        mBinding.llWarring.visibility = if (isEmptyStr(userinfo.t_deactive)) View.GONE else View.VISIBLE
        mBinding.tvWarring.setText("此账户提交注销申请，将于" + userinfo.t_deactive + "后，无法登录使用")
    }

    override fun initView() {
        countCacheSize()
        floatSwitchRoot = mBinding.asRlFlatRoot
        floatSwitchOff = mBinding.asIvFlatLeft
        floatSwitchOn = mBinding.asIvFlatRight

        // In debug mode, tapping the domain label toggles the domain list between GONE and
        // VISIBLE.
        if (AppConfig.isDebugMode) {
            mBinding.llSwitchDomain.visibility = View.VISIBLE
            mBinding.tvDomain.setOnClickListener {
                mBinding.rcvDomains.visibility =
                    if (mBinding.rcvDomains.visibility == View.GONE) View.VISIBLE else View.GONE
            }
            mBinding.tvDomain.text = "当前域名:${AppDomainManager.globalDomain}"
            initDomainList()
        } else {
            mBinding.llSwitchDomain.visibility = View.GONE
        }
        // The version-check button is shown only for official-channel builds that are not
        // Google-channel builds.
        if (ChannelHelper.isOfficial() && !ChannelHelper.isGoogleChannel()) {
            mBinding.checkVersionBtn.visibility = View.VISIBLE
            mBinding.checkVersionBtn.setOnClickListener {
                checkVersion()
            }
        } else {
            mBinding.checkVersionBtn.visibility = View.GONE
        }
        mBinding.clearCacheBtn.setOnClickListener {
            clearCache()
        }
        mBinding.asTvLogout.setOnClickListener {
            logout()
        }
        mBinding.asTvDeactive.setOnClickListener {
            deactivateAccount()
        }
        //关于我们
        mBinding.mineAboutUs.setOnClickListener {
            startActivity(AboutUsActivity::class.java)
        }
        mBinding.asLlFlatPermission.setOnClickListener {
            // Request code 0 is the one onActivityResult checks.
            SystemUtil.requestFloatPermission(this, 0)
        }

        mBinding.asLlPush.setOnClickListener {
            // Users who are not logged in are sent to the login screen instead of push settings.
            if (MyUserInstance.isLogin())
                startActivity(
                    PushSettingActivity::class.java
                )
            else
                LoginActivity.startActivity(this)
        }
        observer()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A toast is shown only when the float permission is still missing; onResume later calls
        // setCheck to redraw the switch.
        if (requestCode == 0) {
            if (!SystemUtil.checkFloatPermission(this@SettingsActivity)) {
                ToastUtils.show("请同意悬浮窗播放权限")
            }
        }
    }


    override fun onResume() {
        super.onResume()
        setCheck()
        setViewStatus()
    }

    /**
     * Sums the sizes of both cache directories on the IO dispatcher, formats the total, then posts
     * it to the label on Main. Only initView calls this, so the label is not recounted on resume.
     */
    private fun countCacheSize() {
        lifecycleScope.launch(Dispatchers.IO) {
            val externalCache = getExternalCacheDir()
            val cacheDir = cacheDir
            val externalCacheSize = FileSizeUtil.getFolderSize(externalCache)
            val cacheDirSize = FileSizeUtil.getFolderSize(cacheDir)
            val totalCacheSize =
                FileSizeUtil.formatSize(externalCacheSize + cacheDirSize)
            withContext(Dispatchers.Main) {
                mBinding.txtCache.text = totalCacheSize
            }
        }
    }
}
