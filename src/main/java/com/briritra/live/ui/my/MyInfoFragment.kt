/*
 * Builds the personal profile page, switching between a guest layout and a logged-in layout drawn
 * from the shared MyUserInstance user data. onCreateView wires the click handlers, registers with
 * EventBus, sets up the two function lists and pull-to-refresh, and observes user info so that
 * each change re-runs toggleLoginState. For a logged-in user, toggleLoginState calls
 * showLoadedUserStatus, which also starts the bet-history and live-state checks; for a guest it
 * calls showVisitorStatus, which masks all numbers. Screens launched through requestDataLauncher
 * trigger a refresh when they return result code 1, and the refresh reloads the user info or
 * config that drives the observers.
 */
package com.briritra.live.ui.my

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.briritra.live.LiveApp
import com.briritra.live.LiveSetting
import com.briritra.live.MainActivity
import com.briritra.live.base.BaseFragment2
import com.briritra.live.base.EventBusHelper
import com.briritra.live.data.MyUserInstance
import com.briritra.live.data.UserTips
import com.briritra.live.databinding.FragmentMyinfoBinding
import com.briritra.live.entity.UserRegistBean
import com.briritra.live.extend.loadIntoWithHolder
import com.briritra.live.network.NetworkDataSource
import com.briritra.live.ui.applyanchor.LiveViewModel
import com.briritra.live.ui.checkin.CheckInDialog
import com.briritra.live.ui.dialog.GiftPickupDialog
import com.briritra.live.ui.login.LoginActivity
import com.briritra.live.ui.mall.ActivityMall
import com.briritra.live.ui.my.noble.MyNobleActivity
import com.briritra.live.ui.my.noble.NobleCommonUtils
import com.briritra.live.ui.my.personal.PersonalInformationActivity
import com.briritra.live.ui.my.tasks.TasksCenterActivity
import com.briritra.live.ui.settings.SettingsActivity
import com.briritra.live.ui.wallet.MyWalletActivity
import com.briritra.live.utils.AmountFormatter
import com.briritra.live.utils.ChannelHelper
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.extensions.setDrawableResource
import com.briritra.live.utils.refresh.RefreshHelper
import com.briritra.live.view.chat.ChatUtils
import com.lmjsty.jisutiyu.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe

class MyInfoFragment : BaseFragment2() {
    companion object {
        /**
         * Holds the most recently created fragment: it is set in onCreateView and cleared in
         * onDestroy only if it still points to that same fragment.
         */
        var instance:MyInfoFragment? = null
    }
    private var binding: FragmentMyinfoBinding? = null
    private var commdFunAdapter: CommdFunctionAdapter? = null
    private var moreFunAdapter: MoreFunctionAdapter? = null

    /**
     * Created lazily on first use, so it is only built once a click, a dialog or
     * refreshLiveStateView needs it.
     */
    val liveViewModel: LiveViewModel by lazy { createViewModel(LiveViewModel::class.java) }
    private var requestDataLauncher: ActivityResultLauncher<Intent>? = null

    /**
     * Built once when the fragment is constructed, by passing an empty list to
     * ChannelHelper.initMyItems; every later setNewInstance call hands the adapter this same list.
     */
    var listMoreFunStr: ArrayList<Pair<String, Int>> = ChannelHelper.initMyItems(ArrayList())

    // 投注记录入口检查标志
    private var isCheckingBetHistory = false

    /**
     * The result launcher must be registered before the fragment is created, so it is done here
     * rather than in a click handler.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        requestDataLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == 1) refreshHelper?.startRefresh()
        }
    }
    /**
     * Asks the server for bet history, but the entrance's visibility is decided only by the
     * configured quiz factor, and only while the user is still logged in when the reply arrives.
     */
    private fun checkBetHistoryToShowEntrance() {
        // The flag drops repeat calls while a request is in flight; it is cleared at the start of
        // the callback.
        if (isCheckingBetHistory) return
        isCheckingBetHistory = true
        
        request({ NetworkDataSource.getBetHistory() }) {
            isCheckingBetHistory = false
            if(MyUserInstance.isLogin()){
                if (it.succeed()) {
                    val data = it.data
                    // With no config or no quiz factor, the entrance keeps whatever state it
                    // already had.
                    MyUserInstance.userConfig?.config?.quiz_factor?.let { quizFactor ->
                        if (quizFactor / 4 >= 1) {
                            showBetEntrance()
                        } else {
                            hideBetEntrance()
                        }
                    }

                }
            }

        }
    }
    /**
     * Opens the screen if the user is logged in; otherwise it sends the user to login instead.
     */
    private fun goWithLoginedActivity(activity: Class<out Activity>) {
        if(MyUserInstance.isLogin()){
            startActivity(Intent(context, activity))
        }else{
            LoginActivity.startActivity(requireActivity())
        }
        
    }

