/*
 * Lists cast receivers found by the Lelink source SDK and pushes the live room's stream to the one
 * the user taps. onCreateView binds the view, registers for EventBus, builds the adapter over the
 * shared `list`, binds the SDK and attaches the push listener, and onResume restarts device
 * browsing. Each browse result goes through mUIListener, is reduced to one device per name and is
 * copied into `list` on the main thread. After 12 updates, or 12 seconds, changeStatus swaps the
 * loading panel for the device list or the empty panel. Tapping a device records it and the URL in
 * LiveApp and starts playback. Playback callbacks post CastStatusEvent, and onCastStatus uses it
 * to mark or unmark the chosen row.
 */
package com.briritra.live.ui.liveroom

import lelink.LelinkListenerManager
import lelink.LelinkPushManager
import lelink.LelinkUiListener

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.ImageView

import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.hpplay.sdk.source.api.INewPlayerListener
import com.hpplay.sdk.source.api.LelinkPlayerInfo
import com.hpplay.sdk.source.api.LelinkSourceSDK
import com.hpplay.sdk.source.bean.CastBean
import com.hpplay.sdk.source.bean.MediaAssetBean
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo
import com.briritra.live.LiveApp
import com.briritra.live.base.BaseFragment2
import com.briritra.live.base.EventBusHelper
import com.briritra.live.databinding.FragmentCastScreenBinding
import com.briritra.live.ui.live.LiveBean
import com.briritra.live.ui.liveroom.chat.CastStatusEvent
import com.briritra.live.utils.DensityUtils
import com.briritra.live.utils.ToastUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CastScreenFragment() : BaseFragment2(),
    AutoRecycleViewAdapter.OnClickListener, AutoRecycleViewAdapter.OnClickItemListener {
    lateinit var binding: FragmentCastScreenBinding
    /**
     * Set only in onItemClick; onError needs it to be non-null before it retries a push.
     */
    var currentDevice: LelinkServiceInfo? = null
    lateinit var liveBean: LiveBean

    private var lelinkSdk: LelinkSourceSDK? = null
    private lateinit var mAdapter: AutoRecycleViewAdapter
    /**
     * Number of browse updates received since the last reset; updateBrowseAdapter compares it with
     * SEARCH_COUNT.
     */
    var searchCount: Int = 0
    /**
     * Port of the device marked as playing, as text; the adapter uses it as the key for setPlay
     * and closePlay.
     */
    var chosenDevicePort: String = ""

    var handler = Handler(Looper.getMainLooper())

    /**
     * liveBean must come through this constructor before onCreateView runs, because
     * initCastScreenRecycleView and onItemClick read it. Property initializers such as urlLinkMap
     * run before this body, so the map already exists here.
     */
    constructor(liveBean: LiveBean) : this() {
        this.liveBean = liveBean

        // Keys 1 to 3 match the values startPlayCount takes after each startPlay, so network-error
        // retries try the flv, m3u8 and rtmp addresses in that order.
        liveBean.pull_flv_url?.let { urlLinkMap.put(1, it) }
        liveBean.pull_m3u8_url?.let { urlLinkMap.put(2, it) }
        liveBean.pull_Rtmp_url?.let { urlLinkMap.put(3, it) }

        startPlayCount = 0

        Log.e("ccc", urlLinkMap.toString())
    }

    private fun initCastScreenRecycleView() {
        // The adapter holds the same `list` instance that updateBrowseAdapter clears and refills,
        // so notifyDataSetChanged is enough to refresh it.
        mAdapter = AutoRecycleViewAdapter(list)

        val catchUrl = liveBean.pull_flv_url
        val playingName = LiveApp.live_url
        // If this room's flv URL equals the URL LiveApp records as casting, the earlier device is
        // shown as playing and a CastStatusEvent(true) is posted.
        if (catchUrl.equals(playingName)) {
            val curDevice = LiveApp.cDevice
            // When LiveApp.cDevice is null, this yields the text "null" rather than a null
            // reference.
            chosenDevicePort = curDevice?.port.toString()
            mAdapter.setPlay(chosenDevicePort)
            EventBusHelper.post(CastStatusEvent(true))
        }
        binding.rcList.adapter = mAdapter
        if (binding.rcList != null) {
            binding.rcList.layoutManager = LinearLayoutManager(requireContext())
            mAdapter.setClickListener(this)
            mAdapter.setItemClickListener(this)
        }
        Glide.with(requireContext()).asGif().load(com.lmjsty.jisutiyu.R.mipmap.cast_loading)
            .into(binding.ivLoadingCast)
        initListener()
    }

    private fun initListener() {
        binding.tvCastHelp.setOnClickListener {
            requireActivity().startActivity(Intent(requireContext(), CastHelpActivity::class.java))
        }
        // Closing pops the back stack only when it has an entry; otherwise the tap does nothing.
        binding.ivClose.setOnClickListener {
            val fm = requireActivity().supportFragmentManager
            if (fm.backStackEntryCount > 0) {
                fm.popBackStack()
            }
        }
        // The bottom panel is sized to 65dp plus the status bar height; on failure the exception
        // is only logged and the layout keeps its height.
        try {
            val statusBarHeight = ImmersionBar.getStatusBarHeight(requireContext())
            val layoutParams = binding.llBottomContent.layoutParams
            layoutParams.height = DensityUtils.dp2px(65f) + statusBarHeight
            binding.llBottomContent.layoutParams = layoutParams
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After 12 seconds the panels switch even if fewer than SEARCH_COUNT updates have arrived.
        // changeStatus checks isAdded first because this callback can run after the fragment is
        // detached.
        handler.postDelayed({
            changeStatus()
        }, 12000)
    }

    /**
     * Hands the listener manager's callbacks to the SDK, so browse results reach mUIListener and
     * playback events reach the push manager, then binds the SDK with the application context.
     */
    private fun initSDK() {
        val mUIListenerManager = LelinkListenerManager.getInstance()
        mUIListenerManager.setUiListener(mUIListener)
        LelinkSourceSDK.getInstance()
            .setBindSdkListener(mUIListenerManager.bindSdkListener)
            .setBrowseResultListener(mUIListenerManager.browseResultListener)
            .setConnectListener(mUIListenerManager.connectListener)
            .setNewPlayListener(LelinkPushManager.getInstance().newPlayListener)
            .setDaPlayListener(LelinkPushManager.getInstance().daPlayListener)
            .setSdkInitInfo(
                LiveApp.context, "YOUR_LELINK_APP_ID",
                "YOUR_LELINK_APP_SECRET"
            )
            .bindSdk()

        LelinkSourceSDK.getInstance().setOption(65540, mUIListenerManager.optionValue)
    }

    /**
     * Picks one of three panels: the device list when `list` has entries, otherwise the no-cast
     * panel with its animated image. Any exception falls back to showing the no-cast panel.
     */
    fun changeStatus() {
        if (!this.isAdded) {
            return
        }
        try {
            if (list.size > 0) {
                binding.llHaveCast.visibility = View.VISIBLE
                binding.rlLoading.visibility = View.GONE
                binding.llNoCast.visibility = View.GONE
            } else {
                binding.rlLoading.visibility = View.GONE
                binding.llHaveCast.visibility = View.GONE
                binding.llNoCast.visibility = View.VISIBLE
                Glide.with(requireContext()).asGif()
                    .load(com.lmjsty.jisutiyu.R.mipmap.cast_loading).into(binding.ivLoading)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            binding.llNoCast.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCastStatus(status: CastStatusEvent) {
        if (chosenDevicePort != null) {
            if (status.isPlaying) {
                mAdapter.setPlay(chosenDevicePort)
            } else {
                mAdapter.closePlay(chosenDevicePort)
            }

        }
    }

    /**
     * Gives the real display height minus the window height and the status bar. For example, a
     * real height of 2400, a window of 2200 and a status bar of 80 return 120. Equal heights
     * return 0.
     */
    fun getNavigationHeight(context: Context): Int {
        //测量屏幕时高度
        val windowHeight = requireActivity().windowManager.defaultDisplay.height
        Log.d("无导航栏状态栏时窗口高度", windowHeight.toString())
        //测量屏幕实际高度
        val realHeight: Int
        val display = requireActivity().windowManager.defaultDisplay
        val realDisplayMetrics = DisplayMetrics()
        // If reflection fails, realHeight is 0 and the result below comes out negative.
        realHeight = try {
            val displayClass = Class.forName("android.view.Display")
            val method = displayClass.getMethod("getRealMetrics", DisplayMetrics::class.java)
            method.invoke(display, realDisplayMetrics)
            realDisplayMetrics.heightPixels
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
        Log.d("有导航栏状态栏时窗口高度", realHeight.toString())
        return if (windowHeight == realHeight) {
            0
        } else {
            Log.d("栏状态栏高度", ImmersionBar.getStatusBarHeight(context).toString())
            realHeight - windowHeight - ImmersionBar.getStatusBarHeight(context)
        }

    }

    /**
     * Reads the platform dimen named status_bar_height; if the lookup returns 0,
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    fun getStatusBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return resources.getDimensionPixelSize(resourceId)
    }

    /**
     * On open, the entering fragment slides up from one parent height below to its place in 300
     * ms. On close, the leaving fragment slides down by one parent height. The other side, and
     * every other transition, gets no animation.
     */
    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        when (transit) {
            FragmentTransaction.TRANSIT_FRAGMENT_OPEN -> {
                return if (enter) {
                    TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_PARENT, 0f
                    ).also { it.duration = 300 }
                } else null
            }

            FragmentTransaction.TRANSIT_FRAGMENT_CLOSE -> {
                return if (enter) null else {
                    TranslateAnimation(
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 0f,
                        Animation.RELATIVE_TO_PARENT, 0f, Animation.RELATIVE_TO_PARENT, 1f
                    ).also { it.duration = 300 }
                }
            }

            else -> return null
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before initCastScreenRecycleView runs. EventBus is registered
        // first so that the CastStatusEvent(true) posted there reaches onCastStatus, and mAdapter
        // is already assigned by then.
        binding = FragmentCastScreenBinding.inflate(inflater)
        lelinkSdk = LelinkSourceSDK.getInstance()
        EventBusHelper.register(this)
        initCastScreenRecycleView()
        initSDK()
        LelinkPushManager.getInstance().addListener(mPushListener)


        //初始时计数=0
        searchCount = 0
        return binding.root
    }


    /**
     * Stops browsing, detaches the push listener and unregisters from EventBus, so later SDK or
     * bus events no longer reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != lelinkSdk) {
            lelinkSdk!!.stopBrowse()
        }
        LelinkPushManager.getInstance().removeListener(mPushListener)
        EventBusHelper.unregister(this)
    }


    /**
     * Keyed by device name, so devices sharing a name collapse into one entry. A repeated name
     * keeps its first position but holds the last device seen: for updates [A1, B, A2] this gives
     * [A2, B].
     */
    private var linkMap: LinkedHashMap<String, LelinkServiceInfo> = LinkedHashMap()
    private var list = mutableListOf<LelinkServiceInfo>()
    private var uniqueDevices = mutableListOf<LelinkServiceInfo>()
    /**
     * Number of browse updates after which the panels are switched and browsing stops.
     */
    private val SEARCH_COUNT = 12

    private val mUIListener: LelinkUiListener = object : LelinkUiListener {
        // Each update replaces the whole device set. The ArrayList copy gives the coroutine a
        // snapshot, because the next callback clears uniqueDevices.
        override fun onUpdateDevices(list: List<LelinkServiceInfo>) {
            //计数++
            ++searchCount
            uniqueDevices.clear()
            linkMap.clear()
            list.forEach {
                linkMap[it.name] = it
            }
            linkMap.forEach {
                uniqueDevices.add(it.value)
            }
            updateBrowseAdapter(ArrayList(uniqueDevices))

        }

        override fun onConnect(info: LelinkServiceInfo?) {
            Log.e("LB", "onConnect")
        }

        override fun onDisconnect(info: LelinkServiceInfo?) {
            Log.e("LB", "onDisconnect()")
        }

        fun onNetChanged() {
            Log.e("LB", "onNetChanged()")
        }

        override fun onBindSuccess() {
            Log.e("LB", "onBindSuccess()-----")
        }
    }

    var urlLinkMap: HashMap<Int, String> = HashMap()
    override fun onItemClick(device: LelinkServiceInfo, loading: ImageView) {
        // A room that is not on air has no flv address: there is nothing to cast.
        val url = liveBean.pull_flv_url.takeUnless { it.isNullOrEmpty() } ?: return
        // Resetting the count makes any retry sequence start again from key 1. The device and URL
        // are kept in LiveApp so a later instance can show this cast as playing.
        startPlayCount = 0
        LiveApp.cDevice = device
        currentDevice = device
        LiveApp.live_url = url
        chosenDevicePort = device.port.toString()
        startPlay(url, 102, device)
    }

    /**
     * Browsing restarts on every resume and the counter is reset, so the 12-update limit applies
     * again.
     */
    override fun onResume() {
        super.onResume()
        LelinkSourceSDK.getInstance().stopBrowse()
        searchCount = 0
        LelinkSourceSDK.getInstance().startBrowse(true, true)
    }

    /**
     * Each call adds one to startPlayCount, which onError uses to pick the next URL. The SDK is
     * told which device is current before the media is pushed to it.
     */
    fun startPlay(url: String, mediaType: Int, lelinkinfo: LelinkServiceInfo) {
        startPlayCount += 1
        //通知SDK当前已连接设备的状态
        LelinkListenerManager.getInstance().setCurrentDevice(lelinkinfo)

        val playerInfo = LelinkPlayerInfo()
        playerInfo.url = url //推流地址
        playerInfo.type = 102

        val mediaAsset = MediaAssetBean()
        mediaAsset.name = getString(com.lmjsty.jisutiyu.R.string.appName) // 非必填，设置应用的名称
        playerInfo.mediaAsset = mediaAsset

        playerInfo.lelinkServiceInfo = lelinkinfo

        LelinkSourceSDK.getInstance().startPlayMedia(playerInfo)
    }

    /**
     * Stops the current push; the onStop callback then clears LiveApp's record and posts
     * CastStatusEvent(false).
     */
    override fun onViewClick(index: Int, lelinkinfo: LelinkServiceInfo, loading: ImageView) {
        LelinkSourceSDK.getInstance().stopPlay()
    }

    /**
     * Runs on the main dispatcher so `list` and the adapter change on the UI thread. From the 12th
     * update on, every update refreshes the panels. Browsing is stopped only when the count equals
     * exactly 12.
     */
    private fun updateBrowseAdapter(infos: MutableList<LelinkServiceInfo>) {
        GlobalScope.launch(Dispatchers.Main) {
            Log.e("LB", ">>>>>  " + searchCount)
            list.clear()
            list.addAll(infos)
            mAdapter.notifyDataSetChanged()
            //达到搜索次数之后就去直接去控制ui状态
            if (searchCount >= SEARCH_COUNT) {
                changeStatus()
            }
            //如果到达次数
            if (searchCount == SEARCH_COUNT) {
                Log.e("LB", searchCount.toString())
                LelinkSourceSDK.getInstance().stopBrowse()
            }

        }
    }

    /**
     * Resets the browse counter so the SEARCH_COUNT limit starts over.
     */
    fun initCountNumber() {
        searchCount = 0
    }

    /**
     * Shows a toast on the main thread, because push callbacks call this method.
     */
    fun showActionMsg(msg: String) {
        GlobalScope.launch(Dispatchers.Main) {
            ToastUtils.show(msg);
        }
    }

    /**
     * Counts startPlay calls since the last tap and serves as the key into urlLinkMap.
     */
    var startPlayCount = 0
    private val mPushListener: INewPlayerListener = object : INewPlayerListener {
        /**
         * 投屏开始播放时回调
         * <br></br>
         * @param bean 接收端信息
         */
        override fun onStart(bean: CastBean) {
            EventBusHelper.post(CastStatusEvent(true))
            Log.e("LB", "开始播放")
        }

        /**
         * 投屏播放暂停时回调
         * <br></br>
         * @param bean 接收端信息
         */
        override fun onPause(bean: CastBean) {
            Log.e("LB", "暂停播放")
        }

        /**
         * 投屏停止播放时回调
         * <br></br>
         * @param bean 接收端信息
         */
        override fun onStop(bean: CastBean) {
            // Clears the global record of the cast so a reopened fragment no longer marks a device
            // as playing.
            LiveApp.live_url = ""
            LiveApp.cDevice = null
            EventBusHelper.post(CastStatusEvent(false))
            Log.e("LB", "播放停止")
        }

        /**
         * 投屏加载视频时回调
         * <br></br>
         * @param bean 接收端信息
         */
        override fun onLoading(bean: CastBean) {
            Log.e("LB", "开始加载")
        }

        /**
         * @param bean  接收端信息
         * @param what  onInfo错误码
         * @param extra onInfo扩展信息
         */
        override fun onInfo(bean: CastBean, what: Int, extra: Int) {
            Log.e("LB", "onInfo1111")
        }

        override fun onInfo(bean: CastBean, what: Int, data: String) {
            Log.e("LB", "onInfo")
        }

        /**
         * 投屏播放出错误时回调
         * <br></br>
         * @param bean  接收端信息
         * @param what  onError错误码
         * @param extra onError扩展信息
         */
        override fun onError(bean: CastBean, what: Int, extra: Int) {
            // Only the extra code chooses the message; the codes listed get specific texts and all
            // others get the generic one.
            var showMsg = when (extra) {
                -2, 0 -> "SDK认证失败"
                210004 -> "接收端不在线"
                210011 -> "网络通讯异常"
                211026 -> "请输入密码"
                else -> "未知异常"
            }
            if (TextUtils.isEmpty(showMsg)) {
                showMsg = "推送 onError $what/$extra"
            }
            showActionMsg(showMsg);
            Log.e("LB", (showMsg))

            // on a network error, retry with the url stored under the current attempt count
            if (extra == 210011 && currentDevice != null) {
                // After a tap, startPlayCount is 1, so the first 210011 error pushes the flv URL
                // again and raises the count to 2. The next errors try m3u8 and then rtmp. Key 4
                // has no entry, so the retries stop there.
                val url = urlLinkMap.get(startPlayCount)
                if (!TextUtils.isEmpty(url))
                    currentDevice?.let { startPlay(url!!, 102, it) }
            }

            // Refreshes the panels after every error, whether or not a retry was started.
            changeStatus()
        }

        /**
         * 投屏播放结束时回调
         * <br></br>
         * @param bean 接收端信息
         */
        override fun onCompletion(bean: CastBean, type: Int) {
            Log.e("LB", ("播放完成"))
        }

        /**
         * 投屏跳转播放进度回调
         * <br></br>
         * @param bean     接收端信息
         * @param position 跳转的进度
         */
        override fun onSeekComplete(bean: CastBean, position: Int) {
            Log.e("LB", "onSeekComplete()")
        }

        /**
         * 投屏音量发生变化时回调
         * <br></br>
         * @param bean     接收端信息
         * @param percent  当前音量
         */
        override fun onVolumeChanged(bean: CastBean, percent: Float) {
            Log.e("LB", "onVolumeChanged")
        }

        /**
         * 投屏播放进度回调
         * <br></br>
         * @param bean     接收端信息
         * @param duration 总长度
         * @param position 当前的进度
         */
        override fun onPositionUpdate(bean: CastBean, duration: Long, position: Long) {
            Log.e("LB", "onPositionUpdate")
        }
    }
}
