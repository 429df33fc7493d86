/*
 * Shows a list of match previews for one sport and time range, both read from the fragment
 * arguments. load() asks PreviewModel for the list, and the list observer fills the adapters and
 * ends the refresh. When timeId is 1 the items are split into a live section and a not-live
 * section; for any other timeId every item goes into the first adapter. Taps on a row either open
 * a bottom sheet of anchors or toggle the match's favourite flag, and the results come back
 * through LiveData observers that update the rows or start the match or live-room screen.
 * onCreateView must create refreshHelper before initData runs, because initData registers its
 * listeners on it.
 */
package com.briritra.live.ui.preview.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.lmjsty.jisutiyu.R
import com.briritra.live.base.AbsVBFragment
import com.briritra.live.data.MyUserInstance
import com.briritra.live.databinding.DialogBottomPreviewAnchorBinding
import com.briritra.live.databinding.FragmentPreviewListBinding
import com.briritra.live.extend.createViewModel
import com.briritra.live.ui.liveroom.LiveRoomActivity
import com.briritra.live.ui.matches.SportsMatchLivingActivity
import com.briritra.live.ui.preview.PreviewBean
import com.briritra.live.ui.preview.PreviewModel
import com.briritra.live.ui.preview.adapter.AnchorListAdapter
import com.briritra.live.ui.preview.adapter.NolivePreviewAdapter
import com.briritra.live.ui.preview.adapter.PreviewAdapter
import com.briritra.live.ui.preview.AnchorListItem
import com.briritra.live.utils.JsonUtil
import com.briritra.live.utils.ToastUtils
import com.briritra.live.utils.extensions.gone
import com.briritra.live.utils.extensions.visible
import com.briritra.live.utils.refresh.RefreshHelper
import com.briritra.live.view.EmptyView

class PreviewListFragment : AbsVBFragment<FragmentPreviewListBinding>() {
    /**
     * Created once in onCreateView and kept across view recreation because of the isInitialized
     * check there; its refresh listener is what calls load().
     */
    lateinit var refreshHelper: RefreshHelper
    private lateinit var mLivingAdapter: PreviewAdapter
    private lateinit var mNoLiveAdapter: NolivePreviewAdapter
    internal val previewModel: PreviewModel by lazy { createViewModel(this, PreviewModel::class.java) }
    /**
     * Set to 1 before a favourite request from the live adapter and to 2 before one from the
     * not-live adapter.
     */
    private var liveType: Int = 0;
    /**
     * Read lazily from the arguments bundle and defaulting to 0; requireArguments throws if the
     * fragment has no arguments.
     */
    private val sportId: Int by lazy {
        this.requireArguments().getInt("sportId", 0)
    }
    private val timeId: Int by lazy {
        this.requireArguments().getInt("timeId", 0)
    }
    /**
     * Both lists are cleared and rebuilt on every preview response, then passed to the adapters.
     */
    var livingList: MutableList<PreviewBean> = mutableListOf()
    var noLiveList: MutableList<PreviewBean> = mutableListOf()