    @SuppressLint("SuspiciousIndentation")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Published before anything else so that other code reaching for instance finds this
        // fragment while its view is being built.
        instance = this
        // Matched by the unregister in onDestroy; onSkinChangedEvent is only delivered between the
        // two calls.
        EventBusHelper.register(this)

        binding = FragmentMyinfoBinding.inflate(inflater)
        binding?.apply {
            ivSetting.setOnClickListener {
                startActivity(Intent(context, SettingsActivity::class.java))
            }

            Glide.with(requireContext()).load(R.mipmap.bg_gift_gift_box).into(ivGift)

            llWallet.setOnClickListener {
                // The elvis binds before the comparison, so a missing config or toggle counts as
                // 0, and the wallet then stays closed.
                if (MyUserInstance.userConfig?.config?.recharge_toggle ?: 0 == 1) {
                    goWithLoginedActivity(MyWalletActivity::class.java)
                }
            }
            btnRecharge.setOnClickListener {
                if (MyUserInstance.userConfig?.config?.recharge_toggle ?: 0 == 1) {
                    goWithLoginedActivity(MyWalletActivity::class.java)
                }
            }

            rlGift.setOnClickListener {
                if(MyUserInstance.isLogin()){
                    // On dismiss, the gift box is hidden and receive_vip is set to 1 locally, so
                    // the receive-gift observer keeps it hidden without waiting for a server
                    // refresh.
                    GiftPickupDialog(requireContext(),liveViewModel, viewLifecycleOwner).withDismiss { _ ->
                        binding?.rlGift?.visibility = View.INVISIBLE
                        MyUserInstance.userinfo.receive_vip = 1
                        ChatUtils.resetDanmuDefaultSetting()
                    }.show()
                }else{
                    startActivity(Intent(context, LoginActivity::class.java))
                }
            }


            llNoble.setOnClickListener {
                // 贵族升级
                val intent = Intent(requireActivity(), MyNobleActivity::class.java).apply {
                    MyUserInstance.userInfo.value.let {
                        putExtra("nobleId", it?.noble_id)
                        putExtra("nobleName", it?.noble_name)
                        putExtra("rankId", it?.rank_id)
                    }
                }
                // Launched for a result, so a return code of 1 refreshes the user data and the
                // noble display.
                requestDataLauncher?.launch(intent)
            }

            // Re-applies check-in and recharge visibility every time the config is reloaded, for
            // example after a guest pull-to-refresh.
            MyUserInstance.userConfigLiveData.observe(viewLifecycleOwner, Observer {
                llCheckIn.visibility =
                    if (MyUserInstance.userConfigLiveData.value?.config?.getCheckin_switch() == 1) View.VISIBLE else View.GONE
                btnRecharge.visibility = if(MyUserInstance.userConfig?.config?.recharge_toggle ?: 0 == 1) View.VISIBLE else View.GONE
            })
            // Sets the starting state directly, so the row is right before the observer first
            // runs.
            llCheckIn.visibility = if(MyUserInstance.userConfig?.config?.checkin_switch == 1) View.VISIBLE else View.GONE
            llCheckIn.setOnClickListener {
                request(
                    {
                        NetworkDataSource.getCheckInInfo()
                    }
                ) {
                    val data = it.data
                    // The dialog opens only when the reply succeeds and has at least one check-in
                    // detail; any other reply is ignored silently.
                    if (it.succeed() && data != null) {
                        if (!data.checkinDetails.isNullOrEmpty()) {
                            activity?.let { act ->
                                CheckInDialog(act, data).show()

                            }
                        }
                    }
                }
            }

        }

        // 观察用户信息变化
        updateReceiveGiftBtn()
        // Each user-info change redraws the whole header for the current login state and resets
        // the more-function list.
        MyUserInstance.userInfo.observe(viewLifecycleOwner) { userinfo ->
            toggleLoginState()
            moreFunAdapter?.setNewInstance(listMoreFunStr)
        }

