/*
 * Login screen that hosts a phone login fragment and a password login fragment, and shows one at a
 * time by hiding and showing them in a single container. onCreate reads fromAnchorId from the
 * launching intent before initView, so the phone fragment receives it in its arguments. The screen
 * closes on the close or look-around buttons, on any RESULT_OK returned to it, or when a
 * LoginEvent arrives over EventBus. It registers for EventBus in onCreate and unregisters in
 * onDestroy. The companion's entry points open a fast login screen when a non-empty "mobile_hash"
 * is stored, and otherwise open this screen; a shared lastClickTime drops fast-login launches that
 * come too close together.
 */
package com.briritra.live.ui.login

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.lmjsty.jisutiyu.R
import com.briritra.live.base.BaseActivity
import com.briritra.live.base.EventBusHelper
import com.briritra.live.base.activity.WebViewActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.utils.ChannelHelper
import com.briritra.live.utils.KvUtils
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.ViewUtil
import net.lucode.hackware.magicindicator.FragmentContainerHelper as PageContainerHelper
import net.lucode.hackware.magicindicator.MagicIndicator
import org.greenrobot.eventbus.ThreadMode
import org.greenrobot.eventbus.Subscribe
import com.briritra.live.utils.keyboard.KeyboardUtil

class LoginActivity : BaseActivity(), View.OnClickListener {
    private var cbAgree: CheckBox? = null
    private var tvTermsService: TextView? = null
    private var tvPrivacyPolicy: TextView? = null
    private val mTitles: ArrayList<String> = ArrayList() // 标题数据
    private var magicIndicator: MagicIndicator? = null
    private val mFragmentContainerHelper = PageContainerHelper()
    /**
     * List order sets the page indexes that switchPages uses: 0 is phone login and 1 is password
     * login.
     */
    private val mFragments: ArrayList<Fragment> =
        ArrayList() // 页面列表
    private var viewPager: ViewPager? = null
    private var phoneLoginFragment: PhoneLoginFragment? = null
    private var passWordLoginFragment: PassWordLoginFragment? = null
    private var closeLogin: ImageView? = null
    private var adapter: TitledFragmentAdapter? = null
    /**
     * Defaults to 0 when the launching intent carries no "fromAnchorId" extra.
     */
    private var fromAnchorId: Long = 0L
    private fun initPage() {
       phoneLoginFragment = PhoneLoginFragment()
        // Only the phone fragment gets fromAnchorId; the password fragment is created without
        // arguments.
        phoneLoginFragment!!.arguments = Bundle().apply {
            putLong("fromAnchorId",fromAnchorId)
        }
        passWordLoginFragment = PassWordLoginFragment()
        mFragments.add(phoneLoginFragment!!)
        mFragments.add(passWordLoginFragment!!)
        adapter = TitledFragmentAdapter(
            mFragments,
            mTitles,
            supportFragmentManager,
            this
        )
        viewPager?.offscreenPageLimit = mFragments.size
        viewPager?.adapter = adapter
    }

    private fun initView() {
        tvTermsService = findViewById(R.id.login_terms_service)
        tvPrivacyPolicy = findViewById(R.id.privacy_policy)
        cbAgree = findViewById(R.id.cbAgree)
        // 初始化
        initPage()
        initTab()
        closeLogin = findViewById(R.id.close_login)
        // 监听事件
        tvTermsService?.setOnClickListener(this)
        tvPrivacyPolicy?.setOnClickListener(this)

        closeLogin?.setOnClickListener(this)

        findViewById<TextView>(R.id.tvJustLookAround).setOnClickListener(this)
        findViewById<TextView>(R.id.tvContactService).setOnClickListener(this)

        // The agreement box starts checked only when ChannelHelper.isOfficial() is true; otherwise
        // the user must tick it.
        cbAgree?.isChecked = ChannelHelper.isOfficial()

    }


    /**
     * Returns false and shows a toast when the box is unchecked. cbAgree is force-unwrapped, so
     * this must not be called before initView has assigned it.
     */
    fun checkedCbStatus(): Boolean {
        val cbChecked: Boolean = cbAgree?.isChecked!!
        if (!cbChecked) {
            ToastUtils.show("请同意《用户服务协议》和《隐私政策》")
            return false
        }
        return true
    }


    fun gotoWebView( title: String, jumpUrl: String) {
        val intent = Intent(this, WebViewActivity::class.java)
        intent.putExtra("jump_url", jumpUrl)
        intent.putExtra("title", title)
        startActivity(intent)
    }