    private fun initData() {
        // Only timeId 1 uses the not-live section; any other value hides it together with the live
        // heading, so a single list shows.
        if (timeId != 1) {
            mViewBinding.tvNotLive.gone()
            mViewBinding.tvLiving.gone()
            mViewBinding.rvNotLive.gone()
        } else {
            mViewBinding.tvNotLive.visible()
            mViewBinding.rvNotLive.visible()
        }
        // Pull-to-refresh and the loading view's retry button both end up in load().
        refreshHelper.setRefreshListener {
            load()
        }
        mViewBinding.loadingView.setRetryTask {
            refreshHelper.startRefresh()
        }
        mViewBinding.loadingView.setEmptyRes(R.mipmap.ic_empty_live, R.string.empty_live)
        // Posting to nsv delays startRefresh until the view has been attached and laid out.
        mViewBinding.nsv.post {
            refreshHelper.startRefresh()
        }
        load()
        mLivingAdapter = PreviewAdapter()
        mNoLiveAdapter = NolivePreviewAdapter()
        mViewBinding.rvList.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mLivingAdapter
        }
        mViewBinding.rvNotLive.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = mNoLiveAdapter
        }
        // Load-more stays off, because each load fetches the whole list at once.
        refreshHelper.setLoadMoreEnable(false)
        mLivingAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? PreviewBean ?: return@setOnItemChildClickListener
            when(view.id) {
                // Any anchor avatar or the more button opens the anchor sheet. The live flag comes
                // from status == 1, so a row with status 0 opens a sheet whose taps load the match
                // instead of a live room.
                R.id.ivLiveHeader,R.id.ivLiveHeader1,R.id.ivLiveHeader2,R.id.ivLiveHeader3, R.id.ivMoreLive -> {
                    val anchorList = item.anchors.map { AnchorListItem(it.id, it.nickname,it.avatar) }
                    if (item.status == 1) {
                        initDialog(anchorList.toMutableList(), true, item.match_id)
                    } else {
                        initDialog(anchorList.toMutableList(), false, item.match_id)
                    }
                }
                R.id.ivStart -> {
                    val activity = requireActivity()
                    // Stops here when visitorIsLogin returns false, so no favourite request is
                    // sent.
                    if (!MyUserInstance.visitorIsLogin(activity, 0L)) return@setOnItemChildClickListener
                    // The new status is 2 when favorite is 0 and 1 otherwise, so each tap requests
                    // the opposite of the row's current state.
                    val newStatus = if (item.favorite == 0) 2 else 1
                    liveType = 1
                    previewModel.favoriteMatch(item, newStatus)
                }
            }
        }
        mNoLiveAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as? PreviewBean ?: return@setOnItemChildClickListener
            when(view.id) {
                R.id.ivLiveHeader,R.id.ivLiveHeader1,R.id.ivLiveHeader2,R.id.ivLiveHeader3, R.id.ivMoreLive -> {
                    val anchorList = item.anchors.map { AnchorListItem(it.id, it.nickname,it.avatar) }
                    // In this adapter, liveness comes from match_status_code rather than from
                    // status.
                    initDialog(anchorList.toMutableList(),  item.match_status_code == 1, item.match_id)
                }
                R.id.ivStart -> {
                    val activity = requireActivity()
                    if (!MyUserInstance.visitorIsLogin(activity, 0L)) return@setOnItemChildClickListener
                    val newStatus = if (item.favorite == 0) 2 else 1
                    liveType = 2
                    previewModel.noFavoriteMatch(item, newStatus)
                }
            }
        }
        previewModel.getPreviewList().observe(viewLifecycleOwner, Observer { list ->
            livingList.clear()
            noLiveList.clear()
            // A null list, null data or an empty live_preview all count as an empty response.
            if (list?.data?.live_preview.isNullOrEmpty()) {
                mViewBinding.tvNotLive.gone()
                mViewBinding.rvNotLive.gone()
                mViewBinding.tvLiving.gone()
                mViewBinding.loadingView.gone()
                val emptyView = EmptyView(requireContext())
                emptyView.setEmptyImg(R.mipmap.ic_empty_data)
                context?.resources?.getString(R.string.empty_data)?.let { emptyView.setEmptyText(it) }
                mLivingAdapter.setEmptyView(emptyView)
                // An empty response empties both adapters, so the empty view shows, ends the
                // refresh as failed and returns before any list is refilled.
                mLivingAdapter.setList(livingList)
                mNoLiveAdapter.setList(noLiveList)
                if (refreshHelper.isRefreshing) {
                    refreshHelper.finishRefresh(false)
                }
                return@Observer
            } else {
                mViewBinding.loadingView.gone()
                refreshHelper.finishRefresh(true)
            }
            if (timeId == 1){
                // An earlier empty response hid the sections.
                mViewBinding.tvLiving.visible()
                mViewBinding.tvNotLive.visible()
                mViewBinding.rvNotLive.visible()
                // Items with status 1 go to the live list and items with status 0 to the not-live
                // list; any other status is dropped. For example, statuses [1, 0, 2] give one live
                // item and one not-live item. The !! cannot fail here, because the empty check
                // above has already returned on null data.
                list?.data?.live_preview?.toMutableList()!!.forEach {
                    if (it.status == 1) {
                        livingList.add(it)
                    } else if (it.status == 0) {
                        noLiveList.add(it)
                    }
                }
                // Each section heading is hidden when its own list is empty.
                if (livingList.size == 0) {
                    mViewBinding.tvLiving.gone()
                }
                list?.data?.live_preview.toString()
                if (noLiveList.size == 0) {
                    mViewBinding.tvNotLive.gone()
                }
            } else {
                // For any other timeId the whole response replaces the livingList object, and
                // noLiveList stays empty after the clear above.
                livingList = list?.data?.live_preview?.toMutableList()!!
            }
            mLivingAdapter.setList(livingList)
            mNoLiveAdapter.setList(noLiveList)
            Log.d("数据", "initData:${JsonUtil.toJson(noLiveList)} ")
            refreshHelper.finishWithSuccess()
        })
        // Each value is a triple of the item, a result that is null on failure, and a message. On
        // failure it shows the message, or a fixed retry text when the message is empty.
        previewModel.favoriteStatus.observe(viewLifecycleOwner, Observer {
            val item = it.first
            if (null == it.second) {
                ToastUtils.show(if (it.third.isNullOrEmpty()) "请重试" else it.third)
            } else {
                // On success the item flips its own favourite flag; the live adapter redraws every
                // row, but only while the item is still in its list.
                it.first.changeFavorite()
                 if (it.first.haveFavorited()) ToastUtils.show(context?.resources?.getString(R.string.favored))
                val position = mLivingAdapter.getItemPosition(item)
                if (position >= 0) mLivingAdapter.notifyDataSetChanged()
            }
        })
        previewModel.notLiveFavoriteStatus.observe(viewLifecycleOwner, Observer {
            val item = it.first
            if (null == it.second) {
                ToastUtils.show(if (it.third.isNullOrEmpty()) "请重试" else it.third)
            } else {
                it.first.changeFavorite()
                if (it.first.haveFavorited()) ToastUtils.show(context?.resources?.getString(R.string.favored))
                val position = mNoLiveAdapter.getItemPosition(item)
                // The not-live adapter redraws only the changed row.
                if (position >= 0) mNoLiveAdapter.notifyItemChanged(position)
            }
        })
        // The match loaded through getMatchById, which AnchorClickListener triggers for matches
        // that are not live, opens the match screen; a null value is ignored.
        previewModel.getMatchBean().observe(viewLifecycleOwner, Observer {
            if (it == null) return@Observer
            SportsMatchLivingActivity.go(requireContext(), it, false)
        })
        previewModel.getAnchorDetailsData().observe(viewLifecycleOwner, Observer {
            val details = it.data
            val live = details?.live
            // The live room opens only when the details carry a live object whose anchorid is
            // positive; a null anchorid counts as 0.
            if (live != null && (live.anchorid ?: 0L) > 0) {
                LiveRoomActivity.start(requireContext(), live, false)
            }
        })
    }

    /**
     * Builds a new bottom sheet on every call, and a row tap there goes through
     * AnchorClickListener with the given living flag and matchId.
     */
    fun initDialog(anchors: MutableList<AnchorListItem>, living: Boolean, matchId: Long) {
        val anchorListAdapter = AnchorListAdapter(layoutInflater)
        val dialog = BottomSheetDialog(requireContext(), R.style.BottomSheetDialogTheme)
        val dialogBinding = DialogBottomPreviewAnchorBinding.inflate(layoutInflater)
        dialog.setContentView(dialogBinding.root)
        dialog.behavior
        dialog.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )

        // 使用 ViewBinding 引用布局元素
        dialogBinding.rvAnchorList.adapter = anchorListAdapter
        dialogBinding.rvAnchorList.layoutManager = LinearLayoutManager(requireContext())
        anchorListAdapter.setAnchors(anchors)
        // The heading shows how many anchors the sheet lists.
        dialogBinding.tvAnchorNumber.text = "本场直播(${anchors.size})"
        dialog.setCanceledOnTouchOutside(true)
        anchorListAdapter.setOnItemClickListener(
            AnchorClickListener(
                living,
                this@PreviewListFragment,
                matchId
            )
        )
        // The height is set on show to 70% of the screen, dividing by 10 first in integer math:
        // for 2340 px, 2340 / 10 = 234 and 234 × 7 = 1638.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<FrameLayout>(R.id.root)
            val height = resources.displayMetrics.heightPixels // 获取屏幕高度
            val desiredHeight = height / 10 * 7 // 设置弹出框的高度为屏幕高度的70%
            bottomSheet?.layoutParams?.height = desiredHeight
        }
        dialog.show()
    }

    /**
     * Returns the view wrapped by refreshHelper rather than the binding root, so the refresh
     * layout encloses nsv.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (!this::refreshHelper.isInitialized) refreshHelper = RefreshHelper.of(mViewBinding.nsv)
        initData()
        return refreshHelper.getWrappedView()
    }

    /**
     * Ends any running refresh before the view is torn down.
     */
    override fun onDestroyView() {
        refreshHelper.finishWithSuccess(false)
        super.onDestroyView()
    }

    /**
     * The result arrives at the getAnchorDetailsData observer, which decides whether to open the
     * live room.
     */
    internal fun jumpLive(id: Long) {
        previewModel.getAnchorDetails(id)
    }

    /**
     * The result arrives at the getPreviewList observer set up in initData.
     */
    fun load() {
        previewModel.getPreviewList(sportId, timeId)
    }

}