        // 初始化常用功能列表
        toggleLoginState()
        // The recycler views are set up after the first toggleLoginState call; adapter calls made
        // during that call find null adapters and do nothing.
        onInitRecyclerView(binding!!.rvCommonFunction)
        onInitMoreRecyclerView(binding!!.rvMoreFunction)

        binding?.llMall?.setOnClickListener {
            ActivityMall.start( requireContext())
        }

        binding?.llToNoble?.setOnClickListener {
            // 贵族升级
            val intent = Intent(requireActivity(), MyNobleActivity::class.java).apply {
                MyUserInstance.userInfo.value.let {
                    putExtra("nobleId", it?.noble_id)
                    putExtra("nobleName", it?.noble_name)
                    putExtra("rankId", it?.rank_id)
                }
            }
            requestDataLauncher?.launch(intent)
        }
        // setCompoundDrawables draws using the drawable's own bounds, so each icon is first given
        // a 50×50 pixel box.
        var drawable = LiveApp.context.resources.getDrawable(R.mipmap.ic_diamond_16)
        drawable.setBounds(0,0,50,50)
        binding?.blueDiamond?.setCompoundDrawables(drawable,null,null,null)
        drawable = LiveApp.context.resources.getDrawable(R.mipmap.ic_money_16)
        drawable.setBounds(0,0,50,50)
        binding?.iconDiamond?.setCompoundDrawables(drawable,null,null,null)
        initRefresh()