    /**
     * Closes the screen on RESULT_OK for any request code. Other result codes leave it open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Log.e("devtag","LoginActivity requestCode"    +requestCode     )

            if (resultCode == RESULT_OK) {
                finish()
            }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.login_terms_service -> { //服务协议
                ViewUtil.gotoProtocolWebView(this, getString(R.string.service_agreement), 1002)
            }
            R.id.privacy_policy -> { //隐私协议
                ViewUtil.gotoProtocolWebView(this, getString(R.string.privacy_policy), 1001)
            }
            R.id.close_login, R.id.tvJustLookAround -> {
                finish()
            }
            R.id.tvContactService -> {
                // Opens nothing unless both the user config and its config object are present. The
                // service URL gets "?app=1" appended.
                MyUserInstance.getUserConfig()?.let {
                    it.config?.run {
                        gotoWebView(getString(R.string.online_service), "$service_url?app=1")
                    }
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login2)
        // Tapping the root layout hides the soft keyboard.
        findViewById<View>(R.id.clRoot1).setOnClickListener {
            KeyboardUtil.hideKeyboard(it.windowToken)
        }

         fromAnchorId = intent.getLongExtra("fromAnchorId",0L)


        initView()
        // Marks page 0 as selected on the helper without animation, which matches the page initTab
        // shows.
        mFragmentContainerHelper.handlePageSelected(0, false)
        EventBusHelper.register(this)
    }

    /**
     * The index must be 0 or 1, otherwise mFragments[index] throws. Every other added fragment is
     * hidden. The chosen fragment is added on first use and shown after that, so each fragment is
     * added only once. Index 1 also swaps the background image.
     */
    fun switchPages(index: Int) {
        findViewById<ImageView>(R.id.login_back)
            .setImageResource(if (index == 1) R.mipmap.bg_login_new2 else R.mipmap.bg_login_new)

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val count = mFragments.size
        for (i in 0 until count) {
            if (i != index) {
                val fragment = mFragments[i]
                if (fragment.isAdded) transaction.hide(fragment)
            }
        }
        val fragment = mFragments[index]
        if (fragment.isAdded) transaction.show(fragment)
        else transaction.add(R.id.fragment_container, fragment)
        // Allowing state loss means a commit made after the activity saved its state does not
        // throw.
        transaction.commitAllowingStateLoss()

    }

    private fun initTab() {
        switchPages(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBusHelper.unregister(this)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLoginSuccess(e: LoginEvent) {
        finish() //登录成功结束当前登录页
    }

    companion object {
        private var lastClickTime: Long = 0
        private const val MIN_DELAY_TIME = 500 // 两次点击间隔不能少于500ms
        /**
         * 快速登录
         */
        private fun fastLogin(context: Context, mobileHash: String , fromAnchorId: Long):Boolean {
            // When the call is not throttled and the context is an Application, it opens the
            // normal login screen and returns false. Any other context starts FastLoginActivity
            // and returns true. A throttled call launches nothing and returns false.
            if (!isFastClick()) { //非快速点击
                if (context is Application) { //先直接去登录页再说
                    loginNormal(context,fromAnchorId)
                    return false
                } else {
                    FastLoginActivity.start(context, fromAnchorId, mobileHash)
                }
                return true
            }
            return false
        }

        /**
         * 是否快速点击
         */
        private fun isFastClick(): Boolean {
            // Returns true when less than 500 ms have passed since the previous call.
            // lastClickTime is updated even when the call is rejected. Example: calls at t=1000
            // and t=1300 give true (300 < 500), and a call at t=1700 also gives true (400 since
            // 1300). Because lastClickTime starts at 0, the first call returns false.
            var flag = true
            val currentClickTime = System.currentTimeMillis()
            if (currentClickTime - lastClickTime >= MIN_DELAY_TIME) {
                flag = false
            }
            lastClickTime = currentClickTime
            return flag
        }


        private fun loginNormal(context: Context,fromAnchorId: Long) {
            val intentLogin =Intent(context, LoginActivity::class.java)
            intentLogin.putExtra("fromAnchorId",fromAnchorId)
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            if (context !is Activity) intentLogin.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intentLogin)
        }

        /**
         * When a stored hash exists, the passed intent is ignored and fastLogin's result is
         * dropped.
         */
        fun startActivity(context: Context, intent: Intent,fromAnchorId: Long) {
            val mobileHash = KvUtils.decodeString("mobile_hash")
            if (mobileHash?.isNotEmpty() == true) {
                fastLogin(context, mobileHash,fromAnchorId)
            } else {
                intent.putExtra("fromAnchorId",fromAnchorId)
               context.startActivity(intent)
            }
        }

        /**
         * requestCode is used only on the normal path. The fast-login path starts its screen
         * without asking for a result.
         */
        fun startActivityForResult(context: Activity, requestCode: Int, fromAnchorId: Long) {
            val mobileHash = KvUtils.decodeString("mobile_hash")
            if (mobileHash?.isNotEmpty() == true) {
                fastLogin(context, mobileHash,fromAnchorId)
            } else {
                val intentLogin =Intent(context, LoginActivity::class.java)
                intentLogin.putExtra("fromAnchorId",fromAnchorId)
                context.startActivityForResult(intentLogin, requestCode)
            }
        }

        /**
         * @return  true: 进快速登录页 false ：普通登陆页
         */
        fun startActivity(context: Context, disableFast: Boolean = false,fromAnchorId: Long = 0L): Boolean {
            // The result is true only when fastLogin actually started FastLoginActivity. It is
            // false for the forced normal path, for an Application context, and for throttled
            // calls.
            var logined = false
            // disableFast skips the stored hash and always opens this screen.
            if (disableFast) { //强制走登录页
                loginNormal(context,fromAnchorId)
            } else {
                val mobileHash = KvUtils.decodeString("mobile_hash")
                if (mobileHash?.isNotEmpty() == true) {
                    logined = fastLogin(context, mobileHash,fromAnchorId)
                } else {
                   loginNormal(context,fromAnchorId)
                }
            }
            return logined
        }
    }

}
