/*
 * Second grid of label-and-icon entries on the user page, where onItemClick matches the label text
 * to decide what a tap does. Some entries open a screen only after a login check, others open
 * directly. Web entries build a URL from the domains in MyUserInstance.userConfig and open it in
 * WebViewActivity. For a logged-in user, the customer-service and invite links carry the token,
 * Base64-encoded in URL-safe form without line breaks, plus the user id. onBinding also drives a
 * notice dot on the first entry.
 */
package com.briritra.live.ui.my

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.util.Base64
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.briritra.live.adapter.recyclerview.BaseBindingAdapter
import com.briritra.live.base.activity.WebViewActivity
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.ItemMoreFuncLayoutBinding
import com.briritra.live.ui.applyanchor.ApplyAncherActivity
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.my.activities.ActivitiesCenterActivity
import com.briritra.live.ui.my.systemnotice.MessageCenterActivity
import com.briritra.live.ui.my.tasks.TasksCenterActivity
import com.briritra.live.ui.my.watchhistory.WatchHistoryActivity
import com.briritra.live.ui.wallet.RechargeRecordActivity
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.ViewUtil

class MoreFunctionAdapter : BaseBindingAdapter<ItemMoreFuncLayoutBinding, Pair<String, Int>>(),
    OnItemClickListener {

    init {
        setOnItemClickListener(this)
    }

    /**
     * Starts from the adapter's context. A logged-out user is sent to login and not forwarded
     * afterwards by this code.
     */
    private fun goWithLoginedActivity(activity: Class<out Activity>) {
        if (MyUserInstance.isLogin) {
            context.startActivity(Intent(context, activity))
        } else {
            LoginActivity.startActivity(context)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val pair = adapter.getItem(position) as Pair<String, Int>
        // Labels with no branch are ignored.
        when (pair.first) {
            "充值记录" -> goWithLoginedActivity(RechargeRecordActivity::class.java)
            "观看历史" -> {
                goWithLoginedActivity(WatchHistoryActivity::class.java)
            }
            "在线客服" -> {
                val userInstance = MyUserInstance

                // If no config has been loaded, this tap does nothing at all.
                userInstance.userConfig?.config?.let { config ->
                    val token =
                        Base64.encodeToString(userInstance.token.encodeToByteArray(), Base64.URL_SAFE or Base64.NO_WRAP)
                    // For service_url S, encoded token T and user id 7, this gives
                    // "S?token=T&uid=7&app=1"; logged out, it gives just "S?app=1".
                    val url = if (userInstance.isLogin) {
                        config.service_url + "?token=" + token + "&uid=" + userInstance.userinfo.id + "&app=1"
                    } else {
                        config.service_url+"?app=1"
                    }
                    context.startActivity(
                        WebViewActivity.withIntent(
                            context,
                            url,
                            "在线客服"
                        )
                    )
                }
            }
            "好友邀请" -> {
                inviteFriend()
            }
            "帮助中心" -> {
                val instance = MyUserInstance
                // No slash is added, so domain D gives "Dhelp/1".
                val url = instance.userConfig?.config?.h5_domain + "help/1"
                context.startActivity(
                    WebViewActivity.withIntent(
                        context,
                        url,
                        "帮助中心"
                    )
                )
            }
            "意见反馈" -> {
                // Feedback and the activities centre open without any login check.
                startActivity(FeedbackActivity::class.java)
            }
            "用户协议" -> {
                ViewUtil.gotoProtocolWebView(context, "用户协议", 1002)
            }
            "隐私政策" -> {
                ViewUtil.gotoProtocolWebView(context, "隐私政策", 1001)
            }
            "活动中心" -> {
                startActivity(ActivitiesCenterActivity::class.java)
            }
            "任务中心" -> {
                // Tasks and messages require login like the record and history entries.
                goWithLoginedActivity(TasksCenterActivity::class.java)
            }
            "消息中心" -> {
                goWithLoginedActivity(MessageCenterActivity::class.java)
            }
        }
    }

    fun goToAnchorCenter() {
        // Only a non-anchor is sent on, through the login check, to ApplyAncherActivity.
        if (MyUserInstance.isAnchor) {

        } else {
            goWithLoginedActivity(ApplyAncherActivity::class.java)
        }
    }

    fun inviteFriend() {
        val userInstance = MyUserInstance
        val config = userInstance.userConfig
        val h5Domain = config?.config?.h5_domain
        // The domain is checked before login, so a missing domain shows "参数错误" even to a
        // logged-out user instead of leading to login.
        if (TextUtils.isEmpty(h5Domain)) {
            ToastUtils.show("参数错误")
            return
        }
        if (userInstance.isLogin) {
            // Same token encoding as the customer-service link; with domain D, token T and id 7
            // this gives "Dinvite?token=T&uid=7".
            val shareUrl = config?.config?.h5_domain + "invite?token=" + Base64.encodeToString(
                userInstance.token.encodeToByteArray(),
                Base64.URL_SAFE or Base64.NO_WRAP
            ) + "&uid=" + userInstance.userinfo.id
            context.startActivity(
                WebViewActivity.withIntent(
                    context,
                    shareUrl,
                    "好友邀请"
                )
            )
        } else {
            LoginActivity.startActivity(context)
        }
    }

    /**
     * Opens any activity class from the adapter's context with no login check.
     */
    fun startActivity(actClass: Class<*>) {
        context.startActivity(Intent(context, actClass))
    }

    override fun onBinding(
        viewBinding: ItemMoreFuncLayoutBinding,
        item: Pair<String, Int>
    ) {
        // The position is looked up from the item in the data, so index 0 means the first entry,
        // whatever its label.
        val index = getItemPosition(item)
        val userInstance = MyUserInstance
        viewBinding.ivItemImg.setImageResource(item.second)
        // Only the first entry shows the unread notice dot
        if (index == 0) {
            if (userInstance.userinfo.has_notice) {
                viewBinding.viewRedDot.visibility = View.VISIBLE
            } else {
                // INVISIBLE rather than GONE keeps the dot's space, so the row layout does not
                // shift when the notice flag changes.
                viewBinding.viewRedDot.visibility = View.INVISIBLE
            }
        }
        viewBinding.tvTitle.text = item.first

    }

}