        return binding?.root
    }



    private fun initRefresh() {

        // Only pull-to-refresh is used; load-more is turned off because the page is not a list.
        refreshHelper = RefreshHelper.of(binding!!.scrollView, enableLoadMore = false)

        refreshHelper!!.setRefreshListener {
            // A guest has no user info to reload, so only the config is refreshed, on the IO
            // dispatcher.
            if(!MyUserInstance.isLogin()){
                lifecycleScope.launch(Dispatchers.IO) {
                    MyUserInstance.refreshUserConfig()
                    // finishRefresh touches the view, so it is switched back to the main thread.
                    withContext(Dispatchers.Main) {
                        refreshHelper?.finishRefresh()
                    }
                }
            }else{
                // Runs on lifecycleScope's default main dispatcher; finishRefresh runs after
                // refreshUserInfo returns.
                lifecycleScope.launch {
                    MyUserInstance.refreshUserInfo()
                    refreshHelper?.finishRefresh()
                }
            }
        }
    }


    internal var refreshHelper: RefreshHelper? = null
    override fun onDestroy() {
        // Clears the static reference only if a newer fragment has not already replaced it.
        if(instance == this){
            instance = null;
        }
        super.onDestroy()
        EventBusHelper.unregister(this);
    }
    fun onInitMoreRecyclerView(rvList: RecyclerView) {
        // A four-column grid.
        rvList.layoutManager = GridLayoutManager(context, 4)
        moreFunAdapter = MoreFunctionAdapter()
        rvList.adapter = moreFunAdapter
        moreFunAdapter?.setNewInstance(listMoreFunStr)
    }
    fun onInitRecyclerView(rvList: RecyclerView) {
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        rvList.layoutManager = layoutManager
        // Needs a MainActivity host; the cast throws if the fragment sits in any other activity.
        commdFunAdapter = CommdFunctionAdapter(requireActivity() as MainActivity)
        rvList.adapter = commdFunAdapter

        // The bet entrance starts hidden until checkBetHistoryToShowEntrance decides to show it.
        commdFunAdapter?.hideBetEntrance()
    }



    override fun onResume() {
        super.onResume()
        performResume()
    }

    /**
     * Puts the header back from VIP visuals to the level-0 defaults, for a user whose VIP has
     * ended or who never had it.
     */
    fun showCommonUser(userinfo:UserRegistBean) {
        // 如果原来是vip的要恢复
        binding?.apply {
            ivMountVip.visibility = View.GONE // 座驾
            rlVipEnd.visibility = View.GONE // 滚动vip
            rlBgTop.background = ContextCompat.getDrawable(requireContext(), R.mipmap.vip_bg_default_levle_0) // 背景
        }
        updateReceiveGiftBtn()
    }

    private fun hideBetEntrance() {
        commdFunAdapter?.hideBetEntrance()
    }

    private fun showBetEntrance() {
        // Showing the entrance means restoring the adapter's full function set.
        commdFunAdapter?.setAllFun()
    }

    private fun refreshLiveStateView() {
        // Observes a LiveData held on the LiveViewModel class, not on this fragment's instance;
        // each successful reply resets the more-function list.
        LiveViewModel.userLiveStateException.observe(viewLifecycleOwner) { response ->
            if (response.succeed()) {
                moreFunAdapter?.setNewInstance(listMoreFunStr)
                moreFunAdapter?.notifyDataSetChanged()
            }
        }
        // The live state is only requested for a logged-in user, but the observer above is
        // attached either way.
        if (MyUserInstance.isLogin()) {
            liveViewModel.getUserLiveStat()
        }
    }

    private fun showLoadedUserStatus(userinfo: UserRegistBean) {
        binding?.apply {
            // Each time the logged-in header is drawn, the bet-entrance check runs again.
            checkBetHistoryToShowEntrance()

            refreshLiveStateView()

            // 隐藏登录图标
            ivGoLogin.visibility = View.GONE
            tvUserName.visibility = View.VISIBLE
            tvLevel.visibility = View.VISIBLE
            ivGetTag.visibility = View.VISIBLE
            ivGoLogin.setOnClickListener(null)

            ivUserAvatar.loadIntoWithHolder(userinfo.avatar, R.mipmap.avatar_default)

            tvUserName.text=userinfo.nick_name
            tvLevel.text="LV ${userinfo.level}"
            tvLevel.setBackgroundResource(ChatUtils.getLevelBgNew(userinfo.level))
            tvLevel.setOnClickListener {
                // isFastClick filters out rapid repeat taps, so a double tap does not open two
                // task screens.
                if (!DensityUtils.isFastClick()) {
                    TasksCenterActivity.startActivity(requireActivity(),1)
                }
            }

            // Both conditions are needed: for example, rank 2 with 0 days left falls through to
            // the plain-user display.
            if (userinfo.rank_id > 0 && userinfo.vip_left_day > 0) {
                // 显示vip 因为是vip
                rlVipEnd.visibility = View.VISIBLE
                ivMountVip.visibility = View.VISIBLE
                rlVipEnd.visibility = View.VISIBLE
                // 剩余vip时间天数
                tvVipEndTime.text = "剩余"+userinfo.vip_left_day + "天"


                // 显示贵族vip图片
                showNobleVip(userinfo)
            } else {
                showCommonUser(userinfo)
            }

            // 头像
            ivUserAvatar.setBackgroundResource(UserTips.getAvatarLevel(userinfo.level))
            // 跳转个人中心
            ivUserAvatar.setOnClickListener {
                goWithLoginedActivity(PersonalInformationActivity::class.java)
            }

            // 粉丝
            try {
                tvNumberFans.text = com.briritra.live.utils.AmountFormatter.format(userinfo.fans_count)
            } catch (t: Throwable) {
                tvNumberFans.text = "0"
            }

            // 关注
            try {
                tvNumberFollows.text = com.briritra.live.utils.AmountFormatter.format(userinfo.attent_count)
            } catch (t: Throwable) {
                tvNumberFollows.text = "0"
            }

            // Redraws a single cell of the more-function grid; that cell sits at a different
            // position on official and non-official channels.
            moreFunAdapter?.notifyItemChanged(if (com.briritra.live.utils.ChannelHelper.isOfficial()) 1 else 0)

            // 可乐
            tvNumberKela.text = DensityUtils.formatNumber(userinfo.diamond / 100.0)
            // 嘟叶
            tvNumberDuye.text = DensityUtils.formatNumber(userinfo.gold / 100.0)

            // 粉丝（达到一万以上）
            if (userinfo.fans_count > 10000) {
                tvNumberFans.text =DensityUtils.formatNumber(userinfo.fans_count.toDouble())
            } else {
                tvNumberFans.text = userinfo.fans_count.toString()
            }
            // 关注（达到一万以上）
            if (userinfo.attent_count > 10000) {
                tvNumberFollows.text =  DensityUtils.formatNumber(userinfo.attent_count.toDouble())
            } else {
                tvNumberFollows.text = userinfo.attent_count.toString()
            }
        }
    }

    /**
     * Draws the noble header for a VIP user: the background, the mount animation, the small badge
     * and the rank name, all chosen by rank_id.
     */
    private fun showNobleVip(userinfo: UserRegistBean) {

        val rankId = userinfo.rank_id

        binding?.apply {
         

            val res = resources
            // Level-1 and level-0 resources are looked up by name at runtime as defaults;
            // getIdentifier returns 0 when a name is not found.
            var id =
                res.getIdentifier("vip_bg_default_levle_0", "mipmap", LiveApp.context.packageName)
            var idEdite = res.getIdentifier(
                "ic_edite_1",
                "mipmap",
                LiveApp.context.packageName
            )
            var idCar =
                res.getIdentifier("mount_level_1", "mipmap", LiveApp.context.packageName)
            var idGif =
                res.getIdentifier("mount_gif_level_1", "mipmap", LiveApp.context.packageName)
            // Only ranks 1 to 6 get their own resources; any other rank, for example 7, keeps the
            // defaults above.
            if (rankId in 1..6) {
                id = NobleCommonUtils.topVipBg(rankId)
                idEdite = res.getIdentifier(
                    "ic_edite_$rankId",
                    "mipmap",
                    LiveApp.context.packageName
                )
                idGif = NobleCommonUtils.hid(rankId)
            }
            // Nobles never see the receive-gift box.
            rlGift.visibility = View.GONE
            rlBgTop.visibility = View.VISIBLE

            ivMountVip.visibility = View.VISIBLE
            rlBgTop.setDrawableResource(id)
            ivMountVip.setImageResource(idGif)
            ivLeftNoble.setImageResource(NobleCommonUtils.smallVipBg(rankId))
            // Only ranks 1 to 3 have their own names; higher ranks fall back to the same generic
            // text a guest sees.
            val nobleName = when (rankId) {
                1 -> "骑士"
                2 -> "公爵"
                3 -> "帝皇"
                else -> "我的贵族"
            }
            tvNoble.text = nobleName
        }
    }



    /**
     * Puts every logged-in element back into guest form, so no previous user's name, avatar,
     * numbers or noble state remain after logout.
     */
    private fun showVisitorStatus() {
        binding?.apply {
            val defaultColor = resources.getColor(R.color.color_ffffff)

            hideBetEntrance()
            moreFunAdapter?.notifyDataSetChanged()
            rlGift.visibility = View.VISIBLE
            ivGoLogin.visibility = View.VISIBLE
            tvUserName.visibility = View.GONE
            rlVipEnd.visibility = View.GONE
            ivGetTag.visibility = View.GONE
            ivMountVip.visibility = View.GONE
            rlBgTop.setBackgroundResource(R.mipmap.vip_bg_default_levle_0)
            // Numbers are masked with asterisks rather than zeros.
            tvNumberFans.text = "***"
            tvNumberFollows.text = "***"
            tvNumberKela.text = "***"
            tvNumberDuye.text = "***"
            moreFunAdapter?.setNewInstance(listMoreFunStr)
            tvLevel.visibility = View.GONE

            ivLeftNoble.setImageResource(R.mipmap.ic_me_vip)
            tvNoble.text="我的贵族"

            ivUserAvatar.setImageResource(R.mipmap.avatar_default)
            ivUserAvatar.setBackgroundResource(R.mipmap.avatar_level_0_0)
            // For a guest, the login icon opens login; showLoadedUserStatus clears this listener
            // again.
            ivGoLogin.setOnClickListener {
                LoginActivity.startActivity(requireActivity())
            }
        }
    }


    /**
     * Reads the current userinfo property directly instead of the value passed to the observer,
     * then picks the logged-in or the guest layout.
     */
    private fun toggleLoginState() {
        val userInfo = MyUserInstance.userinfo
        if (MyUserInstance.isLogin()) {
            showLoadedUserStatus(userInfo)
        } else {
            showVisitorStatus()
        }
    }

    /**
     * Adds an observer tied to the view's lifecycle: receive_vip 0 shows the gift box, any other
     * value hides it but keeps its space; null values are skipped.
     */
    private fun updateReceiveGiftBtn(){
        MyUserInstance.userInfo.observe(viewLifecycleOwner){
            if(it == null) return@observe
            if(it.receive_vip == 0){
                binding?.rlGift?.visibility = View.VISIBLE
            }else binding?.rlGift?.visibility = View.INVISIBLE
        }
    }

    /**
     * Redraws the function grid so its cells pick up resources from the new skin.
     */
    @Subscribe
    fun onSkinChangedEvent(e: LiveSetting.SkinChangedEvent){
        moreFunAdapter?.notifyDataSetChanged();
    }


    /**
     * Public so that code outside this fragment can refresh the private-message unread count as
     * well as onResume.
     */
    fun performResume() {
        commdFunAdapter?.updatePrivateUnRead()
    }


}
